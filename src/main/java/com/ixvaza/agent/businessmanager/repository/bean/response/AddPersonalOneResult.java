/*
 * Holds one merchant number. No Gson annotation renames the field, so the JSON key must match
 * merNo exactly.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import java.io.Serializable;

public final class AddPersonalOneResult implements Serializable{

    private String merNo;

    public final String getMerNo() {
        return this.merNo;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
