/*
 * Stand-in for the ad service's AdListener (an ad service is not rebuilt here): every callback
 * does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad was loaded. */
    public void a() {
    }

    /** The ad was closed. */
    public void b() {
    }

    /** The user left the app from the ad. */
    public void c() {
    }

    /** The ad was opened. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
