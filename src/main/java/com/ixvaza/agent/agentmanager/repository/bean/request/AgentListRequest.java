/*
 * Carries the page number and name filter for AgentRepository.queryAgentList, in the same order
 * that AgentModel.queryAgentList receives them.
 */
package com.ixvaza.agent.agentmanager.repository.bean.request;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class AgentListRequest implements Serializable {
    private String agentName = "";
    private int pageNo;

    @NotNull
    public final String getAgentName() {
        return this.agentName;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final void setAgentName(@NotNull String agentName) {
        this.agentName = agentName;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public AgentListRequest(int pageNo, String agentName) {
        super();
        this.pageNo = pageNo;
        this.agentName = agentName;
    }
}
