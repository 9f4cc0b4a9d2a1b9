package com.ixvaza.agent.main.callback;

import com.ixvaza.agent.main.repository.bean.Messages;

import java.util.List;

/**
 * @desc 消息内容回调
 *
 */
public interface MessagesCallback {

    /**
     * Delivers a page of messages, whether the load succeeded, and whether it replaces (refresh)
     * or extends the list.
     */
    void showMessages(List<Messages> messagesList, boolean success, boolean isRefresh);

}
