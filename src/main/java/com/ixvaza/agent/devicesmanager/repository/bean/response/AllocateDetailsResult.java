/*
 * Wraps a list of AllocateDetails records in a field named getDataList, which is read and written
 * through getGetDataList and setGetDataList.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.response;

import com.ixvaza.agent.devicesmanager.repository.bean.AllocateDetails;

import java.io.Serializable;
import java.util.List;

public final class AllocateDetailsResult implements Serializable{

    private List<AllocateDetails> getDataList;

    public final List<AllocateDetails> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<AllocateDetails> getDataList) {
        this.getDataList = getDataList;
    }
}
