/*
 * Wraps one list of WarningMerchantTransactionItemBean rows. Because the field is named
 * getDataList, its accessors come out as getGetDataList and setGetDataList.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import java.util.List;

/**
 * 預警商戶流水
 *
 */
public final class WarningMerchantTransactionBean {

    private List<WarningMerchantTransactionItemBean> getDataList;

    public final List<WarningMerchantTransactionItemBean> getGetDataList() {
        return getDataList;
    }

    public final void setGetDataList(List<WarningMerchantTransactionItemBean> value) {
        getDataList = value;
    }

}
