package com.ixvaza.agent.mine.repository;

import com.ixvaza.agent.mine.repository.bean.request.LoginRequest;
import com.ixvaza.agent.mine.repository.bean.response.LoginResult;

import rx.c_2;

/**
 * Single login call; it returns the same LoginResult type as AccountRepository.fetchLoginInfo.
 */
public interface LoginRepository {
    /**
     * 登录接口
     */
    c_2<LoginResult> login(LoginRequest request);
}
