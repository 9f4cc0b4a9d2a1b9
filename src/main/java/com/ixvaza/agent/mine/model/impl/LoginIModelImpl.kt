/*
 * A view model implementing LoginModel that passes each LoginRequest to a LoginRepositoryImpl and
 * returns that Observable as is.
 */
package com.ixvaza.agent.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.agent.mine.model.LoginModel
import com.ixvaza.agent.mine.repository.LoginRepository
import com.ixvaza.agent.mine.repository.bean.request.LoginRequest
import com.ixvaza.agent.mine.repository.bean.response.LoginResult
import com.ixvaza.agent.mine.repository.impl.LoginRepositoryImpl

import rx.Observable

class LoginIModelImpl(application: Application) : AndroidViewModel(application), LoginModel {

    override fun login(loginRequest: LoginRequest): Observable<LoginResult> {
        return repository.login(loginRequest)
    }

    /**
     * The property is initialised at construction, so it is set before login can be called, even
     * though it is declared after login.
     */
    private val repository : LoginRepository = LoginRepositoryImpl()
}
