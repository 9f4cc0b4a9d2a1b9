/*
 * Serializable message record with content, icon, title, read state, id and two time strings.
 */
package com.ixvaza.agent.main.repository.bean;

import com.ixvaza.agent.component.util.CollectionUtils;

import java.io.Serializable;

/**
 * @desc 消息bean类
 *
 */
public final class Messages implements Serializable {

    private String content;
    private String icon;
    private String dateTime;
    private String createTime;
    private String title;
    /**
     * Read state is kept as a String, not a boolean, and is returned unchanged.
     */
    private String read;
    private int id;

    public final String getContent() {
        return this.content;
    }

    /**
     * Falls back to dateTime when CollectionUtils reports createTime as empty. For example, if
     * createTime is reported empty and dateTime is "x", the result is "x"; otherwise createTime is
     * returned as is.
     */
    public final String getCreateTime() {
        if (CollectionUtils.isEmpty((Object) this.createTime)) {
            return this.dateTime;
        }
        return this.createTime;
    }

    /**
     * Returns the raw dateTime with no fallback, unlike getCreateTime.
     */
    public final String getDateTime() {
        return this.dateTime;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final String getRead() {
        return this.read;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setCreateTime(String str) {
        this.createTime = str;
    }

    public final void setDateTime(String str) {
        this.dateTime = str;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setRead(String str) {
        this.read = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
