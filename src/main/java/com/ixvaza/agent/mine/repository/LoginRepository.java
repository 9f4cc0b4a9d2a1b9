/*
 * Single login call returning an rx Observable of LoginResult, the same result type that
 * AccountRepository.fetchLoginInfo emits.
 */
package com.ixvaza.agent.mine.repository;

import com.ixvaza.agent.mine.repository.bean.request.LoginRequest;
import com.ixvaza.agent.mine.repository.bean.response.LoginResult;

import rx.Observable;

public interface LoginRepository {
    /**
     * 登录接口
     */
    Observable<LoginResult> login(LoginRequest request);
}
