/*
 * View callback receiving one WarningMerchantStatisticsBean to display.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantStatisticsBean;

public interface WarningStatisticsView {

    void showWarningStatistics(WarningMerchantStatisticsBean bean);
}
