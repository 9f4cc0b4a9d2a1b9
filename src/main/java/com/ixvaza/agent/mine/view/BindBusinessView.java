/*
 * Screen contract with one callback reporting that a bind succeeded.
 */
package com.ixvaza.agent.mine.view;

public interface BindBusinessView {
    void onBindSuccess();
}
