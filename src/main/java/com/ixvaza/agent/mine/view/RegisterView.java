package com.ixvaza.agent.mine.view;

public interface RegisterView {

    void onSmsSent(long seconds);

    void onSuccess();

    void onFailure();
}
