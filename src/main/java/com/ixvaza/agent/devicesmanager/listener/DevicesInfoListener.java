package com.ixvaza.agent.devicesmanager.listener;

import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo;
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult;

import java.util.List;

/**设备管理-我的设备
 **/
public interface DevicesInfoListener {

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

    /**
     * 设备详情
     * @param data          详情数据
     */
    void onDeviceDetailsLoaded(DevicesInfoDetailsResult.Data data);

    /**
     * 单个设备
     * @param device            设备
     */
    void onDeviceLoaded(DevicesInfo device);
}
