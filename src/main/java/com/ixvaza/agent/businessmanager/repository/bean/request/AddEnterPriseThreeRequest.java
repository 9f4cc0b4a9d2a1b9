/*
 * Holds six fields for a merchant request. Gson writes and reads the field creditCradNo under the
 * JSON key "screenNum", while the other fields use their own names under Gson's default naming.
 * Values are stored as given, and with Gson's default settings a null field is left out of the
 * output.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AddEnterPriseThreeRequest implements Serializable {
    private String merNo;
    private Integer merBusinessType;
    private String name;
    private String idcard;
    /**
     * Gson maps this field to the key "screenNum", so code reading the JSON must use that key.
     * Renaming the Java field does not change the key.
     */
    @SerializedName("screenNum")
    private String creditCradNo;
    private String resphone;

    /**
     * creditCradNo is the fifth argument, and its String neighbours can be swapped without a
     * compile error.
     */
    public AddEnterPriseThreeRequest(String merNo, Integer merBusinessType, String name, String idcard, String creditCradNo, String resphone) {
        this.merNo = merNo;
        this.merBusinessType = merBusinessType;
        this.name = name;
        this.idcard = idcard;
        this.creditCradNo = creditCradNo;
        this.resphone = resphone;
    }

    public final String getCreditCradNo() {
        return this.creditCradNo;
    }

    public final String getIdcard() {
        return this.idcard;
    }

    public final Integer getMerBusinessType() {
        return this.merBusinessType;
    }

    public final String getMerNo() {
        return this.merNo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getResphone() {
        return this.resphone;
    }

    public final void setCreditCradNo(String creditCradNo) {
        this.creditCradNo = creditCradNo;
    }

    public final void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public final void setMerBusinessType(Integer merBusinessType) {
        this.merBusinessType = merBusinessType;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setResphone(String resphone) {
        this.resphone = resphone;
    }
}
