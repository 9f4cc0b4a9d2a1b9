/*
 * Mutable counterpart that is built with the no-argument constructor and filled through setters.
 * Every field starts null.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public class AgentApplyRequest {

    private String agentNum;
    private String applyType;
    private String handleRs;
    /**
     * Integer rather than String, so a page of 0 is a real value and an unset page is null.
     */
    private Integer pageNo;
    private String result;
    private String xAgentNum;

    public String getAgentNum() {
        return agentNum;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getHandleRs() {
        return handleRs;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public String getResult() {
        return result;
    }

    /**
     * Lower-case x after get, unlike AgentApplyPosRequest's getXAgentNum; code that calls either
     * by name must use the exact spelling.
     */
    public String getxAgentNum() {
        return xAgentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setHandleRs(String handleRs) {
        this.handleRs = handleRs;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setxAgentNum(String xAgentNum) {
        this.xAgentNum = xAgentNum;
    }
}
