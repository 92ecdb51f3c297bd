/*
 * Stand-in for the ad service's AdListener (an ad service is not rebuilt here): every callback
 * does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The user left the app from the ad. */
    public void onAdLeftApplication() {
    }

    /** The ad was opened. */
    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
