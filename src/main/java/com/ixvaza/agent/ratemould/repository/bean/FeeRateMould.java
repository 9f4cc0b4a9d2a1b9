/*
 * A Serializable bean for one fee-rate template entry, listed by FeeRateInfoResult and delivered
 * through FeeRateMouldCallback; its four String fields start as null.
 */
package com.ixvaza.agent.ratemould.repository.bean;

import java.io.Serializable;

public final class FeeRateMould implements Serializable {

    private String fjfl;
    private String id;
    private String modelname;
    private String modelno;
    /**
     * Getters and setters are final and do no validation, so null or empty strings pass through
     * unchanged.
     */
    public final String getFjfl() {
        return fjfl;
    }
    public final void setFjfl(String fjfl) {
        this.fjfl = fjfl;
    }
    public final String getId() {
        return this.id;
    }
    public final void setId(String id) {
        this.id = id;
    }
    public final String getModelname() {
        return this.modelname;
    }
    public final void setModelname(String modelname) {
        this.modelname = modelname;
    }
    public final String getModelno() {
        return this.modelno;
    }
    public final void setModelno(String modelno) {
        this.modelno = modelno;
    }
}
