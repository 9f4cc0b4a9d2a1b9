/*
 * Wraps a single screenNum string; the only constructor takes it, so there is no no-argument way
 * to build one, and the setter can replace it later.
 */
package com.ixvaza.agent.mine.repository.bean.request;

import java.io.Serializable;

/**
 *    ==========================================
 *    desc  :   卡bin查询请求
 *    ==========================================
 */
public final class CardBinRequest implements Serializable {
    private String screenNum;

    public final String getScreenNum() {
        return this.screenNum;
    }

    public final void setScreenNum(final String screenNum) {
        this.screenNum = screenNum;
    }

    public CardBinRequest(final String screenNum) {
        this.screenNum = screenNum;
    }
}
