/*
 * Java-serializable record of one profit-detail entry holding sixteen String fields: amounts,
 * profit figures, merchant identity, card, pay and POS types, and creation date and time. Every
 * value, numeric ones included, is kept as text behind plain accessors, so any sum or comparison
 * needs the caller to parse the strings first.
 */
package com.ixvaza.agent.mine.repository.bean;

import java.io.Serializable;

public final class ProfitDetailBean implements Serializable {
    /**
     * addbelowTaxProfit and addlevelTaxProfit are stored apart from belowTaxProfit and
     * levelTaxProfit; the class never combines or reconciles any of them.
     */
    private String addbelowTaxProfit;
    private String addlevelTaxProfit;
    /**
     * amount has no fixed format here: a value such as 100.00 or 10000 is stored exactly as given,
     * and no setter checks it.
     */
    private String amount;
    private String belowTaxProfit;
    private String cardType;
    private String chargeProfit;
    /**
     * Date and time arrive as two separate strings, so sorting or showing an entry by moment means
     * joining createdate and createtime in the caller.
     */
    private String createdate;
    private String createtime;
    private String levelTaxProfit;
    private String merCharge;
    private String merName;
    /**
     * No SerializedName annotations appear, so under Gson each field maps to a JSON key of the
     * same name, such as merno; SwitchAccount, by contrast, reads its merno from agentNum.
     */
    private String merno;
    private String payType;
    private String posType;
    private String quickPay;
    private String surchargeProfit;

    public final String getAddbelowTaxProfit() {
        return addbelowTaxProfit;
    }

    public final String getAddlevelTaxProfit() {
        return addlevelTaxProfit;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getBelowTaxProfit() {
        return belowTaxProfit;
    }

    public final String getCardType() {
        return cardType;
    }

    public final String getChargeProfit() {
        return chargeProfit;
    }

    public final String getCreatedate() {
        return createdate;
    }

    public final String getCreatetime() {
        return createtime;
    }

    public final String getLevelTaxProfit() {
        return levelTaxProfit;
    }

    public final String getMerCharge() {
        return merCharge;
    }

    public final String getMerName() {
        return merName;
    }

    public final String getMerno() {
        return merno;
    }

    public final String getPayType() {
        return payType;
    }

    public final String getPosType() {
        return posType;
    }

    public final String getQuickPay() {
        return quickPay;
    }

    public final String getSurchargeProfit() {
        return surchargeProfit;
    }

    public final void setAddbelowTaxProfit(String str) {
        addbelowTaxProfit = str;
    }

    public final void setAddlevelTaxProfit(String str) {
        addlevelTaxProfit = str;
    }

    public final void setAmount(String str) {
        amount = str;
    }

    public final void setBelowTaxProfit(String str) {
        belowTaxProfit = str;
    }

    public final void setCardType(String str) {
        cardType = str;
    }

    public final void setChargeProfit(String str) {
        chargeProfit = str;
    }

    public final void setCreatedate(String str) {
        createdate = str;
    }

    public final void setCreatetime(String str) {
        createtime = str;
    }

    public final void setLevelTaxProfit(String str) {
        levelTaxProfit = str;
    }

    public final void setMerCharge(String str) {
        merCharge = str;
    }

    public final void setMerName(String str) {
        merName = str;
    }

    public final void setMerno(String str) {
        merno = str;
    }

    public final void setPayType(String str) {
        payType = str;
    }

    public final void setPosType(String str) {
        posType = str;
    }

    public final void setQuickPay(String str) {
        quickPay = str;
    }

    public final void setSurchargeProfit(String str) {
        surchargeProfit = str;
    }
}
