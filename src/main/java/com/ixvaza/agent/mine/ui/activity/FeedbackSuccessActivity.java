/*
 * Static confirmation screen with the feedback title and a back button. It only loads its layout
 * and sets up no data or listeners.
 */
package com.ixvaza.agent.mine.ui.activity;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.base.BaseActivity;

public final class FeedbackSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_success;
    }

    @Override
    public void initView() {
        this.setTitleText(R.string.text_feed_back);
        this.showBackButton(R.drawable.icon_nav_back);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
