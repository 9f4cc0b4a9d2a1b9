/*
 * Holds a page number and a start and end date, set together by the three-argument constructor and
 * changeable through setters.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

/**
 *    ==========================================
 *    desc  :   分润明细
 *    ==========================================
 */
public final class ProfitDetailRequest implements Serializable {

    private String endDate;
    /**
     * An int, so it can never be null; the constructor decides its value, and nothing here checks
     * that it is positive or that startDate comes before endDate, which are free-form Strings.
     */
    private int pageNo;
    private String startDate;

    public final String getEndDate() {
        return this.endDate;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setEndDate(final String endDate) {
        this.endDate = endDate;
    }

    public final void setPageNo(final int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setStartDate(final String startDate) {
        this.startDate = startDate;
    }

    public ProfitDetailRequest(final int pageNo, final String startDate, final String endDate) {
        this.pageNo = pageNo;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
