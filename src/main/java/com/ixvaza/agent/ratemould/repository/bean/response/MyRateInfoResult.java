/*
 * A Serializable wrapper emitted by queryMyRateInfo that holds the MyRateMould list in a field
 * named getDataList.
 */
package com.ixvaza.agent.ratemould.repository.bean.response;

import com.ixvaza.agent.ratemould.repository.bean.MyRateMould;

import java.io.Serializable;
import java.util.List;

public final class MyRateInfoResult implements Serializable {

    /**
     * The getter returns the stored list itself, which is null until it is set.
     */
    private List<MyRateMould> getDataList;
    public final List<MyRateMould> getGetDataList() {
        return this.getDataList;
    }
    public final void setGetDataList(List<MyRateMould> getDataList) {
        this.getDataList = getDataList;
    }

}
