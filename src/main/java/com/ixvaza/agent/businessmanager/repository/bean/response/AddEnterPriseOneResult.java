/*
 * Holds the merchant number returned for an added record, in a Serializable object.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AddEnterPriseOneResult implements Serializable{

    /**
     * Gson maps the all-lowercase JSON key merno onto the merNo field. AddPersonalOneResult has no
     * such annotation, so it reads merNo exactly as spelled.
     */
    @SerializedName("merno")
    private String merNo;

    public final String getMerNo() {
        return this.merNo;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
