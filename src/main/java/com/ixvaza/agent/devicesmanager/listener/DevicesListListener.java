package com.ixvaza.agent.devicesmanager.listener;

import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo;

import java.util.List;

/**设备管理-列表
 **/
public interface DevicesListListener {

    /**
     * 设备列表
     * @param devices       返回的数据
     * @param isClear       是否清空
     * @param result        还有没有更多
     */
    void onDevicesLoaded(List<DevicesInfo> devices, boolean isClear, boolean result);

    /**
     * 没有数据
     */
    void onNoData();
}
