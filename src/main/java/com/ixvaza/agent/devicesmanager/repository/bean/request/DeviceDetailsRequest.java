/*
 * Wraps a single machine number for a device details query; the constructor sets it and its setter
 * can replace it.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.request;

import java.io.Serializable;

public final class DeviceDetailsRequest implements Serializable{

    public DeviceDetailsRequest(String machineNum) {
        this.machineNum = machineNum;
    }

    /**
     * machineNum : 0
     */

    private String machineNum;

    public final String getMachineNum() {
        return machineNum;
    }

    public final void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }
}
