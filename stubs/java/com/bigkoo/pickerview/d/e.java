// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the options select listener
// (`com.bigkoo.pickerview.d.e` with `a(int, int, int, View)` in its caller).
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e {
    /** The indexes picked in the first, second and third column (0 where a column is absent), and the confirm button. */
    void a(int options1, int options2, int options3, View v);
}
