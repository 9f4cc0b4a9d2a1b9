/*
 * Adapts the BillModel calls to a BillRepository by wrapping each method's raw arguments into a
 * request bean and handing back the repository's Observable unchanged. Results and errors are not
 * transformed here; the caller gets whatever the repository emits. The repository is an
 * AuditDataRepository built with the ViewModel. Because the class is an AndroidViewModel obtained
 * through ViewModelProviders, one instance, and so one repository, serves each activity or
 * fragment owner.
 */
package com.ixvaza.agent.bill.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixvaza.agent.bill.model.BillModel
import com.ixvaza.agent.bill.repository.BillRepository
import com.ixvaza.agent.bill.repository.impl.AuditDataRepository
import com.ixvaza.agent.bill.repository.bean.request.TradeDetailedRequest
import com.ixvaza.agent.bill.repository.bean.request.TradeQueryRequest
import com.ixvaza.agent.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.agent.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.agent.common.bean.AgentTranSumBean
import com.ixvaza.agent.common.bean.response.AgentTranSumResult
import com.ixvaza.agent.common.bean.response.CommonDetailedResult
import rx.Observable

class TradeQueryIModelImpl(application: Application) : AndroidViewModel(application), BillModel {

    /**
     * Created once per ViewModel instance and shared by all four query methods.
     */
    private val repository: BillRepository = AuditDataRepository()

    override fun getTradeRecords(pageSize: Int?, startPos: Int, paramName: String?, paramVal: String?): Observable<TradeRecordResult> {
        return repository.queryTradeRecords(TradeQueryRequest(pageSize, startPos, paramName, paramVal))
    }

    override fun getDailyTradeRecords(pageSize: Int?, startPos: Int, startTime: String?): Observable<DailyTradeRecordResult> {
        // Daily queries use the three-argument TradeQueryRequest form, so startTime takes the
        // place of the paramName/paramVal pair used by getTradeRecords.
        return repository.queryDailyTradeRecords(TradeQueryRequest(pageSize, startPos, startTime))
    }

    override fun getAgentDetailed(flowId: String?): Observable<CommonDetailedResult> {
        return repository.getTradeDetailed(TradeDetailedRequest(flowId))
    }

    override fun getAgentTranSum(bean: AgentTranSumBean?): Observable<AgentTranSumResult> {
        // The bean, including a null one, is forwarded without wrapping, unlike the other queries.
        return repository.queryAgentTranSum(bean)
    }

}
