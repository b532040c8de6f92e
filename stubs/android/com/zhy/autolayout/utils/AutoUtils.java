// Stand-in for the zhy autolayout library, which cannot be had here: scales sizes given in
// design pixels (720 wide, as DensityUtil) to the screen width.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {
    /**
     * Fixed here; autolayout reads the design width from the manifest meta-data.
     */
    private static final int DESIGN_WIDTH = 720;

    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        float scale = Resources.getSystem().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH;
        if (lp.width > 0) lp.width = Math.round(lp.width * scale);
        if (lp.height > 0) lp.height = Math.round(lp.height * scale);
        view.setLayoutParams(lp);
    }
}
