// Stand-in for SmartRefreshLayout 1.x (not served): the refresh listener
// (`com.scwang.smartrefresh.layout.b.d` with `a_(j)` in the callers).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    /** Called when the user pulls down past the top of the content to reload it. */
    void a_(j refreshLayout);
}
