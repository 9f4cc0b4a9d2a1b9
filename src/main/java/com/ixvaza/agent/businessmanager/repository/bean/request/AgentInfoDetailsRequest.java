/*
 * Holds one agent number, starting null and set only through the setter.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

public final class AgentInfoDetailsRequest {
    private String agentNum;

    public final String getAgentNum() {
        return this.agentNum;
    }

    public final void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }
}
