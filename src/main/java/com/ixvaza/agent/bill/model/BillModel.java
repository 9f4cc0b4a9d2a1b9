package com.ixvaza.agent.bill.model;

import com.ixvaza.agent.bill.repository.bean.response.DailyTradeRecordResult;
import com.ixvaza.agent.bill.repository.bean.response.TradeRecordResult;
import com.ixvaza.agent.common.bean.AgentTranSumBean;
import com.ixvaza.agent.common.bean.response.AgentTranSumResult;
import com.ixvaza.agent.common.bean.response.CommonDetailedResult;

import rx.Observable;

/**
 * Each query returns a Observable of its result type. page is a primitive int, while num and status are
 * nullable Integers.
 */
public interface BillModel {

    Observable<AgentTranSumResult> getAgentTranSum(AgentTranSumBean result);

    Observable<DailyTradeRecordResult> getDailyTradeRecords(Integer num, int page, String agentNo);

    Observable<TradeRecordResult> getTradeRecords(Integer status, int page, String txDate, String agentNo);

    Observable<CommonDetailedResult> getAgentDetailed(String agentNo);
}
