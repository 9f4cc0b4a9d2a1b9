/*
 * View callback for one BusinessListResult together with an isEnd flag.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.response.BusinessListResult;

public interface BusinessListView {

    void showBusinessList(BusinessListResult businessList,boolean isEnd);
}
