package com.ixvaza.agent.mine.repository.bean.response;

import java.io.Serializable;

/**
 * 结算卡id，作为请求体发送
 */
public final class CardIDBean implements Serializable {
    private String id;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
