/*
 * Login contract: takes a LoginRequest and returns an RxJava Observable that emits the
 * LoginResult.
 */
package com.ixvaza.agent.mine.model;

import com.ixvaza.agent.mine.repository.bean.request.LoginRequest;
import com.ixvaza.agent.mine.repository.bean.response.LoginResult;

import rx.Observable;

/**
 * 登录相关
 */

public interface LoginModel {

    Observable<LoginResult> login(LoginRequest loginRequest);
}
