package com.ixvaza.agent.businessmanager.repository.bean.request;

/**
 * 删除代理商认证步骤：id of the unfinished record
 */
public final class DeleteStepsRequest {
    private String id;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
