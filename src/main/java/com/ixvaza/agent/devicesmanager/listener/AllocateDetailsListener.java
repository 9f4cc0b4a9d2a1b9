package com.ixvaza.agent.devicesmanager.listener;

import com.ixvaza.agent.devicesmanager.repository.bean.AllocateDetails;

import java.util.List;

/**设备管理-划拨明细回调
 **/
public interface AllocateDetailsListener {

    /**
     * 划拨明细
     * @param details       返回的数据
     * @param isClear       是否清空
     * @param result        还有没有更多
     */
    void onAllocateDetailsLoaded(List<AllocateDetails> details, boolean isClear, boolean result);

}
