/*
 * Drives login for LoginActivity. login hashes the password, shows a loading dialog and subscribes
 * to the model's Observable. One of two handlers then dismisses the dialog and either hands the
 * result to the view or shows a toast. The subscription is kept so it can be dropped when the
 * activity is destroyed.
 */
package com.ixvaza.agent.mine.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.widget.Toast;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.common.base.presenter.BasePresenter;
import com.ixvaza.agent.component.util.crypto.HashUtil;
import com.ixvaza.agent.kernel.network.ResponseException;
import com.ixvaza.agent.mine.model.LoginModel;
import com.ixvaza.agent.mine.model.impl.LoginIModelImpl;
import com.ixvaza.agent.mine.repository.bean.request.LoginRequest;
import com.ixvaza.agent.mine.repository.bean.response.LoginResult;
import com.ixvaza.agent.mine.ui.activity.LoginActivity;
import com.ixvaza.agent.mine.view.LoginView;
import com.ixvaza.agent.uikit.widget.ToastUtils;
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog;

import rx.Observable;
import rx.Subscription;

/**
 * 登录相关
 */

public class LoginPresenter extends BasePresenter<LoginView> {

    private LoginModel loginModel;

    private LoginView view;

    private LoginActivity activity;

    private Subscription loginSubscription;

    public LoginPresenter(LoginActivity activity) {
        attachView(activity);
        this.activity = activity;
        // ViewModelProviders scopes the LoginIModelImpl to the activity, so that activity gets
        // back the same instance across configuration changes.
        loginModel = ViewModelProviders.of(activity).get(LoginIModelImpl.class);
        // The view is fetched once here and used later by onLoginSuccess.
        view = getView();
    }

    private void onLoginSuccess(String phone, LoginResult result) {
        LoadingDialog.dismiss(activity);
        view.onLoginSuccess(result,phone);
    }

    private void onLoginError(Throwable error) {
        LoadingDialog.dismiss(activity);
        Toast toast;
        // Server errors arrive as a ResponseException carrying a BaseResult. Codes -1, -2, -999
        // and -3 map to fixed string resources, any other code shows the server's msg, and any
        // other throwable shows a generic request-failure string.
        if (error instanceof ResponseException) {
            int code = ((ResponseException) error).baseResult.getCode();
            String msg = ((ResponseException) error).baseResult.getMsg();

            if (code == -1) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_verity_exception), Toast.LENGTH_LONG);
            } else if (code == -2) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_login_fail), Toast.LENGTH_LONG);
            } else if (code == -999) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_illegal_request), Toast.LENGTH_LONG);
            } else if (code == -3) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_login_user_or_pwd_fail), Toast.LENGTH_LONG);
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG);
            }
        } else {
            toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public void login(String phone, String password) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone(phone);
        // The request carries the SHA-1 hex digest of the password, not the plain text.
        loginRequest.setPwd(HashUtil.sha1Hex(password));
        // Shown before subscribing; both the success and the error handler dismiss it.
        LoadingDialog.show(activity);
        Observable<LoginResult> after = loginModel.login(loginRequest);
        // The subscription is stored so onLifecycleChanged can cancel it.
        loginSubscription = after.subscribe(result -> onLoginSuccess(phone, result), error -> onLoginError(error));
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        super.onLifecycleChanged(owner, event);
        // On ON_DESTROY a still-active subscription is cancelled, so neither handler runs against
        // the destroyed activity.
        if (event == Lifecycle.Event.ON_DESTROY && loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
    }

}
