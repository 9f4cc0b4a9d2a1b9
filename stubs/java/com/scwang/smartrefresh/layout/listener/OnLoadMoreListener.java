// Stand-in for SmartRefreshLayout 1.x (not served): the load-more listener
// (`com.scwang.smartrefresh.layout.listener.OnLoadMoreListener` with `onLoadMore(RefreshLayout)` in the callers).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** Called when the user pulls up past the end of the content to load the next page. */
    void onLoadMore(RefreshLayout refreshLayout);
}
