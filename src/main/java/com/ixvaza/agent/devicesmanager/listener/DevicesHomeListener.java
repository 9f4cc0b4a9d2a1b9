/*
 * Callback for the devices home screen, receiving the home info result and the recent allocation
 * records as separate calls.
 */
package com.ixvaza.agent.devicesmanager.listener;

import com.ixvaza.agent.devicesmanager.repository.bean.AllocateRecordEntity;
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesHomeInfoResult;

import java.util.List;

/**设备管理-回调
 **/
public interface DevicesHomeListener {

    /**
     * 信息加载完成
     * @param result        首页信息
     */
    void onHomeInfoLoaded(DevicesHomeInfoResult result);

    /**
     * 划拨记录
     * @param list          记录列表
     */
    void onRecentRecordsLoaded(List<AllocateRecordEntity> list);

    /**
     * Takes no arguments, so it signals only that loading ended, not how.
     */
    void onFinished();
}
