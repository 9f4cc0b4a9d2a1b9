/*
 * Static helpers issue ApiClient GET and POST calls and route each response to a callback, a view
 * or local storage. Each public method except fetchAreaList and fetchUserInfo shows LoadingDialog
 * before subscribing. Each of their success and error handlers dismisses it, so the dialog closes
 * on either outcome. fetchAreaList and fetchUserInfo run without a dialog and drop errors. Error
 * handlers either show a fixed string resource, or, for a ResponseException, the server's message
 * from baseResult, falling back to a network-failure text for other errors.
 */
package com.ixvaza.agent.common.request;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvaza.agent.R;
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentListResult;
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean;
import com.ixvaza.agent.businessmanager.repository.bean.GetMerchantRateBean;
import com.ixvaza.agent.businessmanager.repository.bean.MerchantRateBean;
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoBean;
import com.ixvaza.agent.businessmanager.view.MerchantRateView;
import com.ixvaza.agent.businessmanager.view.RefreshView;
import com.ixvaza.agent.common.bean.CityResult;
import com.ixvaza.agent.common.bean.response.ActivityNameResult;
import com.ixvaza.agent.common.bean.response.DevicesInfoResult;
import com.ixvaza.agent.common.callback2.AgentInfoListCallback;
import com.ixvaza.agent.common.callback2.PolicyCallback;
import com.ixvaza.agent.common.callback2.PosFirmListCallback;
import com.ixvaza.agent.common.callback2.StringListCallback;
import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.DialogHelper;
import com.ixvaza.agent.component.common.AppSettings;
import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.kernel.data.storage.SettingStorage;
import com.ixvaza.agent.kernel.network.ApiClient;
import com.ixvaza.agent.kernel.network.ObjectCallback;
import com.ixvaza.agent.kernel.network.ResponseException;
import com.ixvaza.agent.main.ui.MainActivity;
import com.ixvaza.agent.mine.repository.bean.response.LoginResult;
import com.ixvaza.agent.uikit.widget.ToastUtils;
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog;

public class RequestHelper {
    public static void fetchAreaList() {
        // A background refresh of the stored city list, with no dialog. Errors go to a no-op, so
        // on failure the stored list stays as it was.
        ApiClient.<CityResult>get("/basics/getAreaList.do", CityResult.class).subscribe(result -> saveAreas(result), error -> ignoreError(error));
    }

    /**
     * On failure the view gets onRateEmpty and a toast, so it can clear its display instead of
     * waiting.
     */
    public static void fetchMerchantRate(Activity activity, GetMerchantRateBean request, MerchantRateView merchantView) {
        LoadingDialog.show(activity);
        ApiClient.<MerchantRateBean>post("/merchantInfo/getMerchantRate.do", request, MerchantRateBean.class).subscribe(
                merchantRate -> onMerchantRateLoaded(activity, merchantView, merchantRate),
                error -> onMerchantRateFailed(activity, merchantView, error));
    }

    /**
     * The response body is not inspected: any successful response triggers refreshView.onRefresh.
     * Errors appear as a toast through showFetchError.
     */
    public static void updateMerchantRate(Activity activity, MerchantRateBean request, RefreshView refreshView) {
        LoadingDialog.show(activity);
        ApiClient.<BaseResult>post("/merchantInfo/updateMerchantRate.do", request, BaseResult.class).subscribe(
                result -> onMerchantRateUpdated(activity, refreshView, result),
                error -> showFetchError(activity, error));
    }

    /**
     * Same shape as updateMerchantRate, except that a server error message appears in a message
     * dialog instead of a toast.
     */
    public static void updateAgentRate(Activity activity, RateInfoBean request, RefreshView refreshView) {
        LoadingDialog.show(activity);
        ApiClient.<BaseResult>post("/agentRate/updateAgentRate.do", request, BaseResult.class).subscribe(
                result -> onAgentRateUpdated(activity, refreshView, result),
                error -> showAgentRateError(activity, error));
    }

