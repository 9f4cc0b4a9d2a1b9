/*
 * Holds paging, a date range and a status filter as four Strings with plain accessors, all null
 * until set.
 */
package com.ixvaza.agent.mine.repository.bean.request;

public final class WithdrawalManageListRequest {

    /**
     * Unlike the int pageNo in ProfitDetailRequest, this one is a String, so no numeric check
     * happens here and callers pass its text form, such as "1".
     */
    private String pageNo;
    private String startDate;
    private String endDate;
    private String status;

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getPageNo() {
        return this.pageNo;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setEndDate(final String endDate) {
        this.endDate = endDate;
    }

    public final void setPageNo(final String pageNo) {
        this.pageNo = pageNo;
    }

    public final void setStartDate(final String startDate) {
        this.startDate = startDate;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }
}
