/*
 * Screen for reviewing one withdrawal request. onCreate sets the layout and registers the
 * activity. bindData then fills the name, number, time and status label from Intent extras, keeps
 * the id and agentNum, and creates the UserPresenter. setClickListeners wires the approve and
 * reject buttons, which send the id, agentNum and a decision code through the presenter. When the
 * presenter reports back through FinishCallback, onComplete closes the screen.
 */
package com.ixvaza.agent.businessmanager.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.view.FinishCallback;
import com.ixvaza.agent.component.util.ActivityHelper;
import com.ixvaza.agent.component.util.ActivityStack;
import com.ixvaza.agent.mine.presenter.UserPresenter;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 提现审核
 */
public final class WithdrawalManageVerifyActivity extends RxAppCompatActivity implements FinishCallback {
    private UserPresenter presenter;
    private String withdrawalId;
    private String agentNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_manage_verify);
        ActivityStack.getInstance().addActivity((Activity) this);
        ActivityHelper.setup((Activity) this);
        /**绑定数据*/
        bindData();
        /**设置初始化状态*/
        initState();
        /**设置点击事件*/
        setClickListeners();
    }

    public final void bindData() {
        // Every lookup is null-checked, so an id missing from the layout skips that field instead
        // of throwing.
        TextView agent_Name = (TextView) getView(R.id.id_withdrawal_manage_verify_name);
        if (agent_Name != null) {
            agent_Name.setText((CharSequence) getIntent().getStringExtra("agentName"));
        }
        TextView agent_Num = (TextView) getView(R.id.id_withdrawal_manage_time_number);
        if (agent_Num != null) {
            agent_Num.setText((CharSequence) getIntent().getStringExtra("agentNum"));
        }
        TextView apply_Time = (TextView) getView(R.id.id_withdrawal_manage_time_tv);
        if (apply_Time != null) {
            apply_Time.setText((CharSequence) getIntent().getStringExtra("applyTime"));
        }
        // agentNum is both shown and stored, because the approve and reject calls send it along
        // with the withdrawal id.
        agentNum = getIntent().getStringExtra("agentNum");
        withdrawalId = getIntent().getStringExtra("id");
        // Status "0" shows approved, "1" shows rejected and "2" shows pending review. A missing or
        // unknown status leaves the label as the layout defines it.
        String verifyState = getIntent().getStringExtra("status");
        // This check is required because a switch on a null String throws NullPointerException.
        if (verifyState != null) {
            switch (verifyState) {
                case "0":
                    TextView verify_State1 = (TextView) getView(R.id.id_withdrawal_manage_verify_state);
                    if (verify_State1 != null) {
                        verify_State1.setText((CharSequence) "(通过)");
                    }
                    break;
                case "1":
                    TextView verify_State2 = (TextView) getView(R.id.id_withdrawal_manage_verify_state);
                    if (verify_State2 != null) {
                        verify_State2.setText((CharSequence) "(驳回)");
                    }
                    break;
                case "2":
                    TextView verify_State3 = (TextView) getView(R.id.id_withdrawal_manage_verify_state);
                    if (verify_State3 != null) {
                        verify_State3.setText((CharSequence) "(待审核)");
                    }
                    break;
                default:
                    break;
            }
        }
        // The presenter receives only a weak reference to this activity as its FinishCallback. It
        // is created after the fields above are read, so the click handlers find them set.
        presenter = new UserPresenter(this, new WeakReference<FinishCallback>(this));
    }

    public final void setClickListeners() {
        Button verify_Through = (Button) getView(R.id.id_withdrawal_manage_verify_through);
        if (verify_Through != null) {
            verify_Through.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The handler copies the field to a local and checks it, so a tap that comes
                    // before bindData has created the presenter does nothing.
                    UserPresenter presenter1 = presenter;
                    if (presenter1 != null) {
                        // Sends decision "0", the same code that bindData displays as approved.
                        presenter1.auditWithdrawal(getWithdrawalId(), getAgentNum(), "0");
                    }
                }
            });
        }
        Button verify_Reject = (Button) getView(R.id.id_withdrawal_manage_verify_reject);
        if (verify_Reject != null) {
            verify_Reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    UserPresenter presenter1 = presenter;
                    if (presenter1 != null) {
                        // Sends decision "1", the same code that bindData displays as rejected.
                        presenter1.auditWithdrawal(getWithdrawalId(), getAgentNum(), "1");
                    }
                }
            });
        }
    }

    public final void initState() {

    }

    private HashMap viewCache;

    /**
     * Uses the same caching as in PropertyManagementActivity, with viewId autoboxed as the key. A
     * stored null reads as a miss, so an absent id is looked up again on every call.
     */
    public View getView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * 审核状态更新
     */
    @Override
    public void onComplete() {
        // Closing the activity once the audit has been reported returns the user to the screen
        // that opened it.
        finish();
    }

    /**
     * Returns null until bindData has created the presenter.
     */
    public final UserPresenter getPresenter() {
        return this.presenter;
    }

    public final String getWithdrawalId() {
        return this.withdrawalId;
    }

    public final String getAgentNum() {
        return this.agentNum;
    }
}
