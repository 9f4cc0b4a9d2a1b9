/*
 * A Serializable record holding an Integer type and twelve figures kept as strings, six prefixed d
 * and six prefixed m. The figures are stored exactly as given, so no number parsing or arithmetic
 * happens here. One constructor fills every figure with "0", the other copies all figures from
 * another record under a new type, and each field has a plain getter and setter.
 */
package com.ixvaza.agent.wealth.repository.bean;

import java.io.Serializable;

public final class Wealth implements Serializable{
    private Integer type;
    private String dCount;
    private String dMoney;
    private String dPaid;
    private String dPos;
    private String dProfit;
    private String dTurnover;
    private String mCount;
    private String mMoney;
    private String mPaid;
    private String mPos;
    private String mProfit;
    private String mTurnover;

    /**
     * All twelve figures start as "0" and type as 0, so a new record shows zeros rather than
     * nulls.
     */
    public Wealth() {
        dPaid = "0";
        dProfit = "0";
        mPaid = "0";
        mProfit = "0";
        dMoney = "0";
        mMoney = "0";
        dPos = "0";
        mPos = "0";
        dTurnover = "0";
        dCount = "0";
        mTurnover = "0";
        mCount = "0";
        type = 0;
    }

    /**
     * Copies all twelve figures from wealth and sets the given type instead of wealth's type. If
     * wealth is null, every figure becomes null rather than "0"; for example new Wealth(2, null)
     * has type 2 and getDMoney() returns null.
     */
    public Wealth(Integer type, Wealth wealth) {
        this.type = type;
        dPaid = wealth != null ? wealth.dPaid : null;
        dProfit = wealth != null ? wealth.dProfit : null;
        mPaid = wealth != null ? wealth.mPaid : null;
        mProfit = wealth != null ? wealth.mProfit : null;
        dMoney = wealth != null ? wealth.dMoney : null;
        mMoney = wealth != null ? wealth.mMoney : null;
        dPos = wealth != null ? wealth.dPos : null;
        mPos = wealth != null ? wealth.mPos : null;
        dTurnover = wealth != null ? wealth.dTurnover : null;
        dCount = wealth != null ? wealth.dCount : null;
        mTurnover = wealth != null ? wealth.mTurnover : null;
        mCount = wealth != null ? wealth.mCount : null;
    }

    /**
     * Getters return the stored string, which can be null after the copy constructor with a null
     * source or after a null was passed to a setter.
     */
    public final String getDCount() {
        return this.dCount;
    }

    public final String getDMoney() {
        return this.dMoney;
    }

    public final String getDPaid() {
        return this.dPaid;
    }

    public final String getDPos() {
        return this.dPos;
    }

    public final String getDProfit() {
        return this.dProfit;
    }

    public final String getDTurnover() {
        return this.dTurnover;
    }

    public final String getMCount() {
        return this.mCount;
    }

    public final String getMMoney() {
        return this.mMoney;
    }

    public final String getMPaid() {
        return this.mPaid;
    }

    public final String getMPos() {
        return this.mPos;
    }

    public final String getMProfit() {
        return this.mProfit;
    }

    public final String getMTurnover() {
        return this.mTurnover;
    }

    public final Integer getType() {
        return this.type;
    }

    /**
     * Setters store any string, null included, with no format check.
     */
    public final void setDCount(String dCount) {
        this.dCount = dCount;
    }

    public final void setDMoney(String dMoney) {
        this.dMoney = dMoney;
    }

    public final void setDPaid(String dPaid) {
        this.dPaid = dPaid;
    }

    public final void setDPos(String dPos) {
        this.dPos = dPos;
    }

    public final void setDProfit(String dProfit) {
        this.dProfit = dProfit;
    }

    public final void setDTurnover(String dTurnover) {
        this.dTurnover = dTurnover;
    }

    public final void setMCount(String mCount) {
        this.mCount = mCount;
    }

    public final void setMMoney(String mMoney) {
        this.mMoney = mMoney;
    }

    public final void setMPaid(String mPaid) {
        this.mPaid = mPaid;
    }

    public final void setMPos(String mPos) {
        this.mPos = mPos;
    }

    public final void setMProfit(String mProfit) {
        this.mProfit = mProfit;
    }

    public final void setMTurnover(String mTurnover) {
        this.mTurnover = mTurnover;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
