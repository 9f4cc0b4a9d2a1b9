/*
 * Callback for one loaded page of agents, with the same parameters as AgentListView.showAgents;
 * the list may be null.
 */
package com.ixvaza.agent.agentmanager.view;

import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface AgentListListener {
    void onAgentsLoaded(@Nullable List<AgentInfo> dataList, boolean hasMore, boolean firstPage);
}
