/*
 * Serializable wrapper for a page of Messages returned by the messages query.
 */
package com.ixvaza.agent.main.repository.bean.response;

import com.google.gson.annotations.SerializedName;
import com.ixvaza.agent.main.repository.bean.Messages;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 消息返回结果类
 *
 */
public final class MessagesResult implements Serializable {
    /**
     * Maps the JSON key "getDataList" onto messagesList, so that key fills the list.
     */
    @SerializedName("getDataList")
    private List<Messages> messagesList;

    public final List<Messages> getMessagesList() {
        return this.messagesList;
    }

    public final void setMessagesList(List<Messages> list) {
        this.messagesList = list;
    }
}
