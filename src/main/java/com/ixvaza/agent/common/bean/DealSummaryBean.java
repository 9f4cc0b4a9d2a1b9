/*
 * Carries one row of summary figures, all held as strings: an id, agentName, agentNum,
 * belongAgent, localDate, a total, and six pairs in which each of ewm, pt, vip, wx, ysf and zfb
 * has a matching field ending in Total. No arithmetic happens here, so total is never computed
 * from the other fields and nothing checks that the figures agree. Callers that need numbers must
 * parse the strings themselves and handle null, empty or non-numeric values. AgentTranSumResult
 * carries a list of these rows.
 */
package com.ixvaza.agent.common.bean;

public final class DealSummaryBean {
    private String agentName;
    private String agentNum;
    private String belongAgent;
    /**
     * Each base field, such as ewm, has a partner ending in Total; the two are set separately, so
     * nothing keeps them in step.
     */
    private String ewm;
    private String ewmTotal;
    private String id;
    /**
     * Same name and String type as localDate in AgentTranSumBean; no date format is enforced here.
     */
    private String localDate;
    private String pt;
    private String ptTotal;
    /**
     * Stored on its own; no setter of the six Total fields updates it.
     */
    private String total;
    private String vip;
    private String vipTotal;
    private String wx;
    private String wxTotal;
    private String ysf;
    private String ysfTotal;
    private String zfb;
    private String zfbTotal;


    /**
     * Every getter returns the stored String as it is, possibly null; none trims, parses or
     * formats it.
     */
    public final String getAgentName() {
        return agentName;
    }

    public final String getAgentNum() {
        return agentNum;
    }

    public final String getBelongAgent() {
        return belongAgent;
    }

    public final String getEwm() {
        return ewm;
    }

    public final String getEwmTotal() {
        return ewmTotal;
    }

    public final String getId() {
        return id;
    }

    public final String getLocalDate() {
        return localDate;
    }

    public final String getPt() {
        return pt;
    }

    public final String getPtTotal() {
        return ptTotal;
    }

    public final String getTotal() {
        return total;
    }

    public final String getVip() {
        return vip;
    }

    public final String getVipTotal() {
        return vipTotal;
    }

    public final String getWx() {
        return wx;
    }

    public final String getWxTotal() {
        return wxTotal;
    }

    public final String getYsf() {
        return ysf;
    }

    public final String getYsfTotal() {
        return ysfTotal;
    }

    public final String getZfb() {
        return zfb;
    }

    public final String getZfbTotal() {
        return zfbTotal;
    }

    /**
     * Every setter accepts any String, including null or empty, with no checks, so a row can be
     * partly filled.
     */
    public final void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public final void setBelongAgent(String belongAgent) {
        this.belongAgent = belongAgent;
    }

    public final void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public final void setEwmTotal(String ewmTotal) {
        this.ewmTotal = ewmTotal;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public final void setPt(String pt) {
        this.pt = pt;
    }

    public final void setPtTotal(String ptTotal) {
        this.ptTotal = ptTotal;
    }

    public final void setTotal(String total) {
        this.total = total;
    }

    public final void setVip(String vip) {
        this.vip = vip;
    }

    public final void setVipTotal(String vipTotal) {
        this.vipTotal = vipTotal;
    }

    public final void setWx(String wx) {
        this.wx = wx;
    }

    public final void setWxTotal(String wxTotal) {
        this.wxTotal = wxTotal;
    }

    public final void setYsf(String ysf) {
        this.ysf = ysf;
    }

    public final void setYsfTotal(String ysfTotal) {
        this.ysfTotal = ysfTotal;
    }

    public final void setZfb(String zfb) {
        this.zfb = zfb;
    }

    public final void setZfbTotal(String zfbTotal) {
        this.zfbTotal = zfbTotal;
    }
}
