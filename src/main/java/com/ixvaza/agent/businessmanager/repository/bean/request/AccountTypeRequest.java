/*
 * Mutable query holder that starts empty and is filled through setters. Nothing is checked, so any
 * field may stay null.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public class AccountTypeRequest {

    /**
     * Boxed Integer, so an unset page is null, not 0.
     */
    private Integer pageNo;
    private String payerType;
    private String type;

    public Integer getPageNo() {
        return pageNo;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getType() {
        return type;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
