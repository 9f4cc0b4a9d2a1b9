/*
 * Lists agent applications page by page, filtered by apply type, result and handling status, and
 * lets the user act on them. In agent mode (the "type" argument is true) the bottom buttons are
 * hidden and an answer dialog lets the user agree to or reject items whose result is "2".
 * Otherwise two buttons open FinanceActivity. Tapping a pending, unhandled item of the matching
 * apply type opens UnboundDevicesManagerActivity. The answer dialog and that screen's result both
 * update the tapped row in place through selectedPosition and selectedData, while list data
 * arrives through showAgentApplies.
 */
package com.ixvaza.agent.businessmanager.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvaza.agent.R;
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.agent.businessmanager.adapter.LoanApplyAdapter;
import com.ixvaza.agent.businessmanager.repository.bean.request.AgentApplyRequest;
import com.ixvaza.agent.businessmanager.repository.bean.request.ApplyAnswerRequest;
import com.ixvaza.agent.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.FinanceActivity;
import com.ixvaza.agent.businessmanager.view.AgentApplyView;
import com.ixvaza.agent.common.request.AgentRequest;
import com.ixvaza.agent.component.common.callback.OnItemClickListener;
import com.ixvaza.agent.component.common.base.BaseFragment;
import com.ixvaza.agent.component.util.CollectionUtils;
import com.ixvaza.agent.devicesmanager.ui.activity.UnboundDevicesManagerActivity;
import com.ixvaza.agent.kernel.data.storage.SettingStorage;

import java.util.List;

public class LoanApplyFragment extends BaseFragment implements View.OnClickListener, AgentApplyView, OnItemClickListener<AgentApplyResult.Data> {

    private RecyclerView recyclerView;
    private LoanApplyAdapter adapter;
    private LinearLayout bottomLayout;
    private Button rightButton;
    private Button leftButton;
    private SmartRefreshLayout refreshLayout;
    private boolean isAgentMode;
    private Dialog answerDialog;
    private View answerView;
    private TextView agreeView;
    private TextView rejectView;
    private TextView cancelView;
    /**
     * The id of the item the dialog acts on; onClick copies it into the ApplyAnswerRequest.
     */
    private String applyId;
    private int pageNo = 0;
    /**
     * A value of 2 here, or 3 for the two fields below, means no filter: loadData then leaves that
     * request field unset. For example, applyTypeFilter = 0 sends apply type "0".
     */
    public int applyTypeFilter = 2;
    public int resultFilter = 3;
    public int handleFilter = 3;
    /**
     * The row last acted on. showEmpty writes this object back into the adapter at
     * selectedPosition.
     */
    private AgentApplyResult.Data selectedData;
    private int selectedPosition;

    private void loadData(boolean refresh) {
        // A new request is built on every call, so changes to the public filter fields take effect
        // on the next load.
        AgentApplyRequest request = new AgentApplyRequest();
        request.setPageNo(pageNo);
        if (applyTypeFilter != 2) {
            request.setApplyType(String.valueOf(applyTypeFilter));
        }
        if (resultFilter != 3) {
            request.setResult(String.valueOf(resultFilter));
        }
        if (handleFilter != 3) {
            request.setHandleRs(String.valueOf(handleFilter));
        }
        // Agent mode queries by xAgentNum and the other mode by agentNum. Both use the logged-in
        // user's objNo.
        if (isAgentMode) {
            request.setxAgentNum(SettingStorage.LoginStorage.getLoginInfo().getObjNo());
        } else {
            request.setAgentNum(SettingStorage.LoginStorage.getLoginInfo().getObjNo());
        }
        AgentRequest.getAgentApply(getActivity(), request, this, refresh);
    }

