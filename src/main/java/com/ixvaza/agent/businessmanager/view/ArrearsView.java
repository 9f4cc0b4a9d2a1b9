/*
 * View callback receiving a list of ArrearsResult.Data items to display.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.response.ArrearsResult;

import java.util.List;

public interface ArrearsView {

    void showArrears(List<ArrearsResult.Data> list);
}
