/*
 * Returns an Rx Observable of Wealth for a type and four date strings.
 */
package com.ixvaza.agent.wealth.model;

import com.ixvaza.agent.wealth.repository.bean.Wealth;

import rx.Observable;

public interface WealthModel {
    public Observable<Wealth> fetchWealth(Integer type, String start_date, String end_date, String today_date, String month_date);
}
