/*
 * Holds one page of ActivationDevices records in getDataList, together with a counts value kept as
 * a String.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.response;

import com.ixvaza.agent.devicesmanager.repository.bean.ActivationDevices;

import java.io.Serializable;
import java.util.List;

public final class ActivationDevicesResult implements Serializable{

    private String counts;

    /**
     * The field name starts with get, so its accessors become getGetDataList and setGetDataList.
     */
    private List<ActivationDevices> getDataList;

    public final String getCounts() {
        return counts;
    }

    public final void setCounts(String counts) {
        this.counts = counts;
    }

    public final List<ActivationDevices> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<ActivationDevices> getDataList) {
        this.getDataList = getDataList;
    }
}
