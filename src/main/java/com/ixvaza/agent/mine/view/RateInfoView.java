package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.businessmanager.repository.bean.RateRangeBean;

public interface RateInfoView {
    void showRateInfo(RateRangeBean rateResult);

    void onRateEmpty();
}
