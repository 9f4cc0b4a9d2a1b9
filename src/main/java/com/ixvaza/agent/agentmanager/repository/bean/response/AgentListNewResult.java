/*
 * Serializable holder for one list of AgentInfo entries, read and written through a plain getter
 * and setter with no copying or null checks.
 */
package com.ixvaza.agent.agentmanager.repository.bean.response;

import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;

import java.io.Serializable;
import java.util.List;

public final class AgentListNewResult implements Serializable {

    private List<AgentInfo> getDataList;

    public final List<AgentInfo> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<AgentInfo> list) {
        getDataList = list;
    }

}
