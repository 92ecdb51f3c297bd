/*
 * Builds, once per process, a holder of the app's display name, version code and version name,
 * read from the app's resources and package manager. get caches it in a static field, so later
 * calls return that same object whatever context they pass. When the package lookup fails, the
 * version falls back to code 1 and name "1".
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import app.util.StringUtil;

public class AppInfo
{

	/**
	 * Set by the first get call and never cleared afterwards.
	 */
	private static AppInfo	instance		= null;

	public final String		appName;
	public final int		versionCode;
	public final String		versionName;

	private AppInfo(String appName, int versionCode, String versionName)
	{
		this.appName = appName;
		this.versionCode = versionCode;
		this.versionName = versionName;
	}

	public static AppInfo get(Context context)
	{
		if (instance == null)
		{
			context = context.getApplicationContext();
			String appName = readAppName(context);
			int versionCode = 1;
			String versionName = "1";

			try
			{
				final PackageManager pm = context.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

				versionCode = packageInfo.versionCode;
				versionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e)
			{
				// Se mantienen los valores por defecto
			}

			instance = new AppInfo(appName, versionCode, versionName);
		}

		return instance;
	}

	private static String readAppName(Context context)
	{
		Resources resources = context.getResources();

		String appName = null;
		try
		{
			// An unknown name makes getIdentifier return 0, so getText throws and the catch takes
			// the last package segment instead: "com.example.demo" gives "demo".
			int appNameId = resources.getIdentifier("app_name", "string", context.getPackageName());
			appName = resources.getText(appNameId).toString();
		} catch (Exception e)
		{
			// Si no lo encuentra, usa el último texto del paquete de la app
			appName = StringUtil.substringAfterLast(context.getPackageName(), '.');
		}

		return appName;
	}

}
