package com.ixvaza.agent.main.repository.bean.response;

import java.io.Serializable;

/**
 * 已读通知请求：消息id
 */
public final class UpdateNoticeInfoBean implements Serializable {
    private String id;

    public final void setId(String id) {
        this.id = id;
    }
}
