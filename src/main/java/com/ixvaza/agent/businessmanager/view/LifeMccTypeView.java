/*
 * View callback receiving a list of LifeMccType items to show.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.LifeMccType;

import java.util.List;

public interface LifeMccTypeView {

    void showLifeMccTypes(List<LifeMccType> list);
}
