/*
 * Collects card authentication details in seven String fields, filled through one of two
 * constructors and plain setters. The constructors differ only in whether code is supplied;
 * neither sets merno or entryType, which stay null until their setters are called.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

public final class AuthCardRequest implements Serializable {
    private String screenName;
    private String screenNum;
    private String idnumber;
    private String code;
    private String merno;
    private String resphone;
    private String entryType;

    public final String getCode() {
        return this.code;
    }

    public final String getEntryType() {
        return this.entryType;
    }

    public final String getIdnumber() {
        return this.idnumber;
    }

    public final String getMerno() {
        return this.merno;
    }

    public final String getResphone() {
        return this.resphone;
    }

    public final String getScreenName() {
        return this.screenName;
    }

    public final String getScreenNum() {
        return this.screenNum;
    }

    public final void setCode(final String code) {
        this.code = code;
    }

    public final void setEntryType(final String entryType) {
        this.entryType = entryType;
    }

    public final void setIdnumber(final String idnumber) {
        this.idnumber = idnumber;
    }

    public final void setMerno(final String merno) {
        this.merno = merno;
    }

    public final void setResphone(final String resphone) {
        this.resphone = resphone;
    }

    public final void setScreenName(final String screenName) {
        this.screenName = screenName;
    }

    public final void setScreenNum(final String screenNum) {
        this.screenNum = screenNum;
    }

    /**
     * Parameters come in the order screenName, idnumber, screenNum, resphone, code, which differs
     * from the field order; since all are String, swapping idnumber and screenNum still compiles
     * and stores each value in the other's field.
     */
    public AuthCardRequest(final String screenName, final String idnumber, final String screenNum, final String resphone, final String code) {
        this.screenName = screenName;
        this.screenNum = screenNum;
        this.idnumber = idnumber;
        this.resphone = resphone;
        this.code = code;
    }

    /**
     * Same as the five-argument constructor but leaves code null until setCode is called.
     */
    public AuthCardRequest(final String screenName, final String idnumber, final String screenNum, final String resphone) {
        this.screenName = screenName;
        this.screenNum = screenNum;
        this.idnumber = idnumber;
        this.resphone = resphone;
    }
}
