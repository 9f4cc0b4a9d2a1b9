/*
 * Plain holder for two strings, screenIdnum and screenNum, which are written and read only through
 * their matching setters and getters.
 */
package com.ixvaza.agent.mine.repository.bean.response;

public final class PayPassSmsResult {
    private String screenIdnum;
    private String screenNum;

    public final String getScreenIdnum() {
        return screenIdnum;
    }

    public final String getScreenNum() {
        return screenNum;
    }

    public final void setScreenIdnum(String screenIdnum) {
        this.screenIdnum = screenIdnum;
    }

    public final void setScreenNum(String screenNum) {
        this.screenNum = screenNum;
    }
}
