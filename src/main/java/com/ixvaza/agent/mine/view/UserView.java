package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.response.LoginResult;

public interface UserView {

    void onUserLogin(LoginResult result);

    void onUserError(String msg);

    void onComplete();
}
