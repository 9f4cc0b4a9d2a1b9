package com.ixvaza.agent.mine.view;

public interface ApplyForView {

    void onApplyError(String msg);
    void onApplySuccess();
}
