/*
 * Returns an Rx Observable of Wealth for the parameters bundled in a WealthRequest.
 */
package com.ixvaza.agent.wealth.repository;

import com.ixvaza.agent.wealth.repository.bean.Wealth;
import com.ixvaza.agent.wealth.repository.bean.request.WealthRequest;

import rx.Observable;

public interface WealthRepository {
    Observable<Wealth> fetchWealth(WealthRequest request);
}
