/*
 * Lets the user choose between gesture login and password login with two switches kept in opposite
 * states. The starting state comes from LoginStorage.INSTANCE.isEnabled(). After that, listeners
 * keep the switches mutually exclusive: turning gesture on starts GestureActivity for a result,
 * and turning it off writes false to LoginStorage. onActivityResult puts both switches back in
 * password mode whenever the gesture screen does not return RESULT_OK for this request code.
 */
package com.ixvaza.agent.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.kernel.data.storage.SettingStorage.LoginStorage;

import java.util.HashMap;

public final class LoginModelActivity extends BaseActivity {
    /**
     * Request code 100 marks the GestureActivity launch. The gesture listener reads it through
     * getRequestCode, and onActivityResult checks it.
     */
    private final int requestCode = 100;
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_model;
    }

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
        this.setTitleText(R.string.text_other_login_model);
        this.showBackButton(R.drawable.icon_nav_back);
    }

    @Override
    public void initData() {
        // The switches are given their starting state before any listener is attached, so this
        // setup neither stores anything nor launches GestureActivity.
        Switch gestureSwitch = (Switch) this.getViewById(R.id.id_activity_login_model_gesture);
        if (gestureSwitch != null) {
            gestureSwitch.setChecked(LoginStorage.INSTANCE.isEnabled());
        }
        Switch passwordSwitch = (Switch) this.getViewById(R.id.id_activity_login_model_password);
        if (passwordSwitch != null) {
            passwordSwitch.setChecked(!LoginStorage.INSTANCE.isEnabled());
        }
        passwordSwitch = (Switch) this.getViewById(R.id.id_activity_login_model_password);
        if (passwordSwitch != null) {
            // Example: turning password on sets gesture off, which runs the gesture listener's off
            // branch and stores false. Turning password off sets gesture on, which starts
            // GestureActivity.
            passwordSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    Switch target = (Switch) LoginModelActivity.this.getViewById(R.id.id_activity_login_model_gesture);
                    if (target != null) {
                        target.setChecked(!isChecked);
                    }
                }
            }));
        }
        gestureSwitch = (Switch) this.getViewById(R.id.id_activity_login_model_gesture);
        if (gestureSwitch != null) {
            gestureSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Setting password to false when it is already false fires no further event,
                    // because CompoundButton only notifies listeners on an actual change. This is
                    // why the two listeners do not loop.
                    if (isChecked) {
                        Switch target = (Switch) LoginModelActivity.this.getViewById(R.id.id_activity_login_model_password);
                        if (target != null) {
                            target.setChecked(false);
                        }
                        Intent intent = new Intent((Context) LoginModelActivity.this, GestureActivity.class);
                        intent.putExtra("validateType", 0);
                        LoginModelActivity.this.startActivityForResult(intent, LoginModelActivity.this.getRequestCode());
                    } else {
                        // This screen only ever writes false to LoginStorage; when gesture is
                        // turned on, it stores nothing itself.
                        LoginStorage.INSTANCE.setEnabled(false);
                        Switch target = (Switch) LoginModelActivity.this.getViewById(R.id.id_activity_login_model_password);
                        if (target != null) {
                            target.setChecked(true);
                        }
                    }

                }
            }));
        }
    }

    @Override
    public void initListener() {
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any result that is not OK, reverts to password mode.
        // Unchecking gesture here runs its listener, which also stores false. A RESULT_OK for this
        // request code leaves the switches as the user set them.
        if (requestCode != this.requestCode || resultCode != -1) {
            Switch modelSwitch = (Switch) this.getViewById(R.id.id_activity_login_model_gesture);
            if (modelSwitch != null) {
                modelSwitch.setChecked(false);
            }
            modelSwitch = (Switch) this.getViewById(R.id.id_activity_login_model_password);
            if (modelSwitch != null) {
                modelSwitch.setChecked(true);
            }
        }

    }
}
