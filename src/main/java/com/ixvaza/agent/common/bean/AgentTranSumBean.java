/*
 * Holds a local date and a page number, both as strings with no parsing, defaults or validation,
 * so each stays null until its setter is called.
 */
package com.ixvaza.agent.common.bean;

public final class AgentTranSumBean {
    private String localDate;
    private String pageNo;

    public final String getLocalDate() {
        return localDate;
    }

    public final String getPageNo() {
        return pageNo;
    }

    public final void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public final void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
