/*
 * Plain holder for two counts kept as strings, a total and a surplus; nothing parses or checks
 * them, so any text, including null, passes through unchanged.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

public class MachineCountResult {
    private String count;
    private String surplusCount;

    public String getCount() {
        return count;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }
}
