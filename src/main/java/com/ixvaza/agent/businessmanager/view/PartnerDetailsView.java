/*
 * View callback receiving one CooperationPartnerDetailsBean to display.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean;

public interface PartnerDetailsView {

    void showPartnerDetails(CooperationPartnerDetailsBean bean);
}