    private void showAnswerDialog() {
        // The dialog is built only in agent mode, from initData. answerDialog stays null
        // otherwise, which is why onItemClick shows it only when isAgentMode is set.
        answerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_apply_answer, null);
        agreeView = (TextView) answerView.findViewById(R.id.tv_agree);
        rejectView = (TextView) answerView.findViewById(R.id.tv_reject);
        cancelView = (TextView) answerView.findViewById(R.id.tv_cancel);
        agreeView.setOnClickListener(this);
        rejectView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        answerDialog = new Dialog(getContext());
        answerDialog.setContentView(answerView);
        Window dialogWindow = answerDialog.getWindow();
        if (dialogWindow != null) {
            // Pins the dialog to the bottom of the screen at full width with a transparent
            // background, so only the inflated view is drawn.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public static final class Factory {
        public static final LoanApplyFragment newInstance(boolean type) {
            LoanApplyFragment fragment = new LoanApplyFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("type", type);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isAgentMode = getArguments().getBoolean("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_loan_fragment;
    }

    @Override
    public void initData() {
        // showAnswerDialog only builds the dialog; onItemClick is what shows it.
        if (isAgentMode) {
            showAnswerDialog();
        }
        loadData(true);
    }

    @Override
    protected void lazyLoad() {

    }


    private void setListeners() {
        // load the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                loadData(false);
            }
        });
        // pull to refresh from the first page
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 0;
                loadData(true);
            }
        });
    }

    private void initButtons() {
        rightButton = (Button) getView().findViewById(R.id.btn_right);
        leftButton = (Button) getView().findViewById(R.id.btn_left);
        // The labels are set in code, so they override any text from the layout.
        rightButton.setText("划出申请");
        leftButton.setText("撤出申请");
        bottomLayout = (LinearLayout) getView().findViewById(R.id.ll_bottom_btns);
        // Agent mode has no create-application buttons, so the whole bottom bar is hidden. The
        // click listeners are still attached below.
        if (isAgentMode) {
            bottomLayout.setVisibility(View.GONE);
        }
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    /**
     * Reloads from the first page with replace semantics, for callers that have just changed the
     * public filter fields.
     */
    public void refresh() {
        pageNo = 0;
        loadData(true);
    }

    @Override
    public void initView(View view) {
        adapter = new LoanApplyAdapter(getContext(), isAgentMode, this);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        initButtons();
        setListeners();
    }

    @Override
    public void showAgentApplies(List<AgentApplyResult.Data> applies, boolean refresh) {
        // There is no empty view here. An empty refresh clears the adapter, and an empty load-more
        // steps pageNo back so the same page is asked for again.
        if (CollectionUtils.isEmpty(applies)) {
            if (refresh) {
                refreshLayout.finishRefresh();
                adapter.clearData();
            } else {
                refreshLayout.finishLoadMore();
                pageNo--;
            }
        } else {
            if (refresh) {
                refreshLayout.finishRefresh();
                adapter.replaceAll(applies);
            } else {
                refreshLayout.finishLoadMore();
                adapter.addAll(applies);
            }
        }

    }

    @Override
    public void showEmpty() {
        // Also serves as an AgentApplyView callback. It puts the locally modified selectedData
        // back at its position and redraws the whole list rather than reloading from the server.
        adapter.setItem(selectedPosition, selectedData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View itemView, int position, AgentApplyResult.Data data) {
        // In agent mode, a result of "2" opens the answer dialog, and the tapped row is remembered
        // so the answer can update it.
        if (isAgentMode && data.getResult().equals("2")) {
            selectedPosition = position;
            selectedData = data;
            applyId = data.getId();
            answerDialog.show();
        }
        // A separate path: result "0" with handleRs "0" and apply type "1" in agent mode, or "0"
        // otherwise, opens the device screen. It cannot overlap with the dialog path because that
        // one needs result "2".
        if (data.getResult().equals("0") && data.getHandleRs().equals("0")) {
            if ((isAgentMode && data.getApplyType().equals("1")) || (!isAgentMode && data.getApplyType().equals("0"))) {
                selectedPosition = position;
                selectedData = data;
                applyId = data.getId();
                AgentInfo agentInfo = new AgentInfo();
                agentInfo.setAgentName(data.getAgentName());
                agentInfo.setXAgentName(data.getxAgentName());
                agentInfo.setAgentNum(data.getAgentNum());
                agentInfo.setXAgentNum(data.getxAgentNum());
                Intent intent = new Intent(getActivity(), UnboundDevicesManagerActivity.class);
                intent.putExtra("agentInfo", agentInfo);
                intent.putExtra("applyType", data.getApplyType());
                intent.putExtra("id", data.getId());
                intent.putExtra("fromApplyList", true);
                // Request code 2 tells this result apart from FinanceActivity's code 1 in
                // onActivityResult.
                startActivityForResult(intent, 2);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act. Code 1 (after FinanceActivity) reloads from the first page. Code 2
        // (after the device screen) marks the remembered row as handled ("1") locally, without a
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                pageNo = 0;
                loadData(true);
            } else if (requestCode == 2) {
                selectedData.setHandleRs("1");
                showEmpty();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two bottom buttons are matched by reference. Any other click comes from the answer
        // dialog's views and is matched by id. The right button passes applyType 0 and the left
        // passes 1.
        if (v == rightButton) {
            Intent intent = new Intent(getContext(), FinanceActivity.class);
            intent.putExtra("applyType", 0);
            startActivityForResult(intent, 1);
        } else if (v == leftButton) {
            Intent intent = new Intent(getContext(), FinanceActivity.class);
            intent.putExtra("applyType", 1);
            startActivityForResult(intent, 1);
        } else {
            ApplyAnswerRequest request = new ApplyAnswerRequest();
            request.setId(applyId);
            switch (v.getId()) {
                case R.id.tv_agree:
                    request.setResult("0");
                    // The row's result is changed locally before the request is sent, so a later
                    // showEmpty redraws it with the chosen answer.
                    selectedData.setResult("0");
                    break;
                case R.id.tv_reject:
                    request.setResult("1");
                    selectedData.setResult("1");
                    break;
                case R.id.tv_cancel:
                    answerDialog.dismiss();
                    return;
                // Any other view id is ignored and no request is sent.
                default:
                    return;
            }
            answerDialog.dismiss();
            // The dialog is dismissed before the answer is sent, and the fragment is passed in as
            // the view for the response.
            AgentRequest.agentApplyAnswer(getActivity(), request, this);
        }
    }
}
