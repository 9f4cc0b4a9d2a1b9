/*
 * Combines a record count with two lists, one of AgentInfo and one of BusinessInfo, each set
 * independently through its own setter.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo;

import java.io.Serializable;
import java.util.List;

public final class BusinessListResult implements Serializable{

    

    
    /**
     * counts starts at 0 for a new object, but setCounts also accepts null. The value is stored as
     * given and is not tied to the size of either list.
     */
    private Integer counts = 0;
    /**
     * Both lists stay null until they are set.
     */
    private List<AgentInfo> getAgent;
    private List<BusinessInfo> getDataList;

    public final Integer getCounts() {
        return this.counts;
    }

    public final List<AgentInfo> getGetAgent() {
        return this.getAgent;
    }

    public final List<BusinessInfo> getGetDataList() {
        return this.getDataList;
    }

    public final void setCounts(Integer counts) {
        this.counts = counts;
    }

    public final void setGetAgent(List<AgentInfo> getAgent) {
        this.getAgent = getAgent;
    }

    public final void setGetDataList(List<BusinessInfo> getDataList) {
        this.getDataList = getDataList;
    }
}
