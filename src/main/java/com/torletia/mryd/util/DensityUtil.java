package com.torletia.mryd.util;

import android.content.res.Resources;

/**
 * Sizes scaled from the 720 x 1280 design to the screen. It reads the system display metrics, so
 * it works before any Context exists.
 */
public class DensityUtil {
    private static final DensityUtil instance = new DensityUtil();

    public static DensityUtil getIntance() {
        return instance;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * A design size scaled to the screen width, e.g. 30 on a 1080 px wide screen gives 45.
     */
    public static int getPercentWidthSize(int size) {
        // Multiply before dividing so the integer division truncates only once: 25 on 1080 px
        // gives 27000 / 720 = 37.
        return size * instance.getScreenWidth() / 720;
    }

    /**
     * A design size scaled to the screen height.
     */
    public static int getPercentHeightSize(int size) {
        // Same as the width, against the 1280 px design height.
        return size * Resources.getSystem().getDisplayMetrics().heightPixels / 1280;
    }
}
