/*
 * Wraps the list of AllocateRecordEntity items held in getDataList; the accessors repeat the get
 * prefix as getGetDataList and setGetDataList.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.response;

import com.ixvaza.agent.devicesmanager.repository.bean.AllocateRecordEntity;

import java.io.Serializable;
import java.util.List;

public final class AllocateRecordResult implements Serializable{

    private List<AllocateRecordEntity> getDataList;

    public final List<AllocateRecordEntity> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<AllocateRecordEntity> getDataList) {
        this.getDataList = getDataList;
    }
}
