package com.ixvaza.agent.mine.repository.bean.response;

import java.io.Serializable;

/**
 * 提现协议地址
 */
public final class WithdrawalAgreementUrlResult implements Serializable {
    private String url;

    public final String getUrl() {
        return url;
    }
}
