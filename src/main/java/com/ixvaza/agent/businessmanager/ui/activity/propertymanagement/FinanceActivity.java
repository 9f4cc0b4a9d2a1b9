/*
 * Shows the total and usable machine counts for the current agent and offers two ways to hand
 * machines on: with money or without money. AgentRequest.getMachineCount reports back through
 * showMachineCount, which sets surplusCount. Until that value is nonzero both rows ignore taps. A
 * tap opens GoodsMoneyActivity for a result. When that screen returns RESULT_OK, this activity
 * finishes and passes RESULT_OK on to its own caller through the overridden finish.
 */
package com.ixvaza.agent.businessmanager.ui.activity.propertymanagement;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.response.MachineCountResult;
import com.ixvaza.agent.businessmanager.view.MachineCountView;
import com.ixvaza.agent.common.request.AgentRequest;
import com.ixvaza.agent.component.common.base.BaseActivity;

public class FinanceActivity extends BaseActivity implements MachineCountView {
    private TextView totalMachinesView;
    private TextView usableMachinesView;
    private int applyType;
    /**
     * Set only in onActivityResult and read in finish to decide whether to report RESULT_OK.
     */
    private boolean withdrawSuccess = false;
    /**
     * Stays 0 until the count arrives, so taps on either row do nothing before then or when no
     * machines are usable.
     */
    private int surplusCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_finance;
    }

    @Override
    public void showMachineCount(MachineCountResult data) {
        // The surplus count comes as a string and is parsed to an int so it can serve as the limit
        // passed to GoodsMoneyActivity. The total count is shown exactly as received.
        surplusCount = Integer.valueOf(data.getSurplusCount());
        totalMachinesView.setText(data.getCount());
        usableMachinesView.setText(String.valueOf(surplusCount));
    }

    @Override
    public void initView() {
        applyType = getIntent().getIntExtra("applyType", 0);
        // applyType 0, which is also the default, selects the draw-out title, and any other value
        // selects the without-draw title. The value is forwarded unchanged to the next screen.
        setTitleRes(applyType == 0 ? R.string.text_loan_draw_out : R.string.text_loan_without_draw);
        showBackButton(R.drawable.icon_nav_back);
        totalMachinesView = (TextView) findViewById(R.id.tv_total_machines);
        usableMachinesView = (TextView) findViewById(R.id.tv_uesable_machines);
    }

    @Override
    public void initData() {
        findViewById(R.id.ll_with_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras tell GoodsMoneyActivity which variant of the form to show, and
                // surplusCount caps how many machines it accepts. Request code 1 is matched in
                // onActivityResult.
                if(surplusCount != 0) {
                    Intent intent = new Intent(FinanceActivity.this, GoodsMoneyActivity.class);
                    intent.putExtra("withMoney", 1);
                    intent.putExtra("applyType", applyType);
                    intent.putExtra("surplusCount", surplusCount);
                    FinanceActivity.this.startActivityForResult(intent, 1);
                }
            }
        });
        findViewById(R.id.ll_without_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(surplusCount != 0) {
                    Intent intent = new Intent(FinanceActivity.this, GoodsMoneyActivity.class);
                    intent.putExtra("withMoney", 0);
                    intent.putExtra("applyType", applyType);
                    intent.putExtra("surplusCount", surplusCount);
                    FinanceActivity.this.startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // The count request is started here, and its answer is delivered to showMachineCount
        // because this activity is passed as the MachineCountView.
        AgentRequest.getMachineCount(this, this);
    }

    @Override
    public void finish() {
        // setResult has to run before super.finish, or the result would not reach the caller. This
        // covers both the back button and the automatic finish after a successful transfer.
        if(withdrawSuccess) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Overwritten on every result, so a cancelled or other result resets the flag to false.
        withdrawSuccess = requestCode == 1 && resultCode == RESULT_OK;
        if(withdrawSuccess) {
            finish();
        }
    }
}
