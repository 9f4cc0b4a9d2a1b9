package com.ixvaza.agent.mine.model;

import com.ixvaza.agent.mine.repository.bean.request.LoginRequest;
import com.ixvaza.agent.mine.repository.bean.response.LoginResult;

import rx.c_2;

/**
 * 登录相关
 */

public interface LoginModel {

    c_2<LoginResult> login(LoginRequest loginRequest);
}
