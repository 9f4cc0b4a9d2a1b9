/*
 * Wraps a single RateInfo object in the fprice field. The getter returns that same object, or null
 * if it was never set.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

import com.ixvaza.agent.businessmanager.repository.bean.RateInfo;

import java.io.Serializable;

public final class GetRateInfoResult implements Serializable{

    

    
    private RateInfo fprice;

    public final RateInfo getFprice() {
        return this.fprice;
    }

    public final void setFprice(RateInfo fprice) {
        this.fprice = fprice;
    }
}
