/*
 * View callback receiving a list of PosTypeListResult.Data items to show.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.response.PosTypeListResult;

import java.util.List;

public interface PosTypeView {

    void showPosTypes(List<PosTypeListResult.Data> list);

}
