/*
 * Holds paging and filter values for a transaction list query; every field starts null and is set
 * through its own setter.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public final class WarningMerchantTransactionRequest {

    /**
     * The paging fields use different types: pageNo is an Integer, but pageSize is a String.
     * Callers therefore pass the size as text, for example setPageSize("20") alongside
     * setPageNo(1).
     */
    private Integer pageNo;
    private String pageSize;
    /**
     * type is numeric while merType is text. They are separate filters, and neither is derived
     * from the other.
     */
    private Integer type;
    private String merType;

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
