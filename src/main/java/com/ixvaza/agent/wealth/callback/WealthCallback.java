/*
 * Receives the list of Wealth records once they are loaded.
 */
package com.ixvaza.agent.wealth.callback;

import com.ixvaza.agent.wealth.repository.bean.Wealth;

import java.util.List;

public interface WealthCallback {
    void onWealthLoaded(List<Wealth> list);
}
