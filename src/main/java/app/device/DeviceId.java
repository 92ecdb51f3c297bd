/*
 * Derives a device identifier as the upper-case MD5 hex of the Settings.Secure ANDROID_ID, logging
 * both the raw and the hashed value.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;

import ads.adsense.Logger;
import app.util.Md5Util;

public class DeviceId
{
	@SuppressLint("DefaultLocale")
	public static String getDeviceId(Context context)
	{
		// Gives 32 upper-case hex characters, or an empty string if MD5 is unavailable.
		String id = Md5Util.md5(getAndroidId(context)).toUpperCase();
		Logger.logDebug("Device Android ID: " + id);

		return id;
	}

	public static String getAndroidId(Context context)
	{
		String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		Logger.logDebug("Android ID: " + id);
		return id;
	}
}
