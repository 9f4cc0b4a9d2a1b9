/*
 * Pairs a date string with a merchant number for a statistics query. The date is plain text, and
 * nothing here checks its format.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public final class WarningMerchantStatisticsRequest {

    private String date;
    private String merNo;

    public final String getDate() {
        return this.date;
    }

    public final String getMerNo() {
        return this.merNo;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
