// Stand-in for SmartRefreshLayout 1.x (not served): the load-more listener
// (`com.scwang.smartrefresh.layout.b.b` with `a(j)` in the callers).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface b {
    /** Called when the user pulls up past the end of the content to load the next page. */
    void a(j refreshLayout);
}
