package com.ixvaza.agent.devicesmanager.listener;

import com.ixvaza.agent.devicesmanager.repository.bean.AllocateRecordEntity;

import java.util.List;

/**设备管理-划拨记录回调
 **/
public interface  AllocateRecordListener{
    /**
     * 划拨记录
     * @param statistics    返回的数据
     * @param isClear       是否清空
     * @param result        还有没有更多
     */
    void onAllocateRecordsLoaded(List<AllocateRecordEntity> statistics, boolean isClear, boolean result);
}
