/*
 * Static logging helper whose messages go to Android's error log; init sets the tag and enabled
 * flag only while no tag is stored.
 */
package ads.adsense;

import android.util.Log;

public class Logger {

	private static String tag = "";
	private static boolean enabled = true;

	public static boolean init(String tag, boolean enabled) {

		boolean result = false;

		if (Logger.tag.length() <= 0) {
			Logger.tag = tag;
			Logger.enabled = enabled;
			result = true;
		}

		return result;
	}

	public static void logException(Exception ex) {

		if (enabled)
			ex.printStackTrace();
	}

	public static void logDebug(String detail) {

		if (enabled)
			logRaw(detail);
	}

	public static void logError(String error, Exception ex) {

		logDebug(error);
		// Printed even when logging is disabled, unlike logException.
		ex.printStackTrace();
	}

	public static void logRaw(String detail) {

		Log.e(getTag(), detail);
	}

	public static boolean isEnabled() {
		return enabled;
	}

	private static String getTag() {

		// Falls back to a fixed tag until init stores a non-empty one.
		if (tag.length() > 0)
			return tag;
		else
			return "org.example.logger";
	}
}
