/*
 * View callback receiving a list of LifeMccList items to show.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.LifeMccList;

import java.util.List;

public interface LifeMccListView {

    void showLifeMccList(List<LifeMccList> list);
}
