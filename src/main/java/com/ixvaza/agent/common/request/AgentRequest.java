/*
 * Wraps the agent POS server calls as static methods that all follow one pattern. Each shows a
 * LoadingDialog on the given activity, then issues a GET or POST through ApiClient that names the
 * endpoint and the result class to parse into. Its subscriber then either passes the typed result
 * to a view or callback, or reports the failure. Both the success and error handlers dismiss the
 * dialog first, so it closes however the call ends. Every method except getAgentApplyPos shows the
 * server's message for a ResponseException and a fixed check-your-network toast for any other
 * throwable.
 */
package com.ixvaza.agent.common.request;

import android.app.Activity;
import android.widget.Toast;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.request.AccountTypeRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.AgentApplyPosRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.AgentApplyRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.ApplyAnswerRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.TransferRequest;
import com.ixvaza.agent.businessmanager.repository.bean.response.AgentApplyPosResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.ArrearsResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.CurrentAccountListResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.MachineCountResult;
import com.ixvaza.agent.businessmanager.repository.bean.response.PosTypeListResult;
import com.ixvaza.agent.businessmanager.view.AgentApplyView;
import com.ixvaza.agent.businessmanager.view.ArrearsView;
import com.ixvaza.agent.businessmanager.view.CurrentAccountView;
import com.ixvaza.agent.businessmanager.view.MachineCountView;
import com.ixvaza.agent.businessmanager.view.PosTypeView;
import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.kernel.data.romte.BaseResult;
import com.ixvaza.agent.kernel.network.ApiClient;
import com.ixvaza.agent.kernel.network.ObjectCallback;
import com.ixvaza.agent.kernel.network.ResponseException;
import com.ixvaza.agent.uikit.widget.ToastUtils;
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog;

public class AgentRequest {


