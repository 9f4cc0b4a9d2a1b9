// Stand-in for SmartRefreshLayout 1.x (not served): its density helper
// (`com.scwang.smartrefresh.layout.c.b.a(float)` in the callers: dp to pixels).
package com.scwang.smartrefresh.layout.c;

import android.content.res.Resources;

public class b {
    /** Converts a size in dp to whole pixels with the display density. */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
