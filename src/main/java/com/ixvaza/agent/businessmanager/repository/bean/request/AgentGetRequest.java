/*
 * Mutable holder of an agent name and page number, created empty and filled through setters. Both
 * start null, and pageNo is boxed.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public class AgentGetRequest {

    private String agentName;
    private Integer pageNo;

    public String getAgentName() {
        return agentName;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

}
