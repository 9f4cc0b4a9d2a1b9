/*
 * Delivers a list of AgentInfo to its single onResult method, so a lambda can implement it.
 */
package com.ixvaza.agent.common.callback2;

import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;

import java.util.List;

public interface AgentInfoListCallback {

    void onResult(List<AgentInfo> result);

}