    public static void fetchActivityNames(Activity activity, StringListCallback callback) {
        LoadingDialog.show(activity);
        ApiClient.<ActivityNameResult>get("/agentInfo/getActActiveList.do", ActivityNameResult.class).subscribe(
                result -> onActivityNamesLoaded(activity, callback, result),
                error -> showActivityNameError(activity, error));
    }

    public static void fetchAgentList(Activity activity, AgentInfoListCallback callback) {
        LoadingDialog.show(activity);
        ApiClient.<AgentListResult>get("/agentInfo/getMyAgnetList.do", AgentListResult.class).subscribe(
                result -> onAgentListLoaded(activity, callback, result),
                error -> showAgentNameError(activity, error));
    }

    /**
     * Uses the same endpoint as fetchAreaList, but shows the loading dialog and notifies a
     * callback.
     */
    public static void fetchAreas(Activity activity, ObjectCallback callback) {
        LoadingDialog.show(activity);
        ApiClient.<CityResult>get("/basics/getAreaList.do", CityResult.class).subscribe(
                result -> onAreasLoaded(activity, callback, result),
                error -> showRegionError(activity, error));
    }

    public static void fetchDeviceModels(Activity activity, PosFirmListCallback callback) {
        LoadingDialog.show(activity);
        ApiClient.<DevicesInfoResult>get("/formalPos/getPosModel.do", DevicesInfoResult.class).subscribe(
                result -> onDeviceModelsLoaded(activity, callback, result),
                error -> showFirmInfoError(activity, error));
    }

    public static void fetchPolicy(Activity activity, PolicyCallback callback) {
        LoadingDialog.show(activity);
        // The response is parsed directly as a PolicyBean and handed to the callback unchanged.
        ApiClient.<CooperationPartnerDetailsBean.PolicyBean>get("/agentInfo/getMyRateInfo.do", CooperationPartnerDetailsBean.PolicyBean.class).subscribe(
                policy -> onPolicyLoaded(activity, callback, policy),
                error -> showPolicyError(activity, error));
    }

    private static void onPolicyLoaded(Activity activity, PolicyCallback callback, CooperationPartnerDetailsBean.PolicyBean result) {
        LoadingDialog.dismiss(activity);
        callback.onResult(result);
    }

    private static void onDeviceModelsLoaded(Activity activity, PosFirmListCallback callback, DevicesInfoResult result) {
        LoadingDialog.dismiss(activity);
        // Hands the model list from getGetDataList to the callback unchanged.
        callback.onResult(result.getGetDataList());
    }

    /**
     * The city list is stored first. The callback then receives a new empty BaseResult rather than
     * the list, so callers must read the cities back from AppSettings.
     */
    private static void onAreasLoaded(Activity activity, ObjectCallback callback, CityResult result) {
        LoadingDialog.dismiss(activity);
        AppSettings.saveCityList(result.getGetDataList());
        callback.onResult(new BaseResult());
    }

    private static void saveAreas(CityResult result) {
        AppSettings.saveCityList(result.getGetDataList());
    }

    private static void onAgentListLoaded(Activity activity, AgentInfoListCallback callback, AgentListResult result) {
        LoadingDialog.dismiss(activity);
        // The callback gets the agent list from getGetAgent, not the whole result.
        callback.onResult(result.getGetAgent());
    }

    private static void onActivityNamesLoaded(Activity activity, StringListCallback callback, ActivityNameResult result) {
        LoadingDialog.dismiss(activity);
        callback.onResult(result.getGetDataList());
    }

    private static void onMerchantRateLoaded(Activity activity, MerchantRateView merchantView, MerchantRateBean result) {
        LoadingDialog.dismiss(activity);
        merchantView.showMerchantRate(result);
    }

