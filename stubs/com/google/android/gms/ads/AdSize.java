/*
 * Stand-in for the ad service's AdSize (an ad service is not rebuilt here): the three banner
 * sizes that ads.banner picks from, in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** Banner, 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** Full banner, 468 x 60 dp. */
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    /** Leaderboard, 728 x 90 dp. */
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    /**
     * These are public fields here, while the real AdSize gives them through getWidth() and
     * getHeight().
     */
    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
