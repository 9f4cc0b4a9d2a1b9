/*
 * Screen contract that receives balance information to display.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.request.BalanceInfoRequest;

public interface AdvanceView {
    void showBalanceInfo(BalanceInfoRequest info);
}
