/*
 * Carries one merchant number, set in the constructor; the setter can replace it with any value,
 * null included, without a check.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class AddEnterPriseFiveRequest implements Serializable {
    private String merNo;

    public AddEnterPriseFiveRequest(String merNo) {
        this.merNo = merNo;
    }

    public final String getMerNo() {
        return this.merNo;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }

}
