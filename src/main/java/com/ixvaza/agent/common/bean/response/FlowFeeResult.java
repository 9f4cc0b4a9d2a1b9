/*
 * Wraps a list of strings under getDataList, in the same shape as ActivityNameResult but without
 * Serializable.
 */
package com.ixvaza.agent.common.bean.response;

import java.util.List;

public final class FlowFeeResult{
    private List<String> getDataList;
    public final List<String> getGetDataList() {
        return getDataList;
    }
    public final void setGetDataList(List<String> getDataList) {
        this.getDataList = getDataList;
    }
}
