/*
 * Wraps a list of DealSummaryBean rows under getDataList, storing the list it is given; the class
 * does not implement Serializable.
 */
package com.ixvaza.agent.common.bean.response;

import com.ixvaza.agent.common.bean.DealSummaryBean;

import java.util.List;

public final class AgentTranSumResult{
    private List<DealSummaryBean> getDataList;
    public final List<DealSummaryBean> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<DealSummaryBean> getDataList) {
        this.getDataList = getDataList;
    }
}
