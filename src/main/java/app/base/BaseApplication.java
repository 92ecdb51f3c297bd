/*
 * Application subclass that, on creation, starts the logger and caches the app name, package,
 * version and device ID in static fields read by static getters. getInstance hands back the
 * running instance.
 */
package app.base;

import ads.adsense.Logger;
import app.device.AppInfo;
import app.device.DeviceId;

import android.app.Application;

public class BaseApplication extends Application {

	private static BaseApplication instance = null;
	
	private static String appId;
	private static String packageName;
	private static String versionName;
	private static String version;
	private static String deviceId;

	/**
	 * Each construction resets the cached strings to empty, so the getters return empty text until
	 * init runs.
	 */
	public BaseApplication() {
		appId = "";
		packageName = "";
		versionName = "";
		version = "";
		deviceId = "";
	}

	@Override
	public void onCreate() {
		// With an empty name and false, the log tag comes from AppInfo and debug logging is off.
		init("", false);
	}

	public void init(String appName, boolean isDebuggable) {
		
		AppInfo info = AppInfo.get(this);
		// Logger.init only takes effect while the logger has no tag, so once a non-empty tag is
		// stored, later init calls leave the tag and flag unchanged.
		Logger.init((appName.length() == 0) ? info.appName : appName, isDebuggable);

		super.onCreate();
		
		instance = this;
		
		appId = info.appName;
		packageName = this.getPackageName();
		version = info.versionName;
		// A version of 1.2 gives v1.2.
		versionName = "v" + version;
		deviceId = DeviceId.getDeviceId(this);
	}

	@Override
	public void onTerminate() {
		instance = null;
		super.onTerminate();
	}

	public static BaseApplication getInstance() {
		synchronized (BaseApplication.class) {
			BaseApplication app;
			// Without a running instance a new one is returned, but not stored
			if (instance == null){
				app = new BaseApplication();
			} else {
				app = instance;
			}
			return app; 
		}
	}

	public static String getAppId() {
		return appId;
	}
	
	public static String getAppPackage() {
		return packageName;
	}
	
	// Not getDeviceId: Context has an instance getDeviceId since API 34, which a static method may not hide.
	public static String getAppDeviceId() {
		return deviceId;
	}
	
	public static String getVersionName() {
		return versionName;
	}

	public static String getVersion() {
		return version;
	}
}
