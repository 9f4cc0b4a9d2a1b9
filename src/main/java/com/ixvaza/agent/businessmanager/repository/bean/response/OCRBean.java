/*
 * Holds the values of a recognition result: the legal person's certificate number and name, plus
 * msg, screenNum and status strings. Each field has a plain getter and setter with no validation,
 * so a field that was never set reads as null.
 */
package com.ixvaza.agent.businessmanager.repository.bean.response;

public final class OCRBean {
    /**
     * 法人身份证
     */
    private String legalCerno;
    /**
     * 法人名称
     */
    private String legalName;
    private String msg;
    private String screenNum;
    private String status;

    public final String getLegalCerno() {
        return this.legalCerno;
    }

    public final String getLegalName() {
        return this.legalName;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getScreenNum() {
        return this.screenNum;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setLegalCerno(String legalCerno ) {
        this.legalCerno = legalCerno;
    }

    public final void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setScreenNum(String screenNum) {
        this.screenNum = screenNum;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
