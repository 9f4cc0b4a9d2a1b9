/*
 * A Serializable query bean shared by queryRateMould and queryFeeRateInfo, carrying a name filter,
 * an optional type and a page number.
 */
package com.ixvaza.agent.ratemould.repository.bean.request;

import java.io.Serializable;

public final class RateMouldRequest implements Serializable {

    /**
     * The two-argument form leaves modeltype null; for example, new RateMouldRequest("x", 1) gives
     * modelname x, modeltype null and pageNo 1.
     */
    public RateMouldRequest(String modelname, int pageNo) {
        this.modelname = modelname;
        this.pageNo = pageNo;
    }

    public RateMouldRequest(String modelname, String modeltype, int pageNo) {
        this.modelname = modelname;
        this.modeltype = modeltype;
        this.pageNo = pageNo;
    }

    private String modelname;
    public final String getModelname() {
        return this.modelname;
    }
    public final void setModelname(String modelname) {
        this.modelname = modelname;
    }

    private String modeltype;
    public final String getModeltype() {
        return this.modeltype;
    }
    public final void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    /**
     * pageNo is a primitive int, so it can never be null, and both constructors set it explicitly.
     */
    private int pageNo;
    public final int getPageNo() {
        return this.pageNo;
    }
    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

}
