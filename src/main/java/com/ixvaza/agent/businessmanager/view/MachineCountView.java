/*
 * View callback receiving one MachineCountResult object to display.
 */
package com.ixvaza.agent.businessmanager.view;

import com.ixvaza.agent.businessmanager.repository.bean.response.MachineCountResult;

public interface MachineCountView {

    void showMachineCount(MachineCountResult machineCountResult);
}
