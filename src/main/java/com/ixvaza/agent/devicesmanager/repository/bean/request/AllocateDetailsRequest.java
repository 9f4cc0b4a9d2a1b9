/*
 * Carries the filters for a paged allocation details query and has two constructors for two forms
 * of the query. The eight-argument form sets the page number, agentNum, addDate, isbound,
 * activate, manuNum, machineModel and posType, leaving serial null. The four-argument form sets
 * only pageNo, isbound, activate and serial, leaving the other five strings null. Every field also
 * has a final getter and setter, so a caller can fill any gap after either constructor.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.request;

import java.io.Serializable;

public final class AllocateDetailsRequest implements Serializable{

    /**
     * pageNo : 1
     * agentNum :
     * addDate :
     * isbound :
     * activate :
     * manuNum :
     * machineModel :
     * posType :
     * serial :
     */

    private int pageNo;
    private String agentNum;
    private String addDate;
    private String isbound;
    private String activate;
    private String manuNum;
    private String machineModel;
    private String posType;
    /**
     * serial is the only field the eight-argument constructor never assigns, so it stays null
     * there until setSerial is called.
     */
    private String serial;

    public AllocateDetailsRequest(int pageNo, String agentNum, String addDate, String isbound, String activate, String manuNum, String machineModel, String posType) {
        this.pageNo = pageNo;
        this.agentNum = agentNum;
        this.addDate = addDate;
        this.isbound = isbound;
        this.activate = activate;
        this.manuNum = manuNum;
        this.machineModel = machineModel;
        this.posType = posType;
    }

    /**
     * Fields other than the four given stay null, so getAgentNum, getAddDate, getManuNum,
     * getMachineModel and getPosType return null on an instance built this way.
     */
    public  AllocateDetailsRequest(int pageNo, String isbound, String activate, String serial) {
        this.pageNo = pageNo;
        this.isbound = isbound;
        this.activate = activate;
        this.serial = serial;
    }


    public final int getPageNo() {
        return pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final String getAgentNum() {
        return agentNum;
    }

    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public final String getAddDate() {
        return addDate;
    }

    public final void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public final String getIsbound() {
        return isbound;
    }

    public final void setIsbound(String isbound) {
        this.isbound = isbound;
    }

    public final String getActivate() {
        return activate;
    }

    public final void setActivate(String activate) {
        this.activate = activate;
    }

    public final String getManuNum() {
        return manuNum;
    }

    public final void setManuNum(String manuNum) {
        this.manuNum = manuNum;
    }

    public final String getMachineModel() {
        return machineModel;
    }

    public final void setMachineModel(String machineModel) {
        this.machineModel = machineModel;
    }

    public final String getPosType() {
        return posType;
    }

    public final void setPosType(String posType) {
        this.posType = posType;
    }

    public final String getSerial() {
        return serial;
    }

    public final void setSerial(String serial) {
        this.serial = serial;
    }
}
