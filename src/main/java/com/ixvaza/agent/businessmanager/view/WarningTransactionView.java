/*
 * Takes the same arguments as WarningTransactionPageView: a WarningMerchantTransactionBean and an
 * isEnd flag.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionBean;

public interface WarningTransactionView {

    void showWarningTransactions(WarningMerchantTransactionBean bean, boolean isEnd);
}
