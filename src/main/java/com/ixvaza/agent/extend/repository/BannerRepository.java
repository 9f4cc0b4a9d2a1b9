package com.ixvaza.agent.extend.repository;

import com.ixvaza.agent.main.repository.bean.response.BannerResult;

import rx.c_2;

public interface BannerRepository {

    /**
     * Data-source side of banner loading, with the same signature as BannerModel.getBanners.
     */
    c_2<BannerResult> getBanners();

}
