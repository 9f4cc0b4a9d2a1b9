/*
 * Holds one agent record as a mutable Serializable bean whose fields all start null except
 * agentStatus, which starts at 0. getStatus is the only method with logic: it turns the numeric
 * agentStatus into a Chinese display label. Every other member is a plain getter or setter.
 */
package com.ixvaza.agent.agentmanager.repository.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public final class AgentInfo implements Serializable {
    private String agentName;//代理商名称
    private String agentNum;//代理商编号
    /**
     * Because of the 0 default, an instance whose status is never set reports "正式" from getStatus.
     */
    private Integer agentStatus = 0;//状态码，文字见 getStatus
    private String applyNum;//申请号
    private String id;
    private String localdate;
    private String xAgentName;
    private String xAgentNum;

    @Nullable
    public final String getAgentName() {
        return this.agentName;
    }

    @Nullable
    public final String getAgentNum() {
        return this.agentNum;
    }

    @Nullable
    public final Integer getAgentStatus() {
        return this.agentStatus;
    }

    @Nullable
    public final String getApplyNum() {
        return this.applyNum;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getLocaldate() {
        return this.localdate;
    }

    @NotNull
    public final String getStatus() {
        return (agentStatus == null || agentStatus != 0) ? (agentStatus == null || agentStatus != 1) ? (agentStatus == null || agentStatus != 2) && (agentStatus == null || agentStatus != 3) ? (agentStatus == null || agentStatus != 4) ? (agentStatus != null && agentStatus == 5) ? "已注销" : "" : "申请打回" : "审核中" : "待上传资质" : "正式";
    }

    @Nullable
    public final String getXAgentName() {
        return this.xAgentName;
    }

    @Nullable
    public final String getXAgentNum() {
        return this.xAgentNum;
    }

    public final void setAgentName(@Nullable String agentName) {
        this.agentName = agentName;
    }

    public final void setAgentNum(@Nullable String agentNum) {
        this.agentNum = agentNum;
    }

    /**
     * Null is accepted here; after setAgentStatus(null), getStatus returns "" rather than failing
     * on unboxing, because every comparison checks for null first.
     */
    public final void setAgentStatus(@Nullable Integer agentStatus) {
        this.agentStatus = agentStatus;
    }

    public final void setApplyNum(@Nullable String applyNum) {
        this.applyNum = applyNum;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setLocaldate(@Nullable String localdate) {
        this.localdate = localdate;
    }

    public final void setXAgentName(@Nullable String xAgentName) {
        this.xAgentName = xAgentName;
    }

    public final void setXAgentNum(@Nullable String xAgentNum) {
        this.xAgentNum = xAgentNum;
    }
}
