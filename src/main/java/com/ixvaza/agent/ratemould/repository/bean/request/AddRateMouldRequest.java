/*
 * A Serializable request bean for RateMouldRepository.addRateMould; the constructor fills all
 * three ids at once, and the setters can change them afterwards.
 */
package com.ixvaza.agent.ratemould.repository.bean.request;

import java.io.Serializable;

public final class AddRateMouldRequest implements Serializable {

    /**
     * Values are stored as given, with no null or format check on rateId, addId or merType, so a
     * bad value surfaces only when the request is used.
     */
    public AddRateMouldRequest(String rateId, String addId, String merType) {
        this.rateId = rateId;
        this.addId = addId;
        this.merType = merType;
    }

    private String rateId;
    public final String getRateId() {
        return this.rateId;
    }
    public final void setRateId(String rateId) {
        this.rateId = rateId;
    }

    private String addId;
    public final String getAddId() {
        return this.addId;
    }
    public final void setAddId(String addId) {
        this.addId = addId;
    }

    private String merType;
    public final String getMerType() {
        return this.merType;
    }
    public final void setMerType(String merType) {
        this.merType = merType;
    }

}
