/*
 * Menu screen with two routes for recovering a password: by phone through ForgetPwdActivity, and
 * by ID through FindIdForgetPwdActivity. Both are started for a result with the same request code.
 * When either one returns RESULT_OK, this screen passes the phone and pwd extras on to its own
 * caller and closes. The rows are found through the cached getViewById and wired in initData.
 */
package com.ixvaza.agent.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.base.BaseActivity;

import java.util.HashMap;

public final class FindPasswordSettingActivity extends BaseActivity {
    /**
     * Shared request code, set to 1 in the constructor. onActivityResult matches it to recognise a
     * result from either recovery screen.
     */
    private final int requestCode;
    private HashMap viewCache;

    public FindPasswordSettingActivity() {
        this.requestCode = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password_setting;
    }

    /**
     * Lazy cache from id to view: the first call for an id runs findViewById, and later calls
     * return the stored view.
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
        this.setTitleText(R.string.text_find_pass);
        this.showBackButton(R.drawable.icon_nav_back);
    }

    @Override
    public void initData() {
        RelativeLayout layout = (RelativeLayout) this.getViewById(R.id.id_find_password_setting_modify_pass_phone_rl);
        if (layout != null) {
            layout.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent((Context) FindPasswordSettingActivity.this, ForgetPwdActivity.class);
                    FindPasswordSettingActivity.this.startActivityForResult(intent, FindPasswordSettingActivity.this.requestCode);
                }
            }));
        }
        layout = (RelativeLayout) this.getViewById(R.id.id_find_password_setting_modify_pass_id_rl);
        if (layout != null) {
            layout.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent((Context) FindPasswordSettingActivity.this, FindIdForgetPwdActivity.class);
                    FindPasswordSettingActivity.this.startActivityForResult(intent, FindPasswordSettingActivity.this.requestCode);
                }
            }));
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled or unrelated result leaves this screen open and
        // forwards nothing.
        if (requestCode == this.requestCode && resultCode == -1) {
            // If the data Intent is missing, phone and pwd are null, and those nulls are still put
            // into the forwarded Intent.
            String phone = data != null ? data.getStringExtra("phone") : null;
            String pwd = data != null ? data.getStringExtra("pwd") : null;
            this.setResult(-1, (new Intent()).putExtra("phone", phone).putExtra("pwd", pwd));
            this.finish();
        }
    }
}
