/*
 * Maps each AgentRepository call onto one server endpoint through ApiClient and keeps no state.
 * The two calls with no input use ApiClient.get; every other call uses post. A post sends either
 * the caller's bean or request as is, or first copies plain arguments into a new request object.
 * Each method returns ApiClient's Observable typed with the class the response is parsed into.
 * Three warning endpoints share WarningMerchantTransactionBean as their response type.
 */
package com.ixvaza.agent.businessmanager.repository.impl

import com.ixvaza.agent.businessmanager.repository.AgentRepository
import com.ixvaza.agent.businessmanager.repository.bean.AgentInfoStepsBean
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.businessmanager.repository.bean.QueryAgentInfoBean
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.agent.businessmanager.repository.bean.RateRangeBean
import com.ixvaza.agent.businessmanager.repository.bean.TemplateBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantDetailsBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantStatisticsBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.agent.businessmanager.repository.bean.request.AgentInfoDetailsRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.DeleteStepsRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.QueryAgentInfoRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningThirdMerchantTransactionRequest
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ApiClient

import rx.Observable

/**
 * 业务管理代理商模块协议接口
 */
internal class AgentRepositoryImpl : AgentRepository {

    override fun queryAgentInfoSteps(): Observable<AgentInfoStepsBean> {
        val url = "/agentInfo/getAgentRzInfo.do"
        return ApiClient.get(url, AgentInfoStepsBean::class.java)
    }

    /**
     * The bean is nullable and goes to ApiClient.post without a check, so any handling of null
     * rests with ApiClient.
     */
    override fun saveRateInfo(bean: RateInfoBean?): Observable<BaseResult> {
        val url = "/agentInfo/setMyAgentPolicy.do"
        return ApiClient.post(url, bean, BaseResult::class.java)
    }

    /**
     * The template bean goes to the setMyAgentRate endpoint, while the rate bean above goes to
     * setMyAgentPolicy. Keep these pairings in mind when changing either method.
     */
    override fun saveTemplate(bean: TemplateBean?): Observable<BaseResult> {
        val url = "/agentInfo/setMyAgentRate.do"
        return ApiClient.post(url, bean, BaseResult::class.java)
    }

    /**
     * queryWarningTransactions and queryThirdWarningTransactions parse into this same response
     * class. A change to WarningMerchantTransactionBean therefore affects the parsing of all three
     * endpoints.
     */
    override fun queryWarningByAgent(request: WarningAgentRequest): Observable<WarningMerchantTransactionBean> {
        val url = "/earlyWarning/getWarningAgent.do"
        return ApiClient.post(url, request, WarningMerchantTransactionBean::class.java)
    }

    override fun queryWarningMerchantDetails(request: WarningMerchantDetailsRequest): Observable<WarningMerchantDetailsBean> {
        val url = "/earlyWarning/getWarnMerchantInfo.do"
        return ApiClient.post(url, request, WarningMerchantDetailsBean::class.java)
    }

    override fun sendWarningNotice(request: WarningMerchantNoticeRequest): Observable<BaseResult> {
        val url = "/earlyWarning/laserNotification.do"
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    /**
     * Statistics come from the getWarnMerchantTransaction endpoint, while the transaction list
     * below comes from getWarningMerchant. The two endpoint names are easy to swap by mistake.
     */
    override fun queryWarningStatistics(request: WarningMerchantStatisticsRequest): Observable<WarningMerchantStatisticsBean> {
        val url = "/earlyWarning/getWarnMerchantTransaction.do"
        return ApiClient.post(url, request, WarningMerchantStatisticsBean::class.java)
    }

    override fun queryWarningTransactions(request: WarningMerchantTransactionRequest): Observable<WarningMerchantTransactionBean> {
        val url = "/earlyWarning/getWarningMerchant.do"
        return ApiClient.post(url, request, WarningMerchantTransactionBean::class.java)
    }

    override fun queryThirdWarningTransactions(request: WarningThirdMerchantTransactionRequest): Observable<WarningMerchantTransactionBean> {
        // The third-party transaction query uses the getThirtyMerchantOfDay endpoint with its own
        // request type. It still shares the transaction response class.
        val url = "/earlyWarning/getThirtyMerchantOfDay.do"
        return ApiClient.post(url, request, WarningMerchantTransactionBean::class.java)
    }

    /**
     * 删除代理商认证信息
     */
    override fun queryAgentDetail(id: String?): Observable<BaseResult> {
        // The method name says query, but the only value sent is the id inside a
        // DeleteStepsRequest posted to the delete endpoint. A null id is copied through unchanged.
        val url = "/agentInfo/deleteAgentRzInfo.do"
        val request = DeleteStepsRequest()
        request.id = id
        return ApiClient.post(url, request, BaseResult::class.java)
    }

    /**
     * 合作伙伴
     */
    override fun queryAgentInfo(agentName: String?, pageNo: Int?): Observable<QueryAgentInfoBean> {
        val url = "/agentInfo/getMyAgentList.do"
        val request = QueryAgentInfoRequest()
        // Both arguments are copied into the request as given. No default page number or name
        // filter is applied here, so paging and searching depend entirely on the caller's values.
        request.pageNo = pageNo
        request.agentName = agentName
        return ApiClient.post(url, request, QueryAgentInfoBean::class.java)
    }

    override fun queryRateRange(): Observable<RateRangeBean> {
        val url = "/agentInfo/getRateRange.do"
        return ApiClient.get(url, RateRangeBean::class.java)
    }

    override fun queryCooperationPartnerDetails(agentNum: String?): Observable<CooperationPartnerDetailsBean> {
        val url = "/agentInfo/getMyAgentDetails.do"
        // Only agentNum is set on the new AgentInfoDetailsRequest. Every other field keeps
        // whatever default that class gives it.
        val request = AgentInfoDetailsRequest()
        request.agentNum = agentNum
        return ApiClient.post(url, request, CooperationPartnerDetailsBean::class.java)
    }
}
