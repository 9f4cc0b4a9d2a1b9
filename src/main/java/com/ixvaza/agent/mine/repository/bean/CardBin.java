/*
 * Java-serializable holder of four strings, bank name and bank type among them, each read and
 * written through plain final accessors that perform no checks. Every field starts null and stays
 * null until its setter runs, so callers must handle missing values.
 */
package com.ixvaza.agent.mine.repository.bean;

import java.io.Serializable;

public final class CardBin implements Serializable {
    private String noth;
    private String ar;
    private String bankname;
    private String banktype;

    public final String getAr() {
        return ar;
    }

    public final String getBankname() {
        return bankname;
    }

    public final String getBanktype() {
        return banktype;
    }

    public final String getNoth() {
        return noth;
    }

    public final void setAr(String str) {
        ar = str;
    }

    public final void setBankname(String str) {
        bankname = str;
    }

    public final void setBanktype(String str) {
        banktype = str;
    }

    public final void setNoth(String str) {
        noth = str;
    }
}
