package com.ixvaza.agent.mine.view;

public interface AuthCardView {
    void onResult(long resultCode);

    void onStart();

    void onFinish();
}
