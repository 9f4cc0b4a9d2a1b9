/*
 * Screen contract told of a successful login, given the LoginResult and the phone used.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.response.LoginResult;

public interface LoginView {

    void onLoginSuccess(LoginResult result,String phone);
}
