package com.ixvaza.agent.businessmanager.repository.bean;

/**
 * 预警客户详情的一项: label (name) and its value (key)
 */
public final class RiskManagementClientDetailsBean {
    private String name;
    private String key;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
