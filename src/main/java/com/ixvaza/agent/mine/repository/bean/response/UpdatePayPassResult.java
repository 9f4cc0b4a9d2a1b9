package com.ixvaza.agent.mine.repository.bean.response;

import java.io.Serializable;

/**
 * 新支付密码（已加密），作为请求体发送
 */
public final class UpdatePayPassResult implements Serializable {
    private String pwd;

    public final String getPwd() {
        return pwd;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
