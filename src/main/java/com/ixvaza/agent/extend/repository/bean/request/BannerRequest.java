/*
 * Serializable request holding the molds value sent when fetching banners; the constructor sets it
 * and the setter can replace it.
 */
package com.ixvaza.agent.extend.repository.bean.request;

import java.io.Serializable;

/**
 * 获取广告请求参数
 */

public final class BannerRequest implements Serializable {
    private String molds;

    public BannerRequest(String molds) {
        this.molds = molds;
    }

    public final String getMolds() {
        return molds;
    }

    public final void setMolds(String molds) {
        this.molds = molds;
    }


}
