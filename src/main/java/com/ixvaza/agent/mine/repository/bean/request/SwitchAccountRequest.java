/*
 * Holds a userType and userNum pair as Strings, set by the two-argument constructor and changeable
 * through setters.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

public final class SwitchAccountRequest implements Serializable {

    private String userType;
    private String userNum;

    public final String getUserNum() {
        return this.userNum;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final void setUserNum(final String userNum) {
        this.userNum = userNum;
    }

    public final void setUserType(final String userType) {
        this.userType = userType;
    }

    /**
     * Order is userType first, then userNum; both are Strings, so swapped arguments compile and
     * store each in the other's field.
     */
    public SwitchAccountRequest(final String userType, final String userNum) {
        this.userType = userType;
        this.userNum = userNum;
    }
}
