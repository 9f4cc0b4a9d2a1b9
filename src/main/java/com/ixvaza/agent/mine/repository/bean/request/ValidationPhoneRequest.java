/*
 * Carries a single adminName string, null until setAdminName is called.
 */
package com.ixvaza.agent.mine.repository.bean.request;

public final class ValidationPhoneRequest {

    private String adminName;

    public final String getAdminName() {
        return this.adminName;
    }

    public final void setAdminName(final String adminName) {
        this.adminName = adminName;
    }
}
