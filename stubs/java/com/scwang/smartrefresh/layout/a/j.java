// Stand-in for SmartRefreshLayout 1.x (not served): the refresh-layout type handed to the refresh and
// load-more listeners (`com.scwang.smartrefresh.layout.a.j` in the callers). Callers only pass it on.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
