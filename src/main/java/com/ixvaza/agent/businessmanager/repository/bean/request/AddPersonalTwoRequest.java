/*
 * Holds four String fields for a personal merchant request, set in one constructor call whose
 * parameter order matches the field order.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class AddPersonalTwoRequest implements Serializable {
    private String merNo;
    private String bankHeadname;
    private String bankName;
    /**
     * Stored as given; null and empty strings pass through.
     */
    private String screenNum;

    /**
     * All parameters are String, so a swap, such as bankHeadname with bankName, compiles and
     * stores each value under the other field.
     */
    public AddPersonalTwoRequest(String merNo, String bankHeadname, String bankName, String screenNum) {
        this.merNo = merNo;
        this.bankHeadname = bankHeadname;
        this.bankName = bankName;
        this.screenNum = screenNum;
    }

    public final String getBankHeadname() {
        return this.bankHeadname;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getMerNo() {
        return this.merNo;
    }

    public final String getScreenNum() {
        return this.screenNum;
    }

    public final void setBankHeadname(String bankHeadname) {
        this.bankHeadname = bankHeadname;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public final void setScreenNum(String screenNum) {
        this.screenNum = screenNum;
    }

}
