/*
 * Holds an agent name filter and a page number. The class has only the implicit no-argument
 * constructor, so both values are filled in through the setters.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

/**
    获取直属或下级代理商列表
 
 */
public final class QueryAgentInfoRequest{

    
    private String agentName;
    
    /**
     * This is an Integer rather than an int, so it stays null until setPageNo is called.
     */
    private Integer pageNo;

    public final String getAgentName() {
        return this.agentName;
    }

    public final Integer getPageNo() {
        return this.pageNo;
    }

    public final void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
