/*
 * Implements MainRepository by mapping each call to a fixed server path and response class through
 * ApiClient. Update info, messages, notice updates, banners and notifies are all returned as
 * Observables for callers to subscribe to.
 */
package com.ixvaza.agent.main.repository.remote

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.main.repository.MainRepository
import com.ixvaza.agent.main.repository.bean.request.MessagesRequest
import com.ixvaza.agent.main.repository.bean.response.BannerResult
import com.ixvaza.agent.main.repository.bean.response.MessagesResult
import com.ixvaza.agent.main.repository.bean.response.NotifyResult
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.agent.main.repository.bean.response.UpdateNoticeInfoBean
import rx.Observable

/**
 * Each call returns ApiClient.post's result directly. Calls without a request argument post
 * to the path with no body.
 */
class RemoteMainRepository : MainRepository {
    override fun getUpdateInfo(): Observable<UpdateInfoResponse> {
        return ApiClient.post("/forceReplace/getForceReplace.do", UpdateInfoResponse::class.java)
    }

    override fun getMessages(request: MessagesRequest, type: Int): Observable<MessagesResult> {
        // type 0 selects getNoticeList.do, and any other value, such as 1 or -1, selects
        // getNoticeIndoList.do. Both paths post the same request and parse a MessagesResult.
        return ApiClient.post(if(type == 0) "/messgae/getNoticeList.do" else "/messgae/getNoticeIndoList.do", request, MessagesResult::class.java)
    }

    /**
     * Sends the bean as the body and parses only the shared BaseResult, so no notice data comes
     * back.
     */
    override fun submitUpdateNotice(bean: UpdateNoticeInfoBean): Observable<BaseResult> {
        return ApiClient.post("/messgae/updateNoticeInfo.do", bean, BaseResult::class.java)
    }

    override fun getBanners(): Observable<BannerResult> {
        return ApiClient.post("/basics/getDataList.do", BannerResult::class.java)
    }

    override fun getNotifies(): Observable<NotifyResult> {
        return ApiClient.post("/messgae/getSmallMessgae.do", NotifyResult::class.java)
    }

}
