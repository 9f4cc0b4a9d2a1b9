package com.ixvaza.agent.devicesmanager.listener;

/**设备管理-刷新回调
 **/
public interface RefreshListener {

    /**
     * 刷新回调
     */
    void onRefresh();

}
