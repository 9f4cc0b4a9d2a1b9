/*
 * Delivers a PolicyBean nested in CooperationPartnerDetailsBean to its single onResult method, so
 * a lambda can implement it.
 */
package com.ixvaza.agent.common.callback2;

import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean;

public interface PolicyCallback {

    void onResult(CooperationPartnerDetailsBean.PolicyBean result);

}
