/*
 * Holds four string values for one entry, each null until its setter runs, with no parsing or
 * validation. It is Serializable and has only the implicit no-argument constructor, so it is built
 * empty and filled field by field.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import java.io.Serializable;

public final class LifeMccList implements Serializable {
    private String fineClass;
    private String mccName;
    private String mccNote;
    /**
     * mccNum is kept as text, so leading zeros or non-digit characters survive exactly as given.
     */
    private String mccNum;

    public final String getFineClass() {
        return this.fineClass;
    }

    public final String getMccName() {
        return this.mccName;
    }

    public final String getMccNote() {
        return this.mccNote;
    }

    public final String getMccNum() {
        return this.mccNum;
    }

    public final void setFineClass(String fineClass) {
        this.fineClass = fineClass;
    }

    public final void setMccName(String mccName) {
        this.mccName = mccName;
    }

    public final void setMccNote(String mccNote) {
        this.mccNote = mccNote;
    }

    public final void setMccNum(String mccNum) {
        this.mccNum = mccNum;
    }
}
