/*
 * A Serializable response wrapper emitted by queryFeeRateInfo; because its list field is named
 * getDataList, its accessors are getGetDataList and setGetDataList.
 */
package com.ixvaza.agent.ratemould.repository.bean.response;

import com.ixvaza.agent.ratemould.repository.bean.FeeRateMould;

import java.io.Serializable;
import java.util.List;

public final class FeeRateInfoResult implements Serializable {

    /**
     * The getter returns the stored list itself, not a copy, and the field is null until it is
     * set.
     */
    private List<FeeRateMould> getDataList;
    public final List<FeeRateMould> getGetDataList() {
        return this.getDataList;
    }
    public final void setGetDataList(List<FeeRateMould> getDataList) {
        this.getDataList = getDataList;
    }
}
