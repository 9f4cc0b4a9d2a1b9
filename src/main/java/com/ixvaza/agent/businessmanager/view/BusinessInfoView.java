/*
 * View callback for a list of BusinessInfo items plus isNext and isEnd flags.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo;

import java.util.List;

public interface BusinessInfoView {

    void showBusinessInfos(List<BusinessInfo> list, boolean isNext, boolean isEnd);
}
