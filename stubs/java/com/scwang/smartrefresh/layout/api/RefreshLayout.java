// Stand-in for SmartRefreshLayout 1.x (not served): the refresh-layout type handed to the refresh and
// load-more listeners (`com.scwang.smartrefresh.layout.api.RefreshLayout` in the callers). Callers only pass it on.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
