/*
 * View callback for one WarningMerchantTransactionBean plus an isEnd flag.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionBean;

public interface WarningTransactionPageView {

    void showWarningTransactionPage(WarningMerchantTransactionBean bean, boolean isEnd);
}
