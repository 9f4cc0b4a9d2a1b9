/*
 * Serializable request bean carrying the page number for a messages query.
 */
package com.ixvaza.agent.main.repository.bean.request;

import java.io.Serializable;

/**
 * @desc 消息传递bean类
 *
 */
public final class MessagesRequest implements Serializable {

    /**
     * The no-argument form leaves pageNo at 0 until setPageNo is called.
     */
    public MessagesRequest(){}

    public MessagesRequest(int pageNo) {
        this.pageNo = pageNo;
    }

    private int pageNo;

    public final int getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(int i) {
        this.pageNo = i;
    }
}
