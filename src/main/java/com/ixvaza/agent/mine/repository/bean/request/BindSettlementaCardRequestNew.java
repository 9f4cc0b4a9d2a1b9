/*
 * Holds a screenNum, bank head name, bank name, merModify text and an int authType, set through
 * one of two constructors. authType starts at 1 from its initializer, which the five-argument
 * constructor overrides and the three-argument one keeps.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

public final class BindSettlementaCardRequestNew implements Serializable {

    private String screenNum;
    private String bankHeadname;
    private String bankName;
    private String merModify;
    private int authType = 1;


    public final String getBankHeadname() {
        return this.bankHeadname;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final int getAuthType() {
        return authType;
    }

    public final String getMerModify() {
        return merModify;
    }

    public final String getScreenNum() {
        return this.screenNum;
    }

    public final void setBankHeadname(final String bankHeadname) {
        this.bankHeadname = bankHeadname;
    }

    public final void setBankName(final String bankName) {
        this.bankName = bankName;
    }

    public final void setMerModify(String merModify) {
        this.merModify = merModify;
    }

    public final void setAuthType(int authType) {
        this.authType = authType;
    }

    public final void setScreenNum(final String screenNum) {
        this.screenNum = screenNum;
    }

    /**
     * Arguments arrive as screenNum, bankHeadname, bankName, authType, merModify; the three
     * leading Strings can be swapped without a compile error.
     */
    public BindSettlementaCardRequestNew(final String screenNum, final String bankHeadname, final String bankName, final int authType, final String merModify) {
        this.screenNum = screenNum;
        this.bankHeadname = bankHeadname;
        this.bankName = bankName;
        this.authType = authType;
        this.merModify = merModify;
    }

    /**
     * Leaves authType at 1 and merModify null, so an object built this way reports authType 1
     * until setAuthType is called.
     */
    public BindSettlementaCardRequestNew(final String screenNum, final String bankHeadname, final String bankName) {
        this.screenNum = screenNum;
        this.bankHeadname = bankHeadname;
        this.bankName = bankName;
    }
}
