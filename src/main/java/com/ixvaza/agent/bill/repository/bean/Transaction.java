/*
 * Serializable totals holder with a count, an amount sum, a charge sum and a profit value, all
 * strings stored and returned unchanged. It carries the same four totals as TradeQueryRecord but
 * no date or refund fields, so a TradeQueryRecord can supply every value a Transaction holds.
 */
package com.ixvaza.agent.bill.repository.bean;

import java.io.Serializable;

public final class Transaction implements Serializable {

    private String counts;

    private String sumAmount;

    private String sumCharge;

    private String sunProfit;

    public final String getCounts() {
        return counts;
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
