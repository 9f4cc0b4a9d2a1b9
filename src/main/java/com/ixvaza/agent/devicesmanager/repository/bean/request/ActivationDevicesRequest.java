/*
 * Holds the filters for a paged query of activation device records. The constructor fills the page
 * number and five string filters, but not posType, which starts at 1 from its field initializer.
 * Every field has a final getter and setter, so a caller can change any value after construction,
 * including posType.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.request;

import java.io.Serializable;

public final class ActivationDevicesRequest implements Serializable{

    /**
     * posType is not a parameter here, so it keeps its initial value of 1 unless setPosType is
     * called later.
     */
    public ActivationDevicesRequest(int pageNo, String machineNum, String startDate, String endDate, String agentNum, String actName) {
        this.pageNo = pageNo;
        this.machineNum = machineNum;
        this.startDate = startDate;
        this.endDate = endDate;
        this.agentNum = agentNum;
        this.actName = actName;
    }

    /**
     * pageNo : 1
     * machineNum : 0
     * startDate : 0
     * endDate : 1
     * agentNum : 1
     * actName : 1
     * posType : 1
     */

    private int pageNo;
    private String machineNum;
    private String startDate;
    private String endDate;
    private String agentNum;
    private String actName;
    /**
     * As an int, posType can never be null, while each string filter stays null if the caller
     * passes null.
     */
    private int posType = 1;

    public final int getPageNo() {
        return pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final String getMachineNum() {
        return machineNum;
    }

    public final void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final String getAgentNum() {
        return agentNum;
    }

    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public final String getActName() {
        return actName;
    }

    public final void setActName(String actName) {
        this.actName = actName;
    }

    public final int getPosType() {
        return posType;
    }

    public final void setPosType(int posType) {
        this.posType = posType;
    }
}
