/*
 * Screen contract that fills rate ranges from a RateRangeBean and has a submitRates callback.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.businessmanager.repository.bean.RateRangeBean;

public interface RateInfoView {
    void fillRateRanges(RateRangeBean rateResult);

    void submitRates();
}
