/*
 * Wraps one merno string. The only constructor requires it, so there is no no-argument instance,
 * and setMerno can replace it later.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class GetMerchantRateBean {

    private String merno;

    public GetMerchantRateBean(String merno) {
        this.merno = merno;
    }

    public final String getMerno(){
        return merno;
    }

    public final void setMerno(String merno){
        this.merno = merno;
    }
}
