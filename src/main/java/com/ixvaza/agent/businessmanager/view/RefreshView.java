/*
 * Single no-argument callback, onRefresh, which carries no data.
 */
package com.ixvaza.agent.businessmanager.view;

public interface RefreshView {

    void onRefresh();
}
