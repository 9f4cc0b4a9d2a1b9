/*
 * Serializable response bean wrapping a list of DailyTradeRecord items. The list is null until the
 * setter runs, and the getter returns the stored reference itself, not a copy.
 */
package com.ixvaza.agent.bill.repository.bean.response;

import com.ixvaza.agent.bill.repository.bean.DailyTradeRecord;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：日交易流水
 */
public final class DailyTradeRecordResult implements Serializable {


    private List<DailyTradeRecord> getDataList;

    public final List<DailyTradeRecord> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<DailyTradeRecord> getDataList) {
        this.getDataList = getDataList;
    }
}
