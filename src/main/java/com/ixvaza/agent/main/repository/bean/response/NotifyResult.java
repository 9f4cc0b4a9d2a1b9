/*
 * Serializable wrapper for the notification list, held as HeadlineBean items.
 */
package com.ixvaza.agent.main.repository.bean.response;

import com.google.gson.annotations.SerializedName;
import com.ixvaza.agent.main.repository.bean.HeadlineBean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 消息通知
 *
 */

public final class NotifyResult implements Serializable {
    /**
     * The JSON key "getDataList" fills notifyList, the same key MessagesResult reads.
     */
    @SerializedName("getDataList")
    private List<HeadlineBean> notifyList;

    public final List<HeadlineBean> getNotifyList() {
        return this.notifyList;
    }

    public final void setNotifyList(List<HeadlineBean> list) {
        this.notifyList = list;
    }
}
