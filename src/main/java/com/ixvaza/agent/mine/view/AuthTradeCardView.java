/*
 * Screen contract with one callback reporting that a card was added.
 */
package com.ixvaza.agent.mine.view;

public interface AuthTradeCardView {
    void onAddCardSuccess();
}
