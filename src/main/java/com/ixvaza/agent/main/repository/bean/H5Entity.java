/*
 * Serializable holder of five string values: two phone numbers, two URLs and a policy string. It
 * has final getters and setters and no logic.
 */
package com.ixvaza.agent.main.repository.bean;

import java.io.Serializable;

public final class H5Entity implements Serializable {

    private String newPhoneNum;
    private String phoneNum;
    private String posTipsUrl;
    private String posExplainUrl;
    /**
     * A separate policy field also exists on BasicsInfoResponse, so each holds its own value.
     */
    private String policy;

    public final String getNewPhoneNum() {
        return this.newPhoneNum;
    }

    public final String getPhoneNum() {
        return this.phoneNum;
    }

    public final String getPolicy() {
        return this.policy;
    }

    public final String getPosExplainUrl() {
        return this.posExplainUrl;
    }

    public final String getPosTipsUrl() {
        return this.posTipsUrl;
    }

    public final void setNewPhoneNum(String newPhoneNum) {
        this.newPhoneNum = newPhoneNum;
    }

    public final void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public final void setPolicy(String str) {
        this.policy = str;
    }

    public final void setPosExplainUrl(String str) {
        this.posExplainUrl = str;
    }

    public final void setPosTipsUrl(String str) {
        this.posTipsUrl = str;
    }
}
