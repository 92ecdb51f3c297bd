/*
 * Stand-in for the ad service's full-screen ad (an ad service is not rebuilt here): loadAd
 * reports a load to the listener at once, and show() shows a dialog holding a plain solid box.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** Whether a loaded ad is waiting to be shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, once. */
    public void show() {
        // Unlike the real ad, this shows even when nothing is loaded and never calls onAdOpened or
        // onAdClosed.
        loaded = false;
        View box = new View(context);
        box.setBackgroundColor(Color.rgb(0x90, 0xA4, 0xAE));
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.setContentView(box);
        dialog.show();
    }
}
