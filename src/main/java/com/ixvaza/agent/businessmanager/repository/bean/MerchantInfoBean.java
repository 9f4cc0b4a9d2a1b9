/*
 * Holds four strings for one merchant record, each null until set, with plain assignment and no
 * parsing or validation. Unlike several sibling beans, it does not implement Serializable.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class MerchantInfoBean {

    private String vipStatus;
    private String linkMan;
    private String linkPhone;
    /**
     * attestationDate is raw text with no date format enforced, so callers must parse it
     * themselves.
     */
    private String attestationDate;

    public final String getAttestationDate(){
        return attestationDate;
    }

    public final String getLinkMan(){
        return linkMan;
    }

    public final String getLinkPhone(){
        return linkPhone;
    }

    public final String getVipStatus(){
        return vipStatus;
    }

    public final void setAttestationDate(String attestationDate){
        this.attestationDate = attestationDate;
    }

    public final void setLinkMan(String linkMan){
        this.linkMan = linkMan;
    }

    public final void setLinkPhone(String linkPhone){
        this.linkPhone = linkPhone;
    }

    public final void setVipStatus(String vipStatus){
        this.vipStatus = vipStatus;
    }

}
