/*
 * Pairs a merchant number with a message text. Both start null and are set independently, so
 * either one can be present without the other.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public final class WarningMerchantNoticeRequest {

    private String merNo;
    private String msg;

    public final String getMerNo() {
        return this.merNo;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
