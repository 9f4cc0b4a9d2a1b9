/*
 * Carries the page number and date range for AgentRepository.queryAgentManagerList. The dates are
 * kept as plain strings with no parsing, format or ordering check, so a start date after the end
 * date passes through unchanged.
 */
package com.ixvaza.agent.agentmanager.repository.bean.request;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class AgentManagerRequest implements Serializable {
    private String endDate;
    private int pageNo;
    private String startDate;

    @NotNull
    public final String getEndDate() {
        return this.endDate;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    @NotNull
    public final String getStartDate() {
        return this.startDate;
    }

    public final void setEndDate(@NotNull String endDate) {
        this.endDate = endDate;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setStartDate(@NotNull String startDate) {
        this.startDate = startDate;
    }

    /**
     * Arguments go in the order pageNo, startDate, endDate, unlike the field order; swapping the
     * two date strings still compiles.
     */
    public AgentManagerRequest(int pageNo, String startDate, String endDate) {
        super();
        this.pageNo = pageNo;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
