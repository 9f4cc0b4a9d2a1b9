/*
 * Serializable detail record for one trade, read and written only through per-field getters and
 * setters with no validation. Most fields are strings. cardtype, settStatus, settType and status
 * are boxed Integers that stay null until set, so unboxing one into an int without a null check
 * throws a NullPointerException. Amount and charge values are text, and the date and time are kept
 * in separate fields.
 */
package com.ixvaza.agent.bill.repository.bean;

import java.io.Serializable;

public final class TradeDetailed implements Serializable{

    private String affixCharge;

    private String affixFl;

    private String air;

    private String amount;

    private String armarkFd;

    private String armarkFl;

    /**
     * Boxed Integer here but a String in DailyTradeRecord, so copying between the two needs
     * parsing or formatting.
     */
    private Integer cardtype;

    /**
     * Held as text, so sums need parsing: new BigDecimal on "1.50" and "0.25" adds to 1.75, while
     * joining the strings gives "1.500.25".
     */
    private String charge;

    /**
     * Date and time sit in separate fields; a caller needing a single timestamp must combine
     * localdate and localtime itself.
     */
    private String localdate;

    private String localtime;

    private String merNo;

    private String msgtype;

    private String pan;

    private String posno;

    private String rrno;

    private String serial;

    /**
     * Null by default; a switch on getSettStatus() unboxes the value and throws if it was never
     * set.
     */
    private Integer settStatus;

    private Integer settType;

    private String stan;

    /**
     * Like the other Integer fields, status has no default other than null and no range check in
     * its setter.
     */
    private Integer status;

    public final String getAffixCharge() {
        return affixCharge;
    }

    public final String getAffixFl() {
        return affixFl;
    }

    public final String getAir() {
        return air;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getArmarkFd() {
        return armarkFd;
    }

    public final String getArmarkFl() {
        return armarkFl;
    }

    public final Integer getCardtype() {
        return cardtype;
    }

    public final String getCharge() {
        return charge;
    }

    public final String getLocaldate() {
        return localdate;
    }

    public final String getLocaltime() {
        return localtime;
    }

    public final String getMerNo() {
        return merNo;
    }

    public final String getMsgtype() {
        return msgtype;
    }

    public final String getPan() {
        return pan;
    }

    public final String getPosno() {
        return posno;
    }

    public final String getRrno() {
        return rrno;
    }

    public final String getSerial() {
        return serial;
    }

    public final Integer getSettStatus() {
        return settStatus;
    }

    public final Integer getSettType() {
        return settType;
    }

    public final String getStan() {
        return stan;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setAffixCharge(String s) {
        affixCharge = s;
    }

    public final void setAffixFl(String s) {
        affixFl = s;
    }

    public final void setAir(String s) {
        air = s;
    }

    public final void setAmount(String s) {
        amount = s;
    }

    public final void setArmarkFd(String s) {
        armarkFd = s;
    }

    public final void setArmarkFl(String s) {
        armarkFl = s;
    }

    public final void setCardtype(Integer i) {
        cardtype = i;
    }

    public final void setCharge(String s) {
        charge = s;
    }

    public final void setLocaldate(String s) {
        localdate = s;
    }

    public final void setLocaltime(String s) {
        localtime = s;
    }

    public final void setMerNo(String s) {
        merNo = s;
    }

    public final void setMsgtype(String s) {
        msgtype = s;
    }

    public final void setPan(String s) {
        pan = s;
    }

    public final void setPosno(String s) {
        posno = s;
    }

    public final void setRrno(String s) {
        rrno = s;
    }

    public final void setSerial(String s) {
        serial = s;
    }

    public final void setSettStatus(Integer i) {
        settStatus = i;
    }

    public final void setSettType(Integer i) {
        settType = i;
    }

    public final void setStan(String s) {
        stan = s;
    }

    public final void setStatus(Integer i) {
        status = i;
    }

}
