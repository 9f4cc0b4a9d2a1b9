/*
 * Screen contract for the agent list. showAgents takes a page plus hasMore and firstPage flags,
 * showMessage takes a nullable code and text, and dismissProgress is a separate call with no
 * arguments.
 */
package com.ixvaza.agent.agentmanager.view;

import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface AgentListView {
    void showAgents(@Nullable List<AgentInfo> dataList, boolean hasMore, boolean firstPage);

    void showMessage(@Nullable String code, @Nullable String message);

    void dismissProgress();
}
