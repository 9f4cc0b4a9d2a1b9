/*
 * Screen that offers two ways to bind a business. Tapping the personal row opens
 * BindPersonalBusinessActivity, and tapping the enterprise row opens
 * BindEnterpriseBusinessActivity. initData finds both rows through getViewById, which caches view
 * lookups by id, and attaches the click handlers. initView only sets the title and the back
 * button.
 */
package com.ixvaza.agent.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.base.BaseActivity;

import java.util.HashMap;

public final class BindBusinessActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_business;
    }

    /**
     * Creates the cache on first use. It then returns the view cached for this id, or looks it up
     * with findViewById and stores it. A null lookup is stored as well, but because get then
     * returns null, the next call looks the view up again.
     */
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(Integer.valueOf(id))) == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void initView() {
        this.setTitleText(R.string.text_bind_business);
        this.showBackButton(R.drawable.icon_nav_back);
    }

    @Override
    public void initData() {
        // Each row is null-checked, so a layout without that id skips the listener instead of
        // throwing.
        TextView typeView = (TextView) this.getViewById(R.id.id_activity_bind_business_personal_type);
        if (typeView != null) {
            typeView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindBusinessActivity.this.openActivity(BindPersonalBusinessActivity.class);
                }
            }));
        }
        typeView = (TextView) this.getViewById(R.id.id_activity_bind_business_enterprise_type);
        if (typeView != null) {
            typeView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindBusinessActivity.this.openActivity(BindEnterpriseBusinessActivity.class);
                }
            }));
        }
    }

    /**
     * No listeners are set here; both row clicks are wired in initData.
     */
    @Override
    public void initListener() {
    }
}
