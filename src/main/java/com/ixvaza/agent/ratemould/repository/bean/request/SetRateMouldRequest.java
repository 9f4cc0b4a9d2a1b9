/*
 * A Serializable bean for RateMouldRepository.setRateMould that bundles the three strings
 * RateMouldApi.setRateMould takes as separate arguments.
 */
package com.ixvaza.agent.ratemould.repository.bean.request;

import java.io.Serializable;

public final class SetRateMouldRequest implements Serializable {

    /**
     * The values are stored unchecked, and the int st flag is not part of this bean; it travels as
     * its own argument in the repository call.
     */
    public SetRateMouldRequest(String arMark, String fjArMark, String merType) {
        this.arMark = arMark;
        this.fjArMark = fjArMark;
        this.merType = merType;
    }

    private String arMark;
    public final String getArMark() {
        return this.arMark;
    }
    public final void setArMark(String arMark) {
        this.arMark = arMark;
    }

    private String fjArMark;
    public final String getFjArMark() {
        return this.fjArMark;
    }
    public final void setFjArMark(String fjArMark) {
        this.fjArMark = fjArMark;
    }

    private String merType;
    public final String getMerType() {
        return this.merType;
    }
    public final void setMerType(String merType) {
        this.merType = merType;
    }
}
