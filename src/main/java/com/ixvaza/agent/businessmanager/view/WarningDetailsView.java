/*
 * View callback for a WarningMerchantDetailsBean, or for a BaseResult through its separate error
 * method.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantDetailsBean;
import com.ixvaza.agent.kernel.data.romte.BaseResult;

public interface WarningDetailsView {

    void showWarningDetails(WarningMerchantDetailsBean bean);

    void showWarningError(BaseResult baseResult);
}
