/*
 * Holds a page number, an applyType and an xAgentName filter. Unlike the other request beans in
 * this package, it does not implement Serializable.
 */
package com.ixvaza.agent.agentmanager.repository.bean.request;

import org.jetbrains.annotations.NotNull;

public final class FinishApplyRequest {
    private String applyType;
    private int pageNo;
    private String xAgentName = "";

    @NotNull
    public final String getApplyType() {
        return this.applyType;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    @NotNull
    public final String getXAgentName() {
        return this.xAgentName;
    }

    public final void setApplyType(@NotNull String applyType) {
        this.applyType = applyType;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setXAgentName(@NotNull String xAgentName) {
        this.xAgentName = xAgentName;
    }

    /**
     * Takes pageNo, applyType and xAgentName in that order; the "" default for xAgentName is
     * overwritten here, so the filter is whatever the caller passes.
     */
    public FinishApplyRequest(int pageNo, @NotNull String applyType, @NotNull String xAgentName) {
        super();
        this.pageNo = pageNo;
        this.xAgentName = xAgentName;
        this.applyType = applyType;
    }
}
