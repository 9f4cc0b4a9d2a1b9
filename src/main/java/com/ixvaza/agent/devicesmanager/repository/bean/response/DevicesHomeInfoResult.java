/*
 * Holds three counts as strings, bangDing, noBangDing and sumCounts, each with a final getter and
 * setter.
 */
package com.ixvaza.agent.devicesmanager.repository.bean.response;

import java.io.Serializable;

public final class DevicesHomeInfoResult implements Serializable{

    /**
     * bangDing : 1
     * noBangDing : 0
     * sumCounts : 1
     */

    private String bangDing;
    private String noBangDing;
    /**
     * All three counts are strings, so a caller must parse them before doing arithmetic, and
     * nothing here ties sumCounts to the other two values.
     */
    private String sumCounts;

    public final String getBangDing() {
        return bangDing;
    }

    public final void setBangDing(String bangDing) {
        this.bangDing = bangDing;
    }

    public final String getNoBangDing() {
        return noBangDing;
    }

    public final void setNoBangDing(String noBangDing) {
        this.noBangDing = noBangDing;
    }

    public final String getSumCounts() {
        return sumCounts;
    }

    public final void setSumCounts(String sumCounts) {
        this.sumCounts = sumCounts;
    }
}
