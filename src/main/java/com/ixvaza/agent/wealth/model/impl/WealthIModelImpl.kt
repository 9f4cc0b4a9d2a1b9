/*
 * Acts as a view model that packs the five optional filter values into a WealthRequest and passes
 * it to the remote repository. It returns the repository's Observable unchanged, so nothing is
 * sent until the caller subscribes.
 */
package com.ixvaza.agent.wealth.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixvaza.agent.wealth.model.WealthModel
import com.ixvaza.agent.wealth.repository.WealthRepository
import com.ixvaza.agent.wealth.repository.bean.Wealth
import com.ixvaza.agent.wealth.repository.bean.request.WealthRequest
import com.ixvaza.agent.wealth.repository.remote.WealthRepositoryImpl
import rx.Observable

class WealthIModelImpl(application: Application) : AndroidViewModel(application), WealthModel {

    /**
     * Built once per view model instance, so every fetch from this model goes through the same
     * repository object.
     */
    private val repository: WealthRepository = WealthRepositoryImpl()

    override fun fetchWealth(type: Int?,
                             startDate: String?,
                             endDate: String?,
                             dayDate: String?,
                             monthDate:String?): Observable<Wealth> {
        val request: WealthRequest = WealthRequest(type,startDate,endDate,dayDate,monthDate)
        return repository.fetchWealth(request)
    }

}
