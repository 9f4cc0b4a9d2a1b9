/*
 * Holder for a list of WithdrawalManageListItemResult rows together with two count strings, count
 * and waitCount.
 */
package com.ixvaza.agent.mine.repository.bean.response;

import com.ixvaza.agent.mine.repository.bean.WithdrawalManageListItemResult;

import java.util.List;

public final class WithdrawalManageListResult {
    /**
     * The counts are kept apart from the list, and nothing here ties count to the size of
     * getDataList.
     */
    private String count;
    private List<WithdrawalManageListItemResult> getDataList;
    private String waitCount;

    public final String getCount() {
        return count;
    }

    public final List<WithdrawalManageListItemResult> getGetDataList() {
        return getDataList;
    }

    public final String getWaitCount() {
        return waitCount;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setGetDataList(List<WithdrawalManageListItemResult> getDataList) {
        this.getDataList = getDataList;
    }

    public final void setWaitCount(String waitCount) {
        this.waitCount = waitCount;
    }
}
