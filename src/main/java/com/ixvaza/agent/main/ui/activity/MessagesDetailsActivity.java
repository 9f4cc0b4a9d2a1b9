/*
 * Shows one message's title, time and content, all read from the launching intent's extras. When
 * the intent carries a non-empty "id", it also builds an UpdateNoticeInfoBean with that id and
 * passes it to a HomePresenter's submitUpdateNotice. The presenter is given this activity, through
 * a weak reference, as its refresh listener, but onRefresh does nothing.
 */
package com.ixvaza.agent.main.ui.activity;

import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.main.presenter.HomePresenter;
import com.ixvaza.agent.main.repository.bean.response.UpdateNoticeInfoBean;
import com.ixvaza.agent.main.ui.view.ViewRefreshListener;

import java.lang.ref.WeakReference;

/**
 *  消息详情
 */


public class MessagesDetailsActivity extends BaseActivity implements ViewRefreshListener{
    TextView messagesTitle ;
    TextView time;
    TextView content;
    HomePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_messages_details;
    }

    @Override
    public void initView() {
        showBackButton(R.drawable.icon_nav_back);
        String id = getIntent().getStringExtra("id");
        // The presenter must exist before the id check below, because that check may call it right
        // away; the WeakReference lets the presenter reach this listener without keeping the
        // activity alive.
        presenter = new HomePresenter(this, new WeakReference<ViewRefreshListener>(this));
        // A missing or empty id skips the request, and the texts are still shown.
        if(id != null && !"".equals(id)){
            UpdateNoticeInfoBean updateNoticeInfoBean = new UpdateNoticeInfoBean();
            updateNoticeInfoBean.setId(id);
            presenter.submitUpdateNotice(updateNoticeInfoBean);
        }
        messagesTitle = findViewById(R.id.tv_messages_title);
        time = findViewById(R.id.tv_time);
        content = findViewById(R.id.tv_content);
        // If the "type" extra is absent it reads as 0, so the title bar shows the fixed details
        // string rather than the message title.
        int type =getIntent().getIntExtra("type",0);
        if(type==0){
            setTitleRes(R.string.text_messages_details);
        }else {
            setTitleText(getIntent().getStringExtra("title"));
        }

        // Each view is set only when its extra is present; otherwise it keeps whatever text the
        // layout gave it.
        if(getIntent().getStringExtra("title")!=null)
        messagesTitle.setText(getIntent().getStringExtra("title"));
        if(getIntent().getStringExtra("time")!=null)
        time.setText(getIntent().getStringExtra("time"));
        if(getIntent().getStringExtra("content")!=null)
        content.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
