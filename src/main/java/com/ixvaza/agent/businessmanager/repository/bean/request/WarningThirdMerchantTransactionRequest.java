/*
 * Holds the same paging and filter values as WarningMerchantTransactionRequest, plus an addTime
 * string. All fields start null and are set one at a time through the setters.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public final class WarningThirdMerchantTransactionRequest {

    private Integer pageNo;
    /**
     * As in the other transaction request, pageSize is text while pageNo is an Integer. So the
     * first page of twenty is set as setPageNo(1) together with setPageSize("20").
     */
    private String pageSize;
    private Integer type;
    /**
     * addTime is kept as an unparsed string, and no format is enforced on it here.
     */
    private String addTime;
    private String merType;

    public final String getAddTime() {
        return this.addTime;
    }

    public final String getMerType() {
        return this.merType;
    }

    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final String getPageSize() {
        return this.pageSize;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public final void setMerType(String merType) {
        this.merType = merType;
    }

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
