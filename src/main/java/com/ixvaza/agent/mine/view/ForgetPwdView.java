/*
 * Screen contract for a countdown in seconds and for returning the send button to idle.
 */
package com.ixvaza.agent.mine.view;

public interface ForgetPwdView {
    void showCountdown(long seconds);
    void showSendButtonIdle();

}
