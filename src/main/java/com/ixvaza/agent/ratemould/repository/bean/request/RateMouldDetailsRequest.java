/*
 * Carries the arMark and fjArMark pair that queryRateMouldDetails takes. The field names mirror
 * those on MyRateMould, so a detail request can be filled from a listed item's getters.
 */
package com.ixvaza.agent.ratemould.repository.bean.request;

public final class RateMouldDetailsRequest {

    public RateMouldDetailsRequest(String arMark, String fjArMark) {
        this.arMark = arMark;
        this.fjArMark = fjArMark;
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

}
