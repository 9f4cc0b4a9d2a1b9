/*
 * Implements LoginRepository with one call that posts the caller's LoginRequest to the agent login
 * path and emits LoginResult, the same type AgentInfoRepository.fetchLoginInfo returns.
 */
package com.ixvaza.agent.mine.repository.impl

import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.mine.repository.LoginRepository
import com.ixvaza.agent.mine.repository.bean.request.LoginRequest
import com.ixvaza.agent.mine.repository.bean.response.LoginResult
import rx.Observable

class LoginRepositoryImpl : LoginRepository {
    override fun login(loginRequest: LoginRequest): Observable<LoginResult> {
        return ApiClient.post("/agentInfo/toLogin.do", loginRequest, LoginResult::class.java)
    }

}
