package com.ixvaza.agent.devicesmanager.listener;

import com.ixvaza.agent.devicesmanager.repository.bean.ActivationDevices;

import java.util.List;

/**设备管理-激活设备列表回调
 **/
public interface ActivationDevicesListener {
    /**
     * 激活设备列表
     * @param devices       返回的数据
     * @param isClear       是否清空
     * @param result        还有没有更多
     */
    void onActivationDevicesLoaded(List<ActivationDevices> devices, boolean isClear, boolean result);

    /**
     * Only listener in this package with a failure callback; message carries the error text.
     */
    void onError(String message);

}
