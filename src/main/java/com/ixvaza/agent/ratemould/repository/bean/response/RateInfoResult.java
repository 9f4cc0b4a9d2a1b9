/*
 * A Serializable wrapper emitted by queryRateInfo that holds the RateMould list in a field named
 * getDataList.
 */
package com.ixvaza.agent.ratemould.repository.bean.response;

import com.ixvaza.agent.ratemould.repository.bean.RateMould;

import java.io.Serializable;
import java.util.List;

public final class RateInfoResult implements Serializable {

    /**
     * The getter returns the stored list itself, which is null until it is set.
     */
    private List<RateMould> getDataList;
    public final List<RateMould> getGetDataList() {
        return this.getDataList;
    }
    public final void setGetDataList(List<RateMould> getDataList) {
        this.getDataList = getDataList;
    }

}
