/*
 * Holds six String fields, pageNo among them, set in one constructor call. Unlike the
 * AddEnterPrise and AddPersonal beans, it does not implement Serializable.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public final class AgentApplyPosRequest {
    private String agentNum;
    private String xAgentNum;
    private String applyType;
    private String result;
    private String handleRs;
    /**
     * pageNo is a String here, while AgentApplyRequest keeps it as an Integer, so a numeric page
     * must be turned into text by the caller.
     */
    private String pageNo;

    public AgentApplyPosRequest(String agentNum, String xAgentNum, String applyType, String result, String handleRs, String pageNo) {
        this.agentNum = agentNum;
        this.xAgentNum = xAgentNum;
        this.applyType = applyType;
        this.result = result;
        this.handleRs = handleRs;
        this.pageNo = pageNo;
    }

    public final String getAgentNum() {
        return this.agentNum;
    }

    public final String getApplyType() {
        return this.applyType;
    }

    public final String getHandleRs() {
        return this.handleRs;
    }

    public final String getPageNo() {
        return this.pageNo;
    }

    public final String getResult() {
        return this.result;
    }

    /**
     * The accessor uses a capital X (getXAgentNum), while AgentApplyRequest names its accessor
     * getxAgentNum for the same field name.
     */
    public final String getXAgentNum() {
        return this.xAgentNum;
    }

    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public final void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public final void setHandleRs(String handleRs) {
        this.handleRs = handleRs;
    }

    public final void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final void setXAgentNum(String xAgentNum) {
        this.xAgentNum = xAgentNum;
    }

}
