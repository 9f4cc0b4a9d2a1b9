/*
 * Carries one merchant number as a Serializable request object. The constructor sets it, and
 * setMerNo can replace it later.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class CommonAddRequest implements Serializable{

    private String merNo;

    public CommonAddRequest(String merNo) {
        this.merNo = merNo;
    }

    public final String getMerNo() {
        return this.merNo;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
