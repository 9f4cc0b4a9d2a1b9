/*
 * Holds eleven fields for a merchant request, serialised with Gson. Two fields carry renamed keys:
 * bankAddress travels under "areaName" and bankAddressCode under "bankAddress". So the JSON key
 * "bankAddress" holds the bankAddressCode field's value, not the bankAddress field's. Every other
 * field uses its own name.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AddEnterPriseTwoRequest implements Serializable {
    /**
     * Unlike every other AddEnterPrise and AddPersonal bean, it has no merNo field; seqId takes
     * the first constructor slot.
     */
    private String seqId;
    /**
     * Boxed, so it can be null; it is the only non-String field.
     */
    private Integer merBusinessType;
    private String screenName;
    private String screenIdnum;
    private String screenNum;
    private String bankHeadname;
    /**
     * Example: with bankAddress = "A" and bankAddressCode = "B", Gson writes "areaName":"A" and
     * "bankAddress":"B". Reading that JSON back restores the same mapping.
     */
    @SerializedName("areaName")
    private String bankAddress;
    @SerializedName("bankAddress")
    private String bankAddressCode;
    private String bankName;
    private String bankNum;
    private String resphone;

    /**
     * Ten String parameters plus one Integer. bankAddress comes before bankAddressCode; both are
     * String, so a swap compiles but exchanges which value goes out under each JSON key.
     */
    public AddEnterPriseTwoRequest(String seqId, Integer merBusinessType, String screenName, String screenIdnum, String screenNum, String bankHeadname, String bankAddress, String bankAddressCode, String bankName, String bankNum, String resphone) {
        this.seqId = seqId;
        this.merBusinessType = merBusinessType;
        this.screenName = screenName;
        this.screenIdnum = screenIdnum;
        this.screenNum = screenNum;
        this.bankHeadname = bankHeadname;
        this.bankAddress = bankAddress;
        this.bankAddressCode = bankAddressCode;
        this.bankName = bankName;
        this.bankNum = bankNum;
        this.resphone = resphone;
    }

    /**
     * Returns the value Gson sends as "areaName".
     */
    public final String getBankAddress() {
        return this.bankAddress;
    }

    /**
     * Returns the value Gson sends as "bankAddress".
     */
    public final String getBankAddressCode() {
        return this.bankAddressCode;
    }

    public final String getBankHeadname() {
        return this.bankHeadname;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getBankNum() {
        return this.bankNum;
    }

    public final Integer getMerBusinessType() {
        return this.merBusinessType;
    }

    public final String getResphone() {
        return this.resphone;
    }

    public final String getScreenIdnum() {
        return this.screenIdnum;
    }

    public final String getScreenName() {
        return this.screenName;
    }

    public final String getScreenNum() {
        return this.screenNum;
    }

    public final String getSeqId() {
        return this.seqId;
    }

    public final void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public final void setBankAddressCode(String bankAddressCode) {
        this.bankAddressCode = bankAddressCode;
    }

    public final void setBankHeadname(String bankHeadname) {
        this.bankHeadname = bankHeadname;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public final void setMerBusinessType(Integer merBusinessType) {
        this.merBusinessType = merBusinessType;
    }

    public final void setResphone(String resphone) {
        this.resphone = resphone;
    }

    public final void setScreenIdnum(String screenIdnum) {
        this.screenIdnum = screenIdnum;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public final void setScreenNum(String screenNum) {
        this.screenNum = screenNum;
    }

    public final void setSeqId(String seqId) {
        this.seqId = seqId;
    }
}
