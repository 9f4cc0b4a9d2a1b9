// Stand-in for SmartRefreshLayout 1.x (not served): its density helper
// (`com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(float)` in the callers: dp to pixels).
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    /** Converts a size in dp to whole pixels with the display density. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
