/*
 * Serves as the agent-manager model: each method packs its loose arguments into a request bean
 * where one is needed and hands it straight to the repository. It returns the repository's RxJava
 * 1 Observable untouched, so the caller chooses how to subscribe and handle errors. As an
 * AndroidViewModel it is kept by the lifecycle library in its owner's ViewModel store, which keeps
 * its repository alive with it.
 */
package com.ixvaza.agent.agentmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixvaza.agent.agentmanager.model.AgentModel
import com.ixvaza.agent.agentmanager.repository.AgentRepository
import com.ixvaza.agent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentDetailedRequest
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentListRequest
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentManagerRequest
import com.ixvaza.agent.agentmanager.repository.bean.request.BindAgentRequest
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentListResult
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.agent.agentmanager.repository.remote.AgentRepositoryImpl
import com.ixvaza.agent.common.bean.response.CommonDetailedResult
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.agent.mine.repository.bean.ValidationBean
import rx.Observable
import java.io.File

class AgentManagerIModelImpl(application: Application) : AndroidViewModel(application), AgentModel {

    /**
     * Built once per ViewModel instance, so every call from the same owner goes through this same
     * AgentRepositoryImpl.
     */
    private val repository: AgentRepository = AgentRepositoryImpl()

    /**
     * Page and keyword are wrapped in AgentListRequest without checks; a null keyword is forwarded
     * as null.
     */
    override fun queryAgentList(page: Int, keyword: String?): Observable<AgentListResult> {
        return repository.queryAgentList(AgentListRequest(page, keyword))
    }

    override fun queryAgentManagerList(page: Int, startTime: String?, endTime: String?): Observable<AgentManagerResult> {
        return repository.queryAgentManagerList(AgentManagerRequest(page, startTime, endTime))
    }

    /**
     * Unlike the list, bind and detail calls, the request bean and files go through as given;
     * checkAgent likewise forwards the bare phone string.
     */
    override fun addAgent(request: AddAgentRequest, files: List<File>): Observable<RealAuthenticationBean> {
        return repository.addAgent(request, files)
    }

    override fun checkAgent(phone: String): Observable<ValidationBean> {
        return repository.checkAgent(phone)
    }

    override fun bindAgent(agentMerchNo: String?, loginName: String?, topAgentMerchNo: String?): Observable<BaseResult> {
        return repository.bindAgent(BindAgentRequest(agentMerchNo, loginName, topAgentMerchNo))
    }

    override fun queryAgentDetail(agentMerchNo: String?): Observable<CommonDetailedResult> {
        return repository.queryAgentDetail(AgentDetailedRequest(agentMerchNo))
    }

}
