/*
 * A Serializable bean for one rate template from the general query, listed by RateInfoResult and
 * delivered through RateMouldCallback. It holds seven String fields, three of which, id, modelname
 * and modelno, share their names with fields in FeeRateMould.
 */
package com.ixvaza.agent.ratemould.repository.bean;

import java.io.Serializable;

public final class RateMould implements Serializable {

    /**
     * Every value is kept as a String, so any numeric use has to parse it and handle null or
     * malformed text itself.
     */
    private String dlfl;
    private String id;
    private String jjfd;
    private String jjfl;
    private String modelname;
    private String modelno;
    private String ysffl;

    public final String getDlfl() {
        return this.dlfl;
    }
    public final void setDlfl(String dlfl) {
        this.dlfl = dlfl;
    }
    public final String getId() {
        return this.id;
    }
    public final void setId(String id) {
        this.id = id;
    }
    public final String getJjfd() {
        return this.jjfd;
    }
    public final void setJjfd(String jjfd) {
        this.jjfd = jjfd;
    }
    public final String getJjfl() {
        return this.jjfl;
    }
    public final void setJjfl(String jjfl) {
        this.jjfl = jjfl;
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
    public final String getYsffl() {
        return this.ysffl;
    }
    public final void setYsffl(String ysffl) {
        this.ysffl = ysffl;
    }
}
