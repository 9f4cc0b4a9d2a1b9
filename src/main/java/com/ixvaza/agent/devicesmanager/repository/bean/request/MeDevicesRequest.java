/*
 * Gathers the page number and eight string filters for a paged device listing, all supplied at
 * once through a nine-argument constructor. The constructor's parameter order differs from the
 * field order: isbound and activate come before machineModel and manuNum. Callers must therefore
 * match arguments to the parameters, not to the declared fields. No value is checked or defaulted,
 * so null arguments stay null, and each field has a final getter and setter.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.request;

import java.io.Serializable;

public final class MeDevicesRequest implements Serializable{


    /**
     * Eight of the nine parameters are adjacent strings, so swapping two of them, such as
     * machineModel and manuNum, still compiles and stores each value in the other field.
     */
    public MeDevicesRequest(int pageNo, String agentNum, String isbound, String activate, String machineModel, String manuNum, String machineNum
            , String posType, String achievement) {
        this.pageNo = pageNo;
        this.agentNum = agentNum;
        this.isbound = isbound;
        this.activate = activate;
        this.machineModel = machineModel;
        this.manuNum = manuNum;
        this.machineNum = machineNum;
        this.posType = posType;
        this.achievement = achievement;
    }

    /**
     * pageNo : 1
     * agentNum :
     * manuNum :
     * isbound :
     * activate :
     * machineNum :
     * machineModel :
     * posType :
     * achievement :
     */

    private int pageNo;
    private String agentNum;
    private String manuNum;
    private String isbound;
    private String activate;
    private String machineNum;
    private String machineModel;
    private String posType;
    private String achievement;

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

    public final String getManuNum() {
        return manuNum;
    }

    public final void setManuNum(String manuNum) {
        this.manuNum = manuNum;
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

    public final String getMachineNum() {
        return machineNum;
    }

    public final void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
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

    public final String getAchievement() {
        return achievement;
    }

    public final void setAchievement(String achievement) {
        this.achievement = achievement;
    }
}
