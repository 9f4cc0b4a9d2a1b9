/*
 * Carries a single fineClass string, given to the constructor and replaceable through
 * setFineClass.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class LifeListRequest implements Serializable {

    private String fineClass;

    public LifeListRequest(String fineClass) {
        this.fineClass = fineClass;
    }

    public final String getFineClass() {
        return this.fineClass;
    }

    public final void setFineClass(String fineClass) {
        this.fineClass = fineClass;
    }
}
