/*
 * Callback with one method for a single Transaction and another for a TradeQueryRecord list with
 * two flags.
 */
package com.ixvaza.agent.bill.callback;

import com.ixvaza.agent.bill.repository.bean.TradeQueryRecord;
import com.ixvaza.agent.bill.repository.bean.Transaction;

import java.util.List;

public interface TradeQueryCallback {

    void showTransaction(Transaction transaction);

    void showTradeRecords(List<TradeQueryRecord> list, boolean flag, boolean flag1);
}
