/*
 * Serializable per-day summary row holding transaction count, amount, charge and profit totals
 * plus refund figures, tied to a localdate string. Every value is a String stored and returned
 * unchanged, so totals across rows must be parsed before they are added.
 */
package com.ixvaza.agent.bill.repository.bean;

import java.io.Serializable;

public final class TradeQueryRecord implements Serializable {

    /**
     * Adding two rows' counts "3" and "4" as text gives "34", so parse them to numbers first.
     */
    private String counts;

    private String localdate;

    /**
     * Refund amount and refund count are kept apart from sumAmount and counts; nothing here nets
     * one against the other.
     */
    private String refundAmount;

    private String refundCount;

    private String sumAmount;

    private String sumCharge;

    private String sunProfit;

    public final String getCounts() {
        return counts;
    }

    public final String getLocaldate() {
        return localdate;
    }

    public final String getRefundAmount() {
        return refundAmount;
    }

    public final String getRefundCount() {
        return refundCount;
    }

    public final String getSumAmount() {
        return sumAmount;
    }

    public final String getSumCharge() {
        return sumCharge;
    }

    public final String getSunProfit() {
        return sunProfit;
    }

    public final void setCounts(String s) {
        counts = s;
    }

    public final void setLocaldate(String s) {
        localdate = s;
    }

    public final void setRefundAmount(String s) {
        refundAmount = s;
    }

    public final void setRefundCount(String s) {
        refundCount = s;
    }

    public final void setSumAmount(String s) {
        sumAmount = s;
    }

    public final void setSumCharge(String s) {
        sumCharge = s;
    }

    public final void setSunProfit(String s) {
        sunProfit = s;
    }

}
