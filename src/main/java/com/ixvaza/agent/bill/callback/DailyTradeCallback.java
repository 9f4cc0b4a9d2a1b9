/*
 * Callback taking a list of DailyTradeRecord entries and two boolean flags for display.
 */
package com.ixvaza.agent.bill.callback;

import com.ixvaza.agent.bill.repository.bean.DailyTradeRecord;

import java.util.List;

public interface DailyTradeCallback {

    public void showDailyTrades(List<DailyTradeRecord> records, boolean flag, boolean flag1);
}
