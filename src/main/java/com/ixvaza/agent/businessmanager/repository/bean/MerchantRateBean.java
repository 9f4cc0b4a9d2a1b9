/*
 * Holds thirteen string values for one merchant, alongside its merno, with plain getters and
 * setters and no computation. Every value starts null and stays text, so any numeric content must
 * be parsed by the caller. The class does not implement Serializable.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class MerchantRateBean {

   private String dfl;
    private String fj;
    private String jfd;
    private String jfj;
    private String jfl;
    private String merno;
    /**
     * The v-prefixed fields vfj, vjfd, vjfj, vjfl and vdfl sit beside the unprefixed fj, jfd, jfj,
     * jfl and dfl. Each is stored separately, and nothing here copies one into another or checks
     * that they agree.
     */
    private String vfj;
    private String vjfd;
    private String vjfj;
    private String vjfl;
    private String vdfl;
    /**
     * ydfl has no v-prefixed counterpart, so the prefixed and unprefixed groups are not a
     * one-to-one match.
     */
    private String ydfl;
    private String merType;

    public final String getDfl(){
        return dfl;
    }

    public final String getFj(){
        return fj;
    }
    public final String getJfd(){
        return jfd;
    }
    public final String getJfj(){
        return jfj;
    }
    public final String getJfl(){
        return jfl;
    }
    public final String getMerno(){
        return merno;
    }
    public final String getYdfl(){
        return ydfl;
    }
    public final String getVfj(){
        return vfj;
    }
    public final String getVdfl(){
        return vdfl;
    }
    public final String getVjfd(){
        return vjfd;
    }
    public final String getVjfj(){
        return vjfj;
    }
    public final String getVjfl(){
        return vjfl;
    }

    public final void setDfl(String dfl){
        this.dfl = dfl;
    }
    public final void setFj(String fj){
        this.fj = fj;
    }
    public final void setJfd(String jfd){
        this.jfd = jfd;
    }
    public final void setJfj(String jfj){
        this.jfj = jfj;
    }
    public final void setJfl(String jfl){
        this.jfl = jfl;
    }
    public final void setMerno(String merno){
        this.merno = merno;
    }

    public final void setVdfl(String vdfl){
        this.vdfl = vdfl;
    }
    public final void setVfj(String vfj){
        this.vfj = vfj;
    }
    public final void setVjfd(String vjfd){
        this.vjfd = vjfd;
    }
    public final void setVjfj(String vjfj){
        this.vjfj = vjfj;
    }
    public final void setVjfl(String vjfl){
        this.vjfl = vjfl;
    }
    public final void setYdfl(String ydfl){
        this.ydfl = ydfl;
    }

    /**
     * merType's accessors come after the other setters but behave the same way: plain return and
     * assignment, with null allowed.
     */
    public final String getMerType(){
        return merType;
    }

    public final void setMerType(String merType){
        this.merType = merType;
    }

}
