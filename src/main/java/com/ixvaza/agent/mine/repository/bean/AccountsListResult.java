/*
 * Mutable holder of one nullable Integer page number, which stays null until setPageNo is called.
 */
package com.ixvaza.agent.mine.repository.bean;

public final class AccountsListResult {
    private Integer pageNo;

    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
