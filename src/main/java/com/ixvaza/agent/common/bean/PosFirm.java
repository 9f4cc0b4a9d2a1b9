/*
 * Groups a manuName and manuNum with a list of PosModel entries; DevicesInfoResult holds a list of
 * these, which gives a two-level structure of firms and their models.
 */
package com.ixvaza.agent.common.bean;

import java.io.Serializable;
import java.util.List;

public final class PosFirm implements Serializable {

    /**
     * Stored as given and may be null or empty, so code that iterates it should check both.
     */
    private List<PosModel> list;
    private String manuName;
    private String manuNum;

    public final List<PosModel> getList() {
        return list;
    }

    public final String getManuName() {
        return manuName;
    }

    public final String getManuNum() {
        return manuNum;
    }

    public final void setList(List<PosModel> list) {
        this.list = list;
    }

    public final void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public final void setManuNum(String manuNum) {
        this.manuNum = manuNum;
    }
}
