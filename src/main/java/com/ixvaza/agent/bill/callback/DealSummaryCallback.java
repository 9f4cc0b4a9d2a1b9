/*
 * View callback that receives DealSummaryBean lists with two flags and separately switches a
 * progress indicator.
 */
package com.ixvaza.agent.bill.callback;

import com.ixvaza.agent.common.bean.DealSummaryBean;

import java.util.List;

public interface DealSummaryCallback {

    void showDealSummaries(List<DealSummaryBean> list, boolean flag, boolean flag1);

    void showProgress(boolean flag);
}
