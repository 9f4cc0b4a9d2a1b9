/*
 * Serializable wrapper holding the list of banners returned for the home page.
 */
package com.ixvaza.agent.main.repository.bean.response;

import com.ixvaza.agent.uikit.widget.banner.bean.Banner;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 首页bannerbean
 *
 */
public final class BannerResult implements Serializable {
    private List<? extends Banner> getDataList;

    /**
     * Returns the same stored list, viewed as List<Banner>.
     */
    public final List<Banner> getGetDataList() {
        return (List<Banner>) getDataList;
    }

    public final void setGetDataList(List<? extends Banner> list) {
        this.getDataList = list;
    }
}