    private static void onMerchantRateFailed(Activity activity, MerchantRateView merchantView, Throwable error) {
        LoadingDialog.dismiss(activity);
        // onRateEmpty runs before the toast so the view can reset at once.
        merchantView.onRateEmpty();
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_get_rate_fail);
    }

    private static void onMerchantRateUpdated(Activity activity, RefreshView refreshView, BaseResult result) {
        LoadingDialog.dismiss(activity);
        refreshView.onRefresh();
    }

    private static void onAgentRateUpdated(Activity activity, RefreshView refreshView, BaseResult baseResult) {
        // The BaseResult is not checked; any successful response triggers a refresh.
        LoadingDialog.dismiss(activity);
        refreshView.onRefresh();
    }

    /**
     * Deliberately swallows fetchAreaList failures.
     */
    private static void ignoreError(Throwable e) {

    }

    private static void showAgentRateError(Activity activity, Throwable error) {
        LoadingDialog.dismiss(activity);

        // A ResponseException carries the parsed baseResult, whose msg is shown in a dialog. Other
        // errors, such as network failures, get a fixed toast instead.
        if (error instanceof ResponseException) {
            String msg = ((ResponseException) error).baseResult.getMsg();
            DialogHelper.INSTANCE.showMessageDialog(activity, msg);
        } else {
            ToastUtils.makeToastText(ContextHolder.getContext(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Swallows fetchUserInfo failures, so a failed call leaves the stored login settings and the
     * badge untouched.
     */
    private static void ignoreLoginError(Throwable th) {

    }

    private static void showFetchError(Activity activity, Throwable error) {
        LoadingDialog.dismiss(activity);
        Toast result;
        // Like showAgentRateError, but both the server message and the fallback text are shown as
        // long toasts.
        if (error instanceof ResponseException) {
            result = ToastUtils.makeToastText(ContextHolder.getContext(), ((ResponseException) error).baseResult.getMsg(), Toast.LENGTH_LONG);
        } else {
            result = ToastUtils.makeToastText(ContextHolder.getContext(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG);
        }
        result.show();
    }

    private static void showRegionError(Activity activity, Throwable error) {
        // The error is not inspected; every failure shows the same region-info message.
        LoadingDialog.dismiss(activity);
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_get_region_info_fail);
    }

    private static void showFirmInfoError(Activity activity, Throwable error) {
        LoadingDialog.dismiss(activity);
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_get_firm_info_fail);
    }

    private static void showActivityNameError(Activity activity, Throwable error) {
        LoadingDialog.dismiss(activity);
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_get_activity_name_fail);
    }

    private static void showAgentNameError(Activity activity, Throwable error) {
        LoadingDialog.dismiss(activity);
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_get_agent_name_fail);
    }

    /**
     * Server messages and network failures are handled as in showFetchError.
     */
    private static void showPolicyError(Activity activity, Throwable error) {
        LoadingDialog.dismiss(activity);
        Toast result;

        if (error instanceof ResponseException) {
            String msg = ((ResponseException) error).baseResult.getMsg();
            result = ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG);
        } else {
            result = ToastUtils.makeToastText(ContextHolder.getContext(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG);
        }
        result.show();
    }

    public static void fetchUserInfo(MainActivity activity) {
        // No loading dialog is shown and errors are ignored, so this call never interrupts
        // MainActivity.
        ApiClient.<LoginResult>get("/agentInfo/getMyInfo.do", LoginResult.class).subscribe(result -> onUserInfoLoaded(activity, result), error -> ignoreLoginError(error));
    }

    private static void onUserInfoLoaded(MainActivity activity, LoginResult result) {
        // A null result is skipped. Otherwise the DQ flag is saved, the region list is joined with
        // commas (for example, "a" and "b" become "a,b"), and the unread count is set as the
        // message badge.
        if (result != null) {
            SettingStorage.LoginStorage.setDQ(result.isDQ());
            SettingStorage.LoginStorage.setRegionList(TextUtils.join(",", result.getRegionList()));
            activity.setMessageBadge(result.getMsgCount());
        }
    }
}
