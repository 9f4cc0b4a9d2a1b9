/*
 * Holds an agentNum and two pairs of string ids, one pair for the dPos prefix and one for mPos,
 * each split into an AddId and a RateId. Every value is stored and returned unchanged, with no
 * validation, and starts as null until its setter runs.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class TemplateBean {

    private String agentNum;
    private String dPosAddId;
    private String dPosRateId;
    private String mPosAddId;
    private String mPosRateId;

    public final String getAgentNum() {
        return agentNum;
    }

    public final String getDPosAddId() {
        return dPosAddId;
    }

    public final String getDPosRateId() {
        return dPosRateId;
    }

    public final String getMPosAddId() {
        return mPosAddId;
    }

    public final String getMPosRateId() {
        return mPosRateId;
    }

    public final void setAgentNum(String value) {
        agentNum = value;
    }

    public final void setDPosAddId(String value) {
        dPosAddId = value;
    }

    public final void setDPosRateId(String value) {
        dPosRateId = value;
    }

    public final void setMPosAddId(String value) {
        mPosAddId = value;
    }

    public final void setMPosRateId(String value) {
        mPosRateId = value;
    }

}
