/*
 * Callback with a single no-argument method, onRefresh, for refresh requests.
 */
package com.ixvaza.agent.main.ui.view;

public interface ViewRefreshListener {
    void onRefresh();
}
