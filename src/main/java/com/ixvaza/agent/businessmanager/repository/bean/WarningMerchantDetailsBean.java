/*
 * Pairs one MerchantInfoBean with a list of PosBean entries. Both references are stored and
 * returned as given, so the list stays shared with whoever set it, and it is null until set.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import java.util.List;

public final class WarningMerchantDetailsBean {

    private MerchantInfoBean merchantInfo;
    private List<PosBean> pos;

    public final MerchantInfoBean getMerchantInfo() {
        return merchantInfo;
    }

    public final List<PosBean> getPos() {
        return pos;
    }

    public final void setMerchantInfo(MerchantInfoBean value) {
        merchantInfo = value;
    }

    public final void setPos(List<PosBean> value) {
        pos = value;
    }

}
