/*
 * Holds only a fineClass string, the same field name LifeMccList uses. It starts null and is
 * Serializable.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import java.io.Serializable;

public final class LifeMccType implements Serializable {
    private String fineClass;


    public final String getFineClass() {
        return this.fineClass;
    }

    public final void setFineClass(String fineClass) {
        this.fineClass = fineClass;
    }
}
