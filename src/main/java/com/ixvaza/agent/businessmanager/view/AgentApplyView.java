/*
 * View callback for a list of AgentApplyResult.Data items with an isEnd flag, or a separate empty
 * state.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.response.AgentApplyResult;

import java.util.List;

public interface AgentApplyView {

    void showAgentApplies(List<AgentApplyResult.Data> list, boolean isEnd);

    void showEmpty();
}
