/*
 * Screen contract for a countdown in seconds, registration success, and resetting the verify
 * button.
 */
package com.ixvaza.agent.mine.view;

public interface RegisterView {

    void showCountdown(long seconds);

    void onRegisterSuccess();

    void resetVerifyButton();
}
