/*
 * Data access contract for bill queries: each method takes a request or bean and returns an rx
 * Observable of the matching result type, which callers subscribe to for the data. Trade records
 * and daily trade records both take a TradeQueryRequest but yield different result types.
 */
package com.ixvaza.agent.bill.repository;

import com.ixvaza.agent.bill.repository.bean.request.TradeDetailedRequest;
import com.ixvaza.agent.bill.repository.bean.request.TradeQueryRequest;
import com.ixvaza.agent.bill.repository.bean.response.DailyTradeRecordResult;
import com.ixvaza.agent.bill.repository.bean.response.TradeRecordResult;
import com.ixvaza.agent.common.bean.AgentTranSumBean;
import com.ixvaza.agent.common.bean.response.AgentTranSumResult;
import com.ixvaza.agent.common.bean.response.CommonDetailedResult;

import rx.Observable;

public interface BillRepository {

    public abstract Observable<CommonDetailedResult> getTradeDetailed(TradeDetailedRequest request);

    public abstract Observable<TradeRecordResult> queryTradeRecords(TradeQueryRequest request);

    Observable<AgentTranSumResult> queryAgentTranSum(AgentTranSumBean bean);

    Observable<DailyTradeRecordResult> queryDailyTradeRecords(TradeQueryRequest request);
}
