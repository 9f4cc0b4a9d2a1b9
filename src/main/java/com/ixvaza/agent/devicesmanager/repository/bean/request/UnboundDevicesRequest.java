/*
 * Carries the filters for a paged device query: page number, manuNum, machineModel, source,
 * posType, actName, and a startSN and endSN pair. The constructor sets all eight fields, and each
 * has a final getter and setter.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.request;

import java.io.Serializable;

public final class UnboundDevicesRequest implements Serializable{

    /**
     * pageNo : 1
     * manuNum : 0
     * machineModel : 1
     * source : 1
     * posType : 1
     * actName : 1
     * startSN : 1
     * endSN : 1
     */

    private int pageNo;
    private String manuNum;
    private String machineModel;
    private String source;
    private String posType;
    private String actName;
    /**
     * startSN and endSN are plain strings, and nothing in this class compares them or requires
     * either one to be set.
     */
    private String startSN;
    private String endSN;

    /**
     * All eight values are taken by position across seven adjacent String parameters, so arguments
     * must follow this exact order, with manuNum before machineModel and startSN before endSN.
     */
    public UnboundDevicesRequest(int pageNo, String manuNum, String machineModel, String source, String posType, String actName, String startSN, String endSN) {
        this.pageNo = pageNo;
        this.manuNum = manuNum;
        this.machineModel = machineModel;
        this.source = source;
        this.posType = posType;
        this.actName = actName;
        this.startSN = startSN;
        this.endSN = endSN;
    }

    public final int getPageNo() {
        return pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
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

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getPosType() {
        return posType;
    }

    public final void setPosType(String posType) {
        this.posType = posType;
    }

    public final String getActName() {
        return actName;
    }

    public final void setActName(String actName) {
        this.actName = actName;
    }

    public final String getStartSN() {
        return startSN;
    }

    public final void setStartSN(String startSN) {
        this.startSN = startSN;
    }

    public final String getEndSN() {
        return endSN;
    }

    public final void setEndSN(String endSN) {
        this.endSN = endSN;
    }
}
