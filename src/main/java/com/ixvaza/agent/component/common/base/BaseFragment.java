/*
 * Base fragment that inflates its layout once and reuses that view, records the host activity, and
 * tracks whether the user can see it. onCreateView caches rootView and binds the activity, then
 * onActivityCreated marks the view created and runs initView followed by initData. Visibility
 * changes arrive from setUserVisibleHint or onHiddenChanged, and both route to onVisible, which
 * calls lazyLoad, or to onInvisible.
 */
package com.ixvaza.agent.component.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    /**
     * Kept across view recreation, so a later onCreateView returns the same tree instead of
     * inflating again.
     */
    public View rootView;
    protected boolean viewCreated = false;
    protected boolean userVisible = false;
    public Activity activity;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        preCreateView();
        if (this.rootView == null) {
            // A layout id of 0 or less inflates nothing, leaving rootView null unless
            // preCreateView, which runs first, assigned it.
            if (getLayoutId() > 0) {
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                rootView = inflater.inflate(getLayoutId(), container, false);
            }
        }

        // Runs on every onCreateView, so activity is refreshed even when the cached view is
        // reused.
        bindActivity(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the hooks so isViewCreated already reports true inside initView and initData.
        viewCreated = true;
        initView(rootView);
        initData(); //在initView后执行
    }

    public void openActivity(Class<?> activity) {
        openActivity(activity, null);
    }

    public void openActivity(Class<?> activity, Bundle extras) {
        // Needs bindActivity to have run in onCreateView, since activity is only assigned there.
        Intent intent = new Intent(this.activity, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * 绑定Activity，子类可以重写这个方法
     *
     * @param rootView 根布局
     */
    protected void bindActivity(View rootView) {
        //可以重写
        this.activity = getActivity();
    }

    public Activity getMActivity() {
        return activity;
    }

    public Activity getHostActivity() {
        return activity;
    }

    public Activity getMContext() {
        return activity;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    protected void lazyLoad() {
    }

    protected void preCreateView() {
    }

    /**
     * 获取布局文件ID
     *
     * @return layout
     */
    public abstract int getLayoutId();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged serves show and hide transactions, setUserVisibleHint below serves pager
        // adapters; both write the same flag.
        userVisible = !hidden;
        if (userVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, so lazyLoad overrides that touch views should
        // check isViewCreated first.
        userVisible = isVisibleToUser;
        if (userVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        // Runs on every change to visible, not only the first; a subclass that wants one-time
        // loading must track that itself.
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * 初始化控件
     */
    public abstract void initView(View rootView);

    public void initData() {
    }
}
