/*
 * Carries a record with an id, a msg, a sign, a numeric status, a title and an update time, and is
 * Serializable. The Gson SerializedName annotation maps the JSON key update_time onto updateTime,
 * while the other fields are matched by their Java names.
 */
package com.ixvaza.agent.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class InformBean implements Serializable {
    private String id;
    private String msg;
    private String sign;
    /**
     * Boxed Integer, so it is null when the value is absent; unboxing it into an int without a
     * check throws NullPointerException.
     */
    private Integer status;
    private String title;
    /**
     * Without this annotation Gson would look for a key named updateTime and leave this field null
     * for data keyed update_time.
     */
    @SerializedName("update_time")
    private String updateTime;

    public final String getId() {
        return this.id;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getSign() {
        return this.sign;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
