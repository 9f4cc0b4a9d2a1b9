/*
 * Screen contract receiving profit-detail rows, load-more and fetch flags, and day and month trade
 * strings.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.ProfitDetailBean;

import java.util.List;

/**
 * 分润明细UI接口定义
 */
public interface ProfitDetailView {
    void onDataLoaded(List<ProfitDetailBean> profitDetailList,boolean isLoadMore,boolean isFetchData,String dayTrade,String monthTrade);
}
