/*
 * Screen contract for showing user info from a LoginResult, a text message, or a load failure.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.mine.repository.bean.response.LoginResult;

public interface UserView {

    void showUserInfo(LoginResult result);

    void showMessage(String msg);

    void onLoadFailed();
}
