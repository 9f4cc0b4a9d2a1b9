/*
 * Fetches wealth data by posting the request to the statistics endpoint through ApiClient. The
 * response is parsed as a Wealth and returned as an Observable.
 */
package com.ixvaza.agent.wealth.repository.remote

import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.wealth.repository.WealthRepository
import com.ixvaza.agent.wealth.repository.bean.Wealth
import com.ixvaza.agent.wealth.repository.bean.request.WealthRequest
import rx.Observable

class WealthRepositoryImpl : WealthRepository {

    override fun fetchWealth(request: WealthRequest): Observable<Wealth> {
        return ApiClient.post("/statistics/getSumDateInfo.do",request,Wealth::class.java!!)
    }

}
