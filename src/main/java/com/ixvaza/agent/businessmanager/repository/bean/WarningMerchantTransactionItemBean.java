/*
 * Holds one row of merchant data as six strings: a merNo, a type, a link man and link phone, and a
 * zagent name and number. Each value is stored and returned as given, with no validation, so a
 * null, empty or malformed phone or number passes through unchanged. Every field is null until its
 * setter runs.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

public final class WarningMerchantTransactionItemBean {

    private String linkMan;
    private String linkPhone;
    private String merNo;
    /**
     * The type is free text, so this class places no limit on which type values are allowed.
     */
    private String type;
    private String zagentName;
    private String zagentNum;

    public final String getLinkMan() {
        return linkMan;
    }

    public final String getLinkPhone() {
        return linkPhone;
    }

    public final String getMerNo() {
        return merNo;
    }

    public final String getType() {
        return type;
    }

    public final String getZagentName() {
        return zagentName;
    }

    public final String getZagentNum() {
        return zagentNum;
    }

    public final void setLinkMan(String value) {
        linkMan = value;
    }

    public final void setLinkPhone(String value) {
        linkPhone = value;
    }

    public final void setMerNo(String value) {
        merNo = value;
    }

    public final void setType(String value) {
        type = value;
    }

    public final void setZagentName(String value) {
        zagentName = value;
    }

    public final void setZagentNum(String value) {
        zagentNum = value;
    }

}
