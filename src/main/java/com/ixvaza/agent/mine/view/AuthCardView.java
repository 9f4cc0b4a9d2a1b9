/*
 * Screen contract for a send-code countdown, resetting that button, and card-added success.
 */
package com.ixvaza.agent.mine.view;

public interface AuthCardView {
    void showCountdown(long resultCode);

    void resetSendCodeButton();

    void onAddCardSuccess();
}
