/*
 * Holds an agent number, a machine number and a posType for a device allocation request, plus an
 * id that the constructor does not take. All four fields are strings with final getters and
 * setters.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.request;

import java.io.Serializable;

public final class DeviceAllocateRequest implements Serializable{

    /**
     * id :
     * agentNum :
     * machineNum :
     * posType :
     */

    private String id;
    private String agentNum;
    private String machineNum;
    /**
     * posType is a String here, while ActivationDevicesRequest keeps it as an int with a default
     * of 1.
     */
    private String posType;

    /**
     * id is left null by this constructor and can be set only through setId.
     */
    public DeviceAllocateRequest(String agentNum, String machineNum, String posType) {
        this.agentNum = agentNum;
        this.machineNum = machineNum;
        this.posType = posType;
    }


    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getAgentNum() {
        return agentNum;
    }

    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public final String getMachineNum() {
        return machineNum;
    }

    public final void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public final String getPosType() {
        return posType;
    }

    public final void setPosType(String posType) {
        this.posType = posType;
    }
}
