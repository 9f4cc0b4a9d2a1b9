/*
 * Java-serializable model of one settlement card as Gson reads it: several fields take their
 * values from JSON keys that differ from the field names, and two Integer fields carry defaults.
 * The final accessors do no conversion, so values such as the card number reach callers exactly as
 * received.
 */
package com.ixvaza.agent.mine.repository.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CardList implements Serializable {
    /**
     * Gson fills authTime from the JSON key localdate, and bankIcon below from url.
     */
    @SerializedName(value = "localdate")
    private String authTime;
    @SerializedName(value = "url")
    private String bankIcon;
    @SerializedName(value = "bankName")
    private String bankName;
    private String id;
    /**
     * cardNum is read from screenNum and itemBg from bottomPic; renaming these fields keeps
     * parsing intact, but changing the annotation values changes which keys are read.
     */
    @SerializedName(value = "screenNum")
    private String cardNum;
    /**
     * The class has an implicit no-argument constructor, so Gson runs this initializer and a
     * response without cardType leaves the value at 1.
     */
    @SerializedName(value = "cardType")
    private Integer cardType = 1;
    @SerializedName(value = "bottomPic")
    private String itemBg;
    /**
     * isdefault has no annotation, so Gson matches the lowercase key isdefault exactly; it
     * defaults to 1 in the same way as cardType.
     */
    private Integer isdefault = 1;

    public final String getAuthTime() {
        return authTime;
    }

    public final String getBankIcon() {
        return bankIcon;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getCardNum() {
        return cardNum;
    }

    public final Integer getCardType() {
        return cardType;
    }

    public final String getId() {
        return id;
    }

    public final Integer getIsdefault() {
        return isdefault;
    }

    public final String getItemBg() {
        return itemBg;
    }

    public final void setAuthTime(String str) {
        this.authTime = str;
    }

    public final void setBankIcon(String str) {
        this.bankIcon = str;
    }

    public final void setBankName(String str) {
        this.bankName = str;
    }

    public final void setCardNum(String str) {
        this.cardNum = str;
    }

    public final void setCardType(Integer num) {
        this.cardType = num;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setIsdefault(Integer num) {
        this.isdefault = num;
    }

    public final void setItemBg(String str) {
        this.itemBg = str;
    }
}
