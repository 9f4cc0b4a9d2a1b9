/*
 * Menu screen for asset management with two rows: the loan row opens MyLoanHomeActivity and the
 * transfer row opens LoanApplyActivity. Views are found through getView, which keeps a
 * per-activity map from view id to the result of findViewById. initData and initListener have no
 * work.
 */
package com.ixvaza.agent.businessmanager.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.LoanApplyActivity;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.MyLoanHomeActivity;
import com.ixvaza.agent.component.common.base.BaseActivity;

import java.util.HashMap;

/**
 * 资产管理
 */
public final class PropertyManagementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_management;
    }

    @Override
    public void initView() {
        setTitle(R.string.trade_property_management_text);
        showBackButton(R.drawable.icon_nav_back);
        RelativeLayout loanRl = (RelativeLayout) getView(R.id.id_property_management_loan_rl);
        // The null check lets a layout without this row still load; the row then simply has no
        // click action.
        if (loanRl != null) {
            loanRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    openActivity(MyLoanHomeActivity.class);
                }
            });
        }
        RelativeLayout transferRl = (RelativeLayout) getView(R.id.id_property_management_transfer_rl);
        if (transferRl != null) {
            transferRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    openActivity(LoanApplyActivity.class);
                }
            });
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    private HashMap viewCache;

    /**
     * Creates the cache lazily, then returns the cached view or looks it up and stores it. A null
     * lookup is stored too, but a stored null reads as a miss, so an id absent from the layout is
     * searched again on every call.
     */
    public View getView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (findViewById == null) {
            findViewById = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), findViewById);
        }
        return findViewById;
    }

}
