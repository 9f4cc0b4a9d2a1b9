/*
 * One row of a withdrawal-application list, holding seven strings: agent name and number, apply
 * time, id, contact, remarks and status, each behind plain accessors. Unlike the card and account
 * beans it is not Serializable, so it cannot be passed through Java serialization.
 */
package com.ixvaza.agent.mine.repository.bean;

public final class WithdrawalManageListItemResult {
    private String agentName;
    private String agentNum;
    private String applyTime;
    private String id;
    private String linkMan;
    private String remarks;
    /**
     * status is free text: the class defines no allowed values, so callers comparing it must match
     * the exact strings the data source sends.
     */
    private String status;

    public final String getAgentName() {
        return agentName;
    }

    public final String getAgentNum() {
        return agentNum;
    }

    public final String getApplyTime() {
        return applyTime;
    }

    public final String getId() {
        return id;
    }

    public final String getLinkMan() {
        return linkMan;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final String getStatus() {
        return status;
    }

    public final void setAgentName(String str) {
        agentName = str;
    }

    public final void setAgentNum(String str) {
        agentNum = str;
    }

    public final void setApplyTime(String str) {
        applyTime = str;
    }

    public final void setId(String str) {
        id = str;
    }

    public final void setLinkMan(String str) {
        linkMan = str;
    }

    public final void setRemarks(String str) {
        remarks = str;
    }

    public final void setStatus(String str) {
        status = str;
    }
}
