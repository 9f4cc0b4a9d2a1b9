/*
 * Serializable record for one daily trade row whose values, including amount, charge, profit and
 * localdate, are all held as strings. Any arithmetic or date handling must therefore parse them
 * first. Each setter stores the given reference unchanged, each getter returns it, and every field
 * is null until set.
 */
package com.ixvaza.agent.bill.repository.bean;

import java.io.Serializable;

public final class DailyTradeRecord implements Serializable{

    /**
     * Kept as text, so comparing two amounts with equals compares characters: "1.0" and "1.00" are
     * not equal.
     */
    private String amount;

    private String cardtype;

    private String charge;

    private String localdate;

    private String merno;

    private String msgtype;

    private String pan;

    private String profit;

    private String serial;

    /**
     * settType and settleState are strings here, while TradeDetailed holds its settlement fields
     * as Integer, so moving values between the two types needs conversion.
     */
    private String settType;

    private String settleState;

    public final String getAmount() {
        return amount;
    }

    public final String getCardtype() {
        return cardtype;
    }

    public final String getCharge() {
        return charge;
    }

    public final String getLocaldate() {
        return localdate;
    }

    public final String getMerno() {
        return merno;
    }

    public final String getMsgtype() {
        return msgtype;
    }

    public final String getPan() {
        return pan;
    }

    public final String getProfit() {
        return profit;
    }

    public final String getSerial() {
        return serial;
    }

    public final String getSettType() {
        return settType;
    }

    public final String getSettleState() {
        return settleState;
    }

    public final void setAmount(String s) {
        amount = s;
    }

    public final void setCardtype(String s) {
        cardtype = s;
    }

    public final void setCharge(String s) {
        charge = s;
    }

    public final void setLocaldate(String s) {
        localdate = s;
    }

    public final void setMerno(String s) {
        merno = s;
    }

    public final void setMsgtype(String s) {
        msgtype = s;
    }

    public final void setPan(String s) {
        pan = s;
    }

    public final void setProfit(String s) {
        profit = s;
    }

    public final void setSerial(String s) {
        serial = s;
    }

    public final void setSettType(String s) {
        settType = s;
    }

    public final void setSettleState(String s) {
        settleState = s;
    }
}
