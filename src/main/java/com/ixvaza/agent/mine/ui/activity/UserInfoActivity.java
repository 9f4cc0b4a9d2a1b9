/*
 * Shows the user info screen: it loads its layout and sets the title and back button, and its data
 * and listener hooks do nothing.
 */
package com.ixvaza.agent.mine.ui.activity;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.base.BaseActivity;

public final class UserInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        this.setTitleText(R.string.text_user_info);
        this.showBackButton(R.drawable.icon_nav_back);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
