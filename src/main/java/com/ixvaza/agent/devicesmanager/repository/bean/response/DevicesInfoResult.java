/*
 * Wraps a list of DevicesInfo records in getDataList, the same DevicesInfo type that
 * DevicesInfoDetailsResult holds singly as transfer.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.response;

import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo;

import java.io.Serializable;
import java.util.List;

public final class DevicesInfoResult implements Serializable{

    private List<DevicesInfo> getDataList;

    public final List<DevicesInfo> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<DevicesInfo> getDataList) {
        this.getDataList = getDataList;
    }
}
