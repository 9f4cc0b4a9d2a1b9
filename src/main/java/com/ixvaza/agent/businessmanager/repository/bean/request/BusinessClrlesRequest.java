/*
 * Carries one creditCode, set in the constructor and replaceable through the setter. The class is
 * final and Serializable and stores any value unchecked.
 */
package com.ixvaza.agent.businessmanager.repository.bean.request;

import java.io.Serializable;

public final class BusinessClrlesRequest implements Serializable {
    private String creditCode;

    public BusinessClrlesRequest(String creditCode) {
        this.creditCode = creditCode;
    }

    public final String getCreditCode() {
        return this.creditCode;
    }

    public final void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

}
