package com.ixvaza.agent.extend.model;

import com.ixvaza.agent.main.repository.bean.response.BannerResult;

import rx.Observable;

public interface BannerModel {

    /**
     * Returns the banner result wrapped in Observable; the caller decides when and where to consume it.
     */
    Observable<BannerResult> getBanners();

}
