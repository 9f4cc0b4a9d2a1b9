/*
 * Serializable result that pairs a list of AgentInfo entries with two count values held as
 * strings. Each setter stores its argument unchanged, so the counts are never parsed or checked
 * here.
 */
package com.ixvaza.agent.agentmanager.repository.bean.response;

import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;

import java.io.Serializable;
import java.util.List;

public final class AgentManagerResult implements Serializable {

    private String couns;

    private String monthCounts;

    /**
     * Null until setGetDataList is called; readers must handle that case.
     */
    private List<AgentInfo> getDataList;

    public final String getCouns() {
        return couns;
    }

    public final List<AgentInfo> getGetDataList() {
        return getDataList;
    }

    public final String getMonthCounts() {
        return monthCounts;
    }

    public final void setCouns(String s) {
        couns = s;
    }

    public final void setGetDataList(List<AgentInfo> list) {
        getDataList = list;
    }

    public final void setMonthCounts(String s) {
        monthCounts = s;
    }

}
