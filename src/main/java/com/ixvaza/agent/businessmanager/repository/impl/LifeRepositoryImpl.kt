/*
 * Routes the two MCC lookups to the server. The main MCC types come from a parameterless GET, and
 * the detail list is posted with the caller's LifeListRequest; both return ApiClient's Observable
 * unchanged.
 */
package com.ixvaza.agent.businessmanager.repository.impl

import com.ixvaza.agent.businessmanager.repository.LifeMccRepository
import com.ixvaza.agent.businessmanager.repository.bean.request.LifeListRequest
import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccListResult
import com.ixvaza.agent.businessmanager.repository.bean.response.LifeMccTypeResult
import com.ixvaza.agent.kernel.network.ApiClient

import rx.Observable

/**
 * 业务管理模块协议接口
 */
internal class LifeRepositoryImpl : LifeMccRepository {
    override fun queryLifeMccTypes(): Observable<LifeMccTypeResult> {
        val url = "/merchantInfo/selectMainMcc.do"
        return ApiClient.get(url, LifeMccTypeResult::class.java)
    }

    override fun queryLifeMccList(request: LifeListRequest): Observable<LifeMccListResult> {
        val url = "/merchantInfo/selectMccDetail.do"
        return ApiClient.post(url, request, LifeMccListResult::class.java)
    }
}
