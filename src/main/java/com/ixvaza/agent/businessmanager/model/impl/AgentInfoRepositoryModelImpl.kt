/*
 * Gives screens a single lifecycle-scoped entry point to agent onboarding, rate, template and
 * warning-merchant queries. Every method forwards its arguments directly to one
 * AgentRepositoryImpl and returns that call's RxJava Observable. Nothing is subscribed here, so no
 * request starts until the caller subscribes. The methods share no state apart from the
 * repository. They can be called in any order and as many times as needed.
 */
package com.ixvaza.agent.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixvaza.agent.businessmanager.repository.AgentRepository
import com.ixvaza.agent.businessmanager.repository.impl.AgentRepositoryImpl
import com.ixvaza.agent.businessmanager.repository.bean.AgentInfoStepsBean
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.businessmanager.repository.bean.QueryAgentInfoBean
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.agent.businessmanager.repository.bean.RateRangeBean
import com.ixvaza.agent.businessmanager.repository.bean.TemplateBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantStatisticsBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningThirdMerchantTransactionRequest
import com.ixvaza.agent.kernel.data.romte.BaseResult
import rx.Observable

class AgentInfoRepositoryModelImpl(
    application: Application
) : AndroidViewModel(application) {


    /**
     * Built directly when the ViewModel is constructed. Each instance of this model owns its own
     * repository object for as long as the ViewModel lives.
     */
    private val repository: AgentRepository = AgentRepositoryImpl()

    fun loadAgentInfoSteps(): Observable<AgentInfoStepsBean> = repository.queryAgentInfoSteps()

    /**
     * The bean may be null and is passed on unchanged. The only result is a BaseResult, with no
     * typed payload.
     */
    fun submitRateInfo(bean: RateInfoBean?): Observable<BaseResult> = repository.saveRateInfo(bean)

    fun submitTemplate(bean: TemplateBean?): Observable<BaseResult> = repository.saveTemplate(bean)

    fun queryWarningMerchantTransactions(request: WarningMerchantTransactionRequest): Observable<WarningMerchantTransactionBean> = repository.queryWarningTransactions(request)

    /**
     * Returns the same bean type as the merchant transaction queries, so screens can read
     * agent-filtered and merchant warnings in the same way.
     */
    fun queryWarningAgent(request: WarningAgentRequest): Observable<WarningMerchantTransactionBean> = repository.queryWarningByAgent(request)

    fun queryWarningMerchantDetails(request: WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean> = repository.queryWarningMerchantDetails(request)

    fun sendWarningMerchantNotice(request: WarningMerchantNoticeRequest): Observable<BaseResult> = repository.sendWarningNotice(request)

    fun queryWarningMerchantStatistics(request: WarningMerchantStatisticsRequest): Observable<WarningMerchantStatisticsBean> = repository.queryWarningStatistics(request)

    fun queryWarningThirdMerchantTransactions(request: WarningThirdMerchantTransactionRequest): Observable<WarningMerchantTransactionBean> = repository.queryThirdWarningTransactions(request)

    /**
     * Gives an untyped BaseResult. For a typed QueryAgentInfoBean, use queryAgentInfo.
     */
    fun queryAgentByNo(agentNo: String?): Observable<BaseResult> = repository.queryAgentDetail(agentNo)

    /**
     * Both the agent number and actionType are nullable and go to the repository in the same
     * order.
     */
    fun queryAgentInfo(agentNo:String?,actionType:Int?): Observable<QueryAgentInfoBean> = repository.queryAgentInfo(agentNo,actionType)

    fun loadRateRanges(): Observable<RateRangeBean> = repository.queryRateRange()

    fun loadCooperationPartnerDetails(agentNo: String?): Observable<CooperationPartnerDetailsBean> = repository.queryCooperationPartnerDetails(agentNo)

}
