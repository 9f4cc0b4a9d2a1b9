/*
 * Carries a single merchant number, which stays null until it is set through setMerNo after the
 * no-argument constructor.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public final class WarningMerchantDetailsRequest {

    private String merNo;

    public final String getMerNo() {
        return this.merNo;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
