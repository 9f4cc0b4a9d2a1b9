// Stand-in for SmartRefreshLayout 1.x (not served): the refresh listener
// (`com.scwang.smartrefresh.layout.listener.OnRefreshListener` with `onRefresh(RefreshLayout)` in the callers).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** Called when the user pulls down past the top of the content to reload it. */
    void onRefresh(RefreshLayout refreshLayout);
}
