/*
 * Screen contract for a cash-frozen status message and an apply-success callback.
 */
package com.ixvaza.agent.mine.view;

public interface ApplyForView {

    void showCashFrozenStatus(String msg);
    void onApplySuccess();
}
