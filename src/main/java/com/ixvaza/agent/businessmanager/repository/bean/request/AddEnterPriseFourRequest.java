/*
 * Holds four text fields for a merchant request. They are set in one constructor call and can be
 * changed afterwards through final setters; no value is checked.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class AddEnterPriseFourRequest implements Serializable {
    private String merNo;
    private String rateId;
    private String fjArMark;
    private String merType;

    /**
     * Argument order differs from field order: fjArMark comes second and rateId third. All four
     * are String, so swapping them compiles without error and stores each value under the other
     * field.
     */
    public AddEnterPriseFourRequest(String merNo, String fjArMark, String rateId, String merType) {
        this.merNo = merNo;
        this.rateId = rateId;
        this.fjArMark = fjArMark;
        this.merType = merType;
    }

    public final String getFjArMark() {
        return this.fjArMark;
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

    public final void setFjArMark(String fjArMark) {
        this.fjArMark = fjArMark;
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

}
