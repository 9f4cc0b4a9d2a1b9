/*
 * Supplies banner results as an RxJava Observable that callers subscribe to.
 */
package com.ixvaza.agent.extend.repository;

import com.ixvaza.agent.main.repository.bean.response.BannerResult;

import rx.Observable;

public interface BannerRepository {

    Observable<BannerResult> getBanners();

}
