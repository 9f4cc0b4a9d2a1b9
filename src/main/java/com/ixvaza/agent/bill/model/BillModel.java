package com.ixvaza.agent.bill.model;

import com.ixvaza.agent.bill.repository.bean.response.DailyTradeRecordResult;
import com.ixvaza.agent.bill.repository.bean.response.TradeRecordResult;
import com.ixvaza.agent.common.bean.AgentTranSumBean;
import com.ixvaza.agent.common.bean.response.AgentTranSumResult;
import com.ixvaza.agent.common.bean.response.CommonDetailedResult;

import rx.c_2;

/**
 * Each query returns a c_2 of its result type. page is a primitive int, while num and status are
 * nullable Integers.
 */
public interface BillModel {

    c_2<AgentTranSumResult> getAgentTranSum(AgentTranSumBean result);

    c_2<DailyTradeRecordResult> getDailyTradeRecords(Integer num, int page, String agentNo);

    c_2<TradeRecordResult> getTradeRecords(Integer status, int page, String txDate, String agentNo);

    c_2<CommonDetailedResult> getAgentDetailed(String agentNo);
}
