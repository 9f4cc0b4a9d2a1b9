/*
 * Menu for the pay password with three rows. Two of them open PayPasswordActivity with a Type
 * extra of 0 or 1, and the third opens FindPayPasswordActivity. The rows are found through the
 * cached getViewById and wired in initData, while initView sets the title and the back button.
 */
package com.ixvaza.agent.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.base.BaseActivity;

import java.util.HashMap;

public final class SettingPayPasswordActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pay_password;
    }

    /**
     * Lazy cache from id to view: the first call for an id runs findViewById and stores the
     * result, and later calls return the stored view.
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
        this.setTitleText(R.string.text_pay_password);
        this.showBackButton(R.drawable.icon_nav_back);
    }

    @Override
    public void initData() {
        RelativeLayout layout = (RelativeLayout) this.getViewById(R.id.activity_setting_pay_password_rl);
        if (layout != null) {
            layout.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The setting row sends Type 0 and the modify row sends Type 1 to the same
                    // target activity, which can tell the two flows apart by this int in the
                    // bundle.
                    Bundle bundle;
                    (bundle = new Bundle()).putInt("Type", 0);
                    SettingPayPasswordActivity.this.openActivity(PayPasswordActivity.class, bundle);
                }
            }));
        }
        layout = (RelativeLayout) this.getViewById(R.id.activity_setting_modify_pay_password_rl);
        if (layout != null) {
            layout.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle;
                    (bundle = new Bundle()).putInt("Type", 1);
                    SettingPayPasswordActivity.this.openActivity(PayPasswordActivity.class, bundle);
                }
            }));
        }
        layout = (RelativeLayout) this.getViewById(R.id.activity_setting_find_pay_password_rl);
        if (layout != null) {
            layout.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row opens its screen without a bundle, unlike the two rows above.
                    SettingPayPasswordActivity.this.openActivity(FindPayPasswordActivity.class);
                }
            }));
        }
    }

    /**
     * Left empty; every row click is wired in initData.
     */
    @Override
    public void initListener() {
    }
}
