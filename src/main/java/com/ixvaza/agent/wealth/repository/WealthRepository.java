package com.ixvaza.agent.wealth.repository;

import com.ixvaza.agent.wealth.repository.bean.Wealth;
import com.ixvaza.agent.wealth.repository.bean.request.WealthRequest;

import rx.c_2;

/**
 * Takes the request object instead of separate arguments.
 */
public interface WealthRepository {
    c_2<Wealth> fetchWealth(WealthRequest request);
}
