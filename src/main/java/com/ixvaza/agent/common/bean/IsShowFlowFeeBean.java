/*
 * Holds an agentNum, an id, a machineNum and a posType, all as strings read and written through
 * plain accessors with no checks.
 */
package com.ixvaza.agent.common.bean;

public final class IsShowFlowFeeBean {

    private String agentNum;
    private String id;
    private String machineNum;
    /**
     * Kept as free text; nothing here limits it to a fixed set of values.
     */
    private String posType;

    public final String getAgentNum() {
        return agentNum;
    }

    public final String getId() {
        return id;
    }

    public final String getMachineNum() {
        return machineNum;
    }

    public final String getPosType() {
        return posType;
    }

    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public final void setPosType(String posType) {
        this.posType = posType;
    }
}
