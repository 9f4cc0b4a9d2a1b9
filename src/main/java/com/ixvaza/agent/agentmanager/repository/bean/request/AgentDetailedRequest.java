/*
 * Wraps the agent number sent to AgentRepository.queryAgentDetail. The one constructor assigns it
 * with no null check, so nothing here backs the @NotNull on getAgentNum.
 */
package com.ixvaza.agent.agentmanager.repository.bean.request;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class AgentDetailedRequest implements Serializable {
    private String agentNum;

    @NotNull
    public final String getAgentNum() {
        return this.agentNum;
    }

    public final void setAgentNum(@NotNull String agentNum) {
        this.agentNum = agentNum;
    }

    public AgentDetailedRequest(String agentNum) {
        super();
        this.agentNum = agentNum;
    }
}
