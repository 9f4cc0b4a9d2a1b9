package com.ixvaza.agent.mine.view;

public interface ForgetPwdView {
    void onCountdown(long seconds);
    void onCodeSent();

}
