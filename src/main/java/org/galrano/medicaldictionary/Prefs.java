/*
 * Keeps app settings in the private "config_file" preferences: a source-language index limited to
 * 0 or 1, and a call counter that returns true once every 21 calls so interstitials are spaced
 * out. Each method opens the same file through App.getInstance(), so the App instance must exist
 * before any call.
 */
package org.galrano.medicaldictionary;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

    public static int getFromLanguage() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("config_file",
                Context.MODE_PRIVATE);
        int fromLanguage = prefs.getInt("from_language", 0);
        // A missing key reads as 0, and any stored value other than 0 or 1 also falls back to 0.
        if (fromLanguage == 0 ||
                fromLanguage == 1) {
            return fromLanguage;
        } else {
            return 0;
        }
    }

    public static boolean isFromEnglish() {
        return getFromLanguage() == 0;
    }

    public static void setFromLanguage(int language) {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("config_file",
                Context.MODE_PRIVATE);
        // commit writes synchronously; the value is not range-checked here, only when it is read
        // back.
        prefs.edit().putInt("from_language", language).commit();
    }

    private static boolean isCountExceeded(String prefKey, int limit) {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("config_file",
                Context.MODE_PRIVATE);
        int count = prefs.getInt(prefKey, 0) + 1; // increase by one
        boolean shouldShow = count > limit; // exceeded?
        // Example with limit 20: calls one to twenty store 1 to 20 and return false; the 21st
        // computes 21, stores 0 and returns true, so the cycle restarts.
        count = shouldShow ? 0 : count; // zero if exceeded, current value otherwise
        prefs.edit().putInt(prefKey, count).commit(); // store updated value
        return shouldShow;
    }

    public static boolean shouldShowInterstitial() {
        return isCountExceeded("times_ad_interstitial", 20);
    }

}
