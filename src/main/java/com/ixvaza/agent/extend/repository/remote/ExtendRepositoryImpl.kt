/*
 * Fetches the extend screen's banners by posting a fixed request to the data-list endpoint, and
 * returns the parsed BannerResult as an Rx Observable.
 */
package com.ixvaza.agent.extend.repository.remote

import com.ixvaza.agent.extend.repository.BannerRepository
import com.ixvaza.agent.extend.repository.bean.request.BannerRequest
import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.main.repository.bean.response.BannerResult
import rx.Observable

class ExtendRepositoryImpl: BannerRepository {
    override fun getBanners(): Observable<BannerResult> {
        val request = BannerRequest("2")
        return ApiClient.post("/basics/getDataList.do", request, BannerResult::class.java)
    }
}
