package com.ixvaza.agent.extend.model;

import com.ixvaza.agent.main.repository.bean.response.BannerResult;

import rx.c_2;

public interface BannerModel {

    /**
     * Returns the banner result wrapped in c_2; the caller decides when and where to consume it.
     */
    c_2<BannerResult> getBanners();

}
