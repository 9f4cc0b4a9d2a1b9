/*
 * Holds an id, agentNum and status as Strings with plain accessors; with no constructor declared,
 * all three start null and are filled by setters.
 */
package com.ixvaza.agent.mine.repository.bean.request;

public final class WithdrawalManageAuditRequest {
    private String id;
    private String agentNum;
    /**
     * Kept as free text; no set of allowed status values is enforced here.
     */
    private String status;

    public final String getAgentNum() {
        return this.agentNum;
    }

    public final String getId() {
        return this.id;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setAgentNum(final String agentNum) {
        this.agentNum = agentNum;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }
}
