/*
 * Holds one string flag, read through isFlowFee and written through setFlowFee; the value is never
 * parsed as a boolean.
 */
package com.ixvaza.agent.common.bean.response;

public final class IsFlowFeeResult{
    private String isFlowFee;

    public final String isFlowFee() {
        return isFlowFee;
    }
    public final void setFlowFee(String flowFee) {
        this.isFlowFee = flowFee;
    }
}
