/*
 * Stand-in for the ad service's AdRequest (an ad service is not rebuilt here): a request that
 * carries nothing, as the stand-in's views load no real ads.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        /** Adds a test device; the stand-in serves every device alike. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
