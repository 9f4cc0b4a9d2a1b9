/*
 * Serializable response holder that bundles several login values: a User, a message count, a
 * region list, the today and yesterday strings, an isDQ string and a nested UplayBean. Each field
 * is a plain value with a matching getter and setter, and no checks or conversions happen on the
 * way in or out.
 */
package com.ixvaza.agent.mine.repository.bean.response;

import com.ixvaza.agent.kernel.data.storage.bean.User;

import java.io.Serializable;
import java.util.ArrayList;

public final class LoginResult implements Serializable {
    private User adminInfo;
    private String msgCount;
    private String isDQ;
    private ArrayList<String> regionList;
    private String today;
    private UplayBean Uplay;
    private String yesterday;

    public final User getAdminInfo() {
        return adminInfo;
    }

    public final String getMsgCount() {
        return msgCount;
    }

    /**
     * The getter is named isDQ and the setter setDQ, but the value is the raw String, not a
     * boolean, so callers get text back.
     */
    public final String isDQ() {
        return isDQ;
    }

    public final ArrayList<String> getRegionList() {
        return regionList;
    }

    public final String getToday() {
        return today;
    }

    /**
     * The field name Uplay starts with a capital letter, unlike the other fields, but the
     * accessors still use the usual getUplay and setUplay names.
     */
    public final UplayBean getUplay() {
        return Uplay;
    }

    public final String getYesterday() {
        return yesterday;
    }

    public final void setAdminInfo(User adminInfo) {
        this.adminInfo = adminInfo;
    }

    public final void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public final void setDQ(String isDQ) {
        this.isDQ = isDQ;
    }

    public final void setRegionList(ArrayList<String> regionList) {
        this.regionList = regionList;
    }

    public final void setToday(String today) {
        this.today = today;
    }

    public final void setUplay(UplayBean Uplay) {
        this.Uplay = Uplay;
    }

    public final void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }
}