    /**
     * 剩余POS机查询
     */
    public static void getMachineCount(final Activity activity, final MachineCountView view) {
        // Shown before the request is sent; both subscription handlers below call dismiss with the
        // same activity.
        LoadingDialog.show(activity);
        ApiClient.get("/formalPos/getAgentMachineCount.do", MachineCountResult.class)
                .subscribe((R) -> {
                    LoadingDialog.dismiss(activity);
                    MachineCountResult result1 = (MachineCountResult) R;
                    // The whole MachineCountResult goes to the view, unlike the list methods
                    // below, which pass only getGetDataList.
                    view.showMachineCount(result1);
                }, (Throwable throwable) -> {
                    LoadingDialog.dismiss(activity);
                    String result;
                    // A ResponseException carries the server's BaseResult, so its message is shown
                    // as is; any other throwable falls back to the fixed message asking the user
                    // to check the network.
                    if (throwable instanceof ResponseException) {
                        result = ((ResponseException) throwable).baseResult.getMsg();
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    } else {
                        result = "请求失败!请检查网络是否正常~";
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取POS机类型
     */
    public static void getAgnetPosType(final Activity activity, final PosTypeView view) {
        LoadingDialog.show(activity);
        ApiClient.get("/formalPos/getPosType.do", PosTypeListResult.class)
                .subscribe((R) -> {
                    LoadingDialog.dismiss(activity);
                    PosTypeListResult result1 = (PosTypeListResult) R;
                    // Only the list from getGetDataList reaches the view, passed as returned, so
                    // what an empty list shows is left to the view.
                    view.showPosTypes(result1.getGetDataList());
                }, (Throwable throwable) -> {
                    LoadingDialog.dismiss(activity);
                    String result;
                    if (throwable instanceof ResponseException) {
                        result = ((ResponseException) throwable).baseResult.getMsg();
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    } else {
                        result = "请求失败!请检查网络是否正常~";
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取代理商欠款金额
     */
    public static void getAgentArrears(final Activity activity, final ArrearsView view) {
        LoadingDialog.show(activity);
        ApiClient.get("/formalPos/getAgentArrears.do", ArrearsResult.class)
                .subscribe((R) -> {
                    LoadingDialog.dismiss(activity);
                    ArrearsResult result1 = (ArrearsResult) R;
                    // Same flow as getAgnetPosType: the arrears list is handed straight to
                    // showArrears.
                    view.showArrears(result1.getGetDataList());
                }, (Throwable throwable) -> {
                    LoadingDialog.dismiss(activity);
                    String result;
                    if (throwable instanceof ResponseException) {
                        result = ((ResponseException) throwable).baseResult.getMsg();
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    } else {
                        result = "请求失败!请检查网络是否正常~";
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 划拨
     */
    public static void getTransFer(final Activity activity, final TransferRequest request, final CurrentAccountView view) {
        LoadingDialog.show(activity);
        // A POST sends the request object and expects only a BaseResult back, so there is no data
        // for the view.
        ApiClient.post("/formalPos/agentApplyPos.do", request, BaseResult.class)
                .subscribe((R) -> {
                    LoadingDialog.dismiss(activity);
                    BaseResult result1 = (BaseResult) R;
                    // The server's message is shown even on success; RESULT_OK then tells the
                    // calling activity the transfer went through, just before this one finishes.
                    Toast.makeText(activity, result1.getMsg(), Toast.LENGTH_LONG).show();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }, (Throwable throwable) -> {
                    // On failure the activity is not finished, so the user stays on the screen and
                    // can submit again.
                    LoadingDialog.dismiss(activity);
                    String result;
                    if (throwable instanceof ResponseException) {
                        result = ((ResponseException) throwable).baseResult.getMsg();
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    } else {
                        result = "请求失败!请检查网络是否正常~";
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 查询流水详情
     */
    public static void getCurrentAccountList(final Activity activity, final AccountTypeRequest request, final CurrentAccountView view, final boolean isShowLoading) {
        LoadingDialog.show(activity);
        ApiClient.post("/formalPos/getCurrentAccount.do", request, CurrentAccountListResult.class)
                .subscribe((R) -> {
                    LoadingDialog.dismiss(activity);
                    CurrentAccountListResult result1 = (CurrentAccountListResult) R;
                    // isShowLoading does not change the dialog here; it is only forwarded to
                    // showCurrentAccounts together with the list.
                    view.showCurrentAccounts(result1.getGetDataList(), isShowLoading);
                }, (Throwable throwable) -> {
                    LoadingDialog.dismiss(activity);
                    String result;
                    if (throwable instanceof ResponseException) {
                        result = ((ResponseException) throwable).baseResult.getMsg();
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    } else {
                        result = "请求失败!请检查网络是否正常~";
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 获取代理商申请POS信息
     */
    public static void getAgentApplyPos(final Activity activity, final AgentApplyPosRequest request, final ObjectCallback callback) {
        LoadingDialog.show(activity);
        // Reports through a generic ObjectCallback rather than a view, handing over the whole
        // AgentApplyPosResult.
        ApiClient.post("/formalPos/getAgentApplyPos.do", request, AgentApplyPosResult.class)
                .subscribe((R) -> {
                    LoadingDialog.dismiss(activity);
                    AgentApplyPosResult result = (AgentApplyPosResult) R;
                    callback.onResult(result);
                }, (Throwable throwable) -> {
                    LoadingDialog.dismiss(activity);
                    // Here every failure shows the same fixed string resource, whether or not the
                    // server sent a message; R in this lambda is the resource class, since the
                    // success lambda's parameter named R is not in scope.
                    ToastUtils.show(ContextHolder.getContext(), R.string.text_get_region_info_fail);
                });
    }

    /**
     * 获取代理商申请记录列表详情
     */
    public static void getAgentApply(final Activity activity, final AgentApplyRequest request, final AgentApplyView view, final boolean isShowLoading) {
        LoadingDialog.show(activity);
        // Parsed as AgentApplyResult; its list goes to showAgentApplies with isShowLoading
        // forwarded unchanged.
        ApiClient.post("/formalPos/getAgentApplyPos.do", request, AgentApplyResult.class)
                .subscribe((R) -> {
                    LoadingDialog.dismiss(activity);
                    AgentApplyResult result = (AgentApplyResult) R;
                    view.showAgentApplies(result.getGetDataList(), isShowLoading);
                }, (Throwable throwable) -> {
                    LoadingDialog.dismiss(activity);
                    String result;
                    if (throwable instanceof ResponseException) {
                        result = ((ResponseException) throwable).baseResult.getMsg();
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    } else {
                        result = "请求失败!请检查网络是否正常~";
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * 代理商申请答复
     */
    public static void agentApplyAnswer(final Activity activity, final ApplyAnswerRequest answerRequest, final AgentApplyView view) {
        LoadingDialog.show(activity);
        // Sends the answer; on success the server message is shown and the view's showEmpty is
        // called instead of passing it data.
        ApiClient.post("/formalPos/agentAnswer.do", answerRequest, BaseResult.class)
                .subscribe((R) -> {
                    LoadingDialog.dismiss(activity);
                    BaseResult result = (BaseResult) R;
                    Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG).show();
                    view.showEmpty();
                }, (Throwable throwable) -> {
                    LoadingDialog.dismiss(activity);
                    String result;
                    if (throwable instanceof ResponseException) {
                        result = ((ResponseException) throwable).baseResult.getMsg();
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    } else {
                        result = "请求失败!请检查网络是否正常~";
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                    }
                });
    }

}
