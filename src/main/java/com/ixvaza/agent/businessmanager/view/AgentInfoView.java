/*
 * View callback for agent lists, a no-info state, and an AgentInfoStepsBean of steps.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.AgentInfoBean;
import com.ixvaza.agent.businessmanager.repository.bean.AgentInfoStepsBean;

import java.util.List;

public interface AgentInfoView {

    void showNoAgentInfo();

    /**
     * isNext and isRefresh arrive as separate flags with each delivered list.
     */
    void showAgentInfos(List<AgentInfoBean> list, boolean isNext, boolean isRefresh);

    void showAgentSteps(AgentInfoStepsBean steps);
}
