/*
 * A Serializable bean for one entry of the user's own rate templates, listed in MyRateInfoResult
 * and passed to MyRateMouldCallback. arMark and fjArMark share their names with the fields of
 * RateMouldDetailsRequest and SetRateMouldRequest, and each mark has a matching name field beside
 * it.
 */
package com.ixvaza.agent.ratemould.repository.bean;

import java.io.Serializable;

public final class MyRateMould implements Serializable {

    private String arMark;
    private String arName;
    private String fjArMark;
    private String fjArName;
    /**
     * isdefault starts at 1, so a bean built without calling setIsdefault reports 1; because it is
     * an Integer, it can still be set to null.
     */
    private Integer isdefault = Integer.valueOf(1);

    public final String getArMark() {
        return this.arMark;
    }
    public final void setArMark(String arMark) {
        this.arMark = arMark;
    }
    public final String getArName() {
        return this.arName;
    }
    public final void setArName(String arName) {
        this.arName = arName;
    }
    public final String getFjArMark() {
        return this.fjArMark;
    }
    public final void setFjArMark(String fjArMark) {
        this.fjArMark = fjArMark;
    }
    public final String getFjArName() {
        return this.fjArName;
    }
    public final void setFjArName(String fjArName) {
        this.fjArName = fjArName;
    }
    public final Integer getIsdefault() {
        return this.isdefault;
    }
    public final void setIsdefault(Integer isdefault) {
        this.isdefault = isdefault;
    }

}
