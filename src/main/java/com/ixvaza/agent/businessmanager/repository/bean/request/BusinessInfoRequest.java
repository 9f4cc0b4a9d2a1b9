/*
 * Carries one merno, with a lower-case n, set in the constructor; the setter replaces it without
 * any check, null included.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class BusinessInfoRequest implements Serializable {
    private String merno;

    public BusinessInfoRequest(String merno) {
        this.merno = merno;
    }

    public final String getMerno() {
        return this.merno;
    }

    public final void setMerno(String merno) {
        this.merno = merno;
    }

}
