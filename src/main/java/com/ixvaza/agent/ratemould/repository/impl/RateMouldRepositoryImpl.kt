/*
 * Maps each rate-template operation to a fixed server path and posts the given request through
 * ApiClient, returning an rx Observable of the matching response class. The class keeps no state,
 * so calls are independent and may be made in any order. Only setRateMould picks its path at run
 * time, from its type argument.
 */
package com.ixvaza.agent.ratemould.repository.impl

import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.ratemould.repository.RateMouldRepository
import com.ixvaza.agent.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.agent.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldRequest
import com.ixvaza.agent.ratemould.repository.bean.request.SetRateMouldRequest
import com.ixvaza.agent.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.agent.ratemould.repository.bean.response.RateInfoResult
import rx.Observable

class RateMouldRepositoryImpl : RateMouldRepository {

    override fun setRateMould(type: Int, request: SetRateMouldRequest): Observable<BaseResult> {
        // A type of 1 posts to the set-default path; any other value, such as 0 or 2, posts the
        // same request to the delete path.
        val url = if (type == 1) "/agentRate/setDefaultTemplate.do" else "/agentRate/deleteRateInfo.do"
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    override fun addRateMould(request: AddRateMouldRequest): Observable<BaseResult> {
        val url = "/agentRate/addRateInfo.do"
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    override fun queryMyRateInfo(request: MyRateInfoRequest): Observable<MyRateInfoResult> {
        val url = "/agentRate/getRateInfoList.do"
        return ApiClient.post(url, request, MyRateInfoResult::class.java)
    }

    override fun queryRateMouldDetails(request: RateMouldDetailsRequest): Observable<MyRateInfoDetailsResult> {
        val url = "/agentRate/getModelDetailRateInfo.do"
        return ApiClient.post(url, request, MyRateInfoDetailsResult::class.java)
    }

    override fun queryRateMould(request: RateMouldRequest): Observable<RateInfoResult> {
        val url = "/agentRate/getAgentRateList.do"
        return ApiClient.post(url, request, RateInfoResult::class.java)
    }

    /**
     * Takes the same RateMouldRequest as queryRateMould but posts it to a different path and
     * parses the reply as FeeRateInfoResult.
     */
    override fun queryFeeRateInfo(request: RateMouldRequest): Observable<FeeRateInfoResult> {
        val url = "/agentRate/getAgentFeeRateList.do"
        return ApiClient.post(url, request, FeeRateInfoResult::class.java)
    }
}
