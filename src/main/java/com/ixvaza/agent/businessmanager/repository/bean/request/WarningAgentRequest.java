/*
 * Carries only a page number for a paged request; it is null until setPageNo is called.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public final class WarningAgentRequest {

    private Integer pageNo;

    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
