/*
 * Screen contract for pay-password flows: an int error status, a BaseResult, opening the password
 * page, and loading finished.
 */
package com.ixvaza.agent.mine.view;

import com.ixvaza.agent.kernel.data.romte.BaseResult;

public interface PayPasswordView {
    void onError(int status);

    void onResult(BaseResult baseResult);

    void openPayPasswordPage();

    void onLoadingFinished();
}
