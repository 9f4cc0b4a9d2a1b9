/*
 * Holds seven String fields for a personal merchant request. They are set in one constructor call
 * and editable afterwards; no value is checked.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class AddPersonalFourRequest implements Serializable {
    private String merNo;
    private String rateId;
    private String machineNum;
    private String screenNum;
    private String resphone;
    private String fjArMark;
    private String merType;

    /**
     * Order differs from field order: fjArMark is second and rateId third, then machineNum,
     * screenNum and resphone, with merType last. All seven are String, so any two can be swapped
     * without a compile error; for example, passing the rate id second would store it as fjArMark.
     */
    public AddPersonalFourRequest(String merNo, String fjArMark, String rateId, String machineNum, String screenNum, String resphone, String merType) {
        this.merNo = merNo;
        this.rateId = rateId;
        this.machineNum = machineNum;
        this.screenNum = screenNum;
        this.resphone = resphone;
        // fjArMark and merType are assigned after the others although they are passed earlier; the
        // order of these stores has no runtime effect.
        this.fjArMark = fjArMark;
        this.merType = merType;
    }

    public final String getFjArMark() {
        return this.fjArMark;
    }

    public final String getMachineNum() {
        return this.machineNum;
    }

    public final String getMerNo() {
        return this.merNo;
    }

    public final String getMerType() {
        return this.merType;
    }

    public final String getRateId() {
        return this.rateId;
    }

    public final String getResphone() {
        return this.resphone;
    }

    public final String getScreenNum() {
        return this.screenNum;
    }

    public final void setFjArMark(String fjArMark) {
        this.fjArMark = fjArMark;
    }

    public final void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public final void setMerType(String merType) {
        this.merType = merType;
    }

    public final void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public final void setResphone(String resphone) {
        this.resphone = resphone;
    }

    public final void setScreenNum(String screenNum) {
        this.screenNum = screenNum;
    }
}
