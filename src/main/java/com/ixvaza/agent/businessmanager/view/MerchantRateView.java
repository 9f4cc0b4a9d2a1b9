/*
 * View callback for a MerchantRateBean, or for a separate onRateEmpty signal.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.MerchantRateBean;

public interface MerchantRateView {

    void showMerchantRate(MerchantRateBean bean);

    void onRateEmpty();
}
