/*
 * Carries the merType filter for queryMyRateInfo; unlike three of the request beans here, it is
 * not Serializable.
 */
package com.ixvaza.agent.ratemould.repository.bean.request;

public final class MyRateInfoRequest {

    public MyRateInfoRequest(String merType) {
        this.merType = merType;
    }

    private String merType;

    public final String getMerType() {
        return merType;
    }

    public final void setMerType(String merType) {
        this.merType = merType;
    }

}
