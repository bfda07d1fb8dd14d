package com.minelix.game.g2048.ads;

/**
 * Remembers when the last full-screen ad showed, so the splash does not follow it at once.
 */
public class GlobalAdsManager {

    // No splash within this many milliseconds of the last full-screen ad.
    private static final long SPLASH_INTERVAL = 30 * 1000;
    /**
     * Starts at 0, so the first splash is never held back.
     */
    private static long lastShowTime;

    public static void updateShowTime(long time) {
        lastShowTime = time;
    }

    public static boolean canShowSplash() {
        return System.currentTimeMillis() - lastShowTime > SPLASH_INTERVAL;
    }
}
