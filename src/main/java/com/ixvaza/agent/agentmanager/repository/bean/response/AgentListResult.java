/*
 * Serializable wrapper around a single AgentInfo list; the setter stores the given reference as is
 * and the getter hands that same reference back.
 */
package com.ixvaza.agent.agentmanager.repository.bean.response;

import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;

import java.io.Serializable;
import java.util.List;

public final class AgentListResult implements Serializable{

    private List<AgentInfo> getAgent;

    public final List<AgentInfo> getGetAgent() {
        return getAgent;
    }

    public final void setGetAgent(List<AgentInfo> ag) {
        getAgent = ag;
    }

}
