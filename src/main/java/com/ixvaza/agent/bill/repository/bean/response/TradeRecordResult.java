/*
 * Serializable response bean pairing one Transaction object with a list of TradeQueryRecord items.
 * Both stay null until their setters run, and the getters return the stored references.
 */
package com.ixvaza.agent.bill.repository.bean.response;

import com.ixvaza.agent.bill.repository.bean.TradeQueryRecord;
import com.ixvaza.agent.bill.repository.bean.Transaction;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：流水查询结果
 */
public final class TradeRecordResult implements Serializable {

    private Transaction transaction;

    /**
     * Null until set, so callers reading it need to allow for that.
     */
    private List<TradeQueryRecord> getDataList;

    public final Transaction getTransaction() {
        return transaction;
    }

    public final void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public final List<TradeQueryRecord> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<TradeQueryRecord> getDataList) {
        this.getDataList = getDataList;
    }
}
