/*
 * Holder for one oldPass string, read and written through a single getter and setter pair.
 */
package com.ixvaza.agent.mine.repository.bean.response;

public final class ValidationPayPassResult {
    private String oldPass;

    public final String getOldPass() {
        return oldPass;
    }

    public final void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }
}
