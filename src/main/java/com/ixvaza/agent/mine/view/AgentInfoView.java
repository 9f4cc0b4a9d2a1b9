/*
 * Screen contract with one callback reporting that an add succeeded.
 */
package com.ixvaza.agent.mine.view;

public interface AgentInfoView {

    void onAddSuccess();
}
