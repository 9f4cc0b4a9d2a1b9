/*
 * Implements the bill repository by posting each request object to a path under /auditdata and
 * having ApiClient parse the reply into the given result class. Each method returns ApiClient's
 * Observable directly and adds no mapping, caching or scheduling of its own, so callers subscribe
 * and choose threads.
 */
package com.ixvaza.agent.bill.repository.impl

import com.ixvaza.agent.bill.repository.BillRepository
import com.ixvaza.agent.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.agent.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.agent.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.agent.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.agent.common.bean.AgentTranSumBean
import com.ixvaza.agent.common.bean.response.AgentTranSumResult
import com.ixvaza.agent.common.bean.response.CommonDetailedResult
import com.ixvaza.agent.kernel.network.ApiClient
import rx.Observable

class AuditDataRepository : BillRepository {

    override fun getTradeDetailed(request: TradeDetailedRequest): Observable<CommonDetailedResult> {
        return ApiClient.post("/auditdata/getAuditdataDetails.do", request, CommonDetailedResult::class.java)
    }

    /**
     * Takes the same request type as queryDailyTradeRecords but calls a different path and parses
     * a different result class.
     */
    override fun queryTradeRecords(request: TradeQueryRequest): Observable<TradeRecordResult> {
        return ApiClient.post("/auditdata/getMyTraList.do", request, TradeRecordResult::class.java)
    }

    /**
     * The bean is nullable and is handed to ApiClient unchanged.
     */
    override fun queryAgentTranSum(bean: AgentTranSumBean?): Observable<AgentTranSumResult> {
        return ApiClient.post("/auditdata/getAgentTranSum.do", bean, AgentTranSumResult::class.java)
    }

    override fun queryDailyTradeRecords(request: TradeQueryRequest): Observable<DailyTradeRecordResult> {
        return ApiClient.post("/auditdata/getMyTraListInfo.do", request, DailyTradeRecordResult::class.java)
    }

}
