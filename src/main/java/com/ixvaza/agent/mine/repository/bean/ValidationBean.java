package com.ixvaza.agent.mine.repository.bean;

import java.io.Serializable;

/**
 * 登录名校验结果：status 1 可用，2 已存在
 */
public final class ValidationBean implements Serializable {
    private String status;

    public final String getStatus() {
        return status;
    }
}
