/*
 * Carries out the agent repository operations as calls to server paths through ApiClient, each
 * returning an rx Observable whose reply is parsed into the class passed as the last argument. The
 * class holds no state, so calls can be made in any order and each one builds or forwards its own
 * request. Adding an agent is the one operation that sends a file list along with its request
 * bean, through uploadFiles; the rest send only a request bean, through post.
 */
package com.ixvaza.agent.agentmanager.repository.remote

import com.ixvaza.agent.agentmanager.repository.AgentRepository
import com.ixvaza.agent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentDetailedRequest
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentListRequest
import com.ixvaza.agent.agentmanager.repository.bean.request.AgentManagerRequest
import com.ixvaza.agent.agentmanager.repository.bean.request.BindAgentRequest
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentListResult
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.agent.common.bean.response.CommonDetailedResult
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.agent.mine.repository.bean.ValidationBean
import com.ixvaza.agent.mine.repository.bean.request.ValidationPhoneRequest
import rx.Observable
import java.io.File

class AgentRepositoryImpl : AgentRepository {

    /**
     * The request bean and the given file list go out together in one upload call, and the reply
     * is parsed as RealAuthenticationBean.
     */
    override fun addAgent(request: AddAgentRequest, files: MutableList<File>): Observable<RealAuthenticationBean> {
        return ApiClient.uploadFiles("/agentInfo/addAgentInfo.do", request, files, RealAuthenticationBean::class.java)
    }

    override fun queryAgentDetail(request: AgentDetailedRequest): Observable<CommonDetailedResult> {
        return ApiClient.post("/agentInfo/getAgentDetalis.do", request, CommonDetailedResult::class.java)
    }

    override fun queryAgentList(request: AgentListRequest): Observable<AgentListResult> {
        return ApiClient.post("/agentInfo/getMyAgnetPageList.do", request, AgentListResult::class.java)
    }

    override fun queryAgentManagerList(request: AgentManagerRequest): Observable<AgentManagerResult> {
        return ApiClient.post("/agentInfo/getMyAgent.do", request, AgentManagerResult::class.java)
    }

    /**
     * Only a BaseResult is parsed from the reply, so callers get just the common result fields.
     */
    override fun bindAgent(request: BindAgentRequest): Observable<BaseResult> {
        return ApiClient.post("/userTouchInfo/addAgent.do", request, BaseResult::class.java)
    }

    /**
     * Takes a bare phone string and builds the request itself, so callers need no request bean for
     * this check.
     */
    override fun checkAgent(phone: String): Observable<ValidationBean> {
        val request = ValidationPhoneRequest()
        // The phone is sent in the adminName field, the same request field AddAgentActivity fills
        // with the login account.
        request.adminName = phone
        return ApiClient.post("/agentInfo/getAdminName.do", request, ValidationBean::class.java)
    }

}
