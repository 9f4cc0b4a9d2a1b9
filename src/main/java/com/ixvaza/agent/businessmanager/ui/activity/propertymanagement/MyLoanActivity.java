/*
 * Shows the loan screen as two pages, each a MyLoanFragment built from page index 0 or 1, in a
 * NoScrollViewPager linked to a TabPagerIndicator. View lookups go through _$_findCachedViewById,
 * so later lookups of the same id reuse the view found the first time.
 */
package com.ixvaza.agent.businessmanager.ui.activity.propertymanagement;

import android.view.View;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.ui.fragment.MyLoanFragment;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.component.common.base.PageFragmentAdapter;
import com.ixvaza.agent.uikit.widget.NoScrollViewPager;
import com.ixvaza.agent.uikit.widget.indicator.TabPagerIndicator;

import java.util.HashMap;

/**
 * 我的借款
 */
public final class MyLoanActivity extends BaseActivity {
    private PageFragmentAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_loan;
    }

    /**
     * Created on the first lookup and keyed by the boxed view id.
     */
    private HashMap _$_findViewCache;

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        // A missing entry or a stored null triggers a fresh findViewById whose result is stored,
        // so an id absent from the layout is searched again on every call.
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


    @Override
    public void initView() {
        setTitle(R.string.text_loan);
        showBackButton(R.drawable.icon_nav_back);
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        // Titles are indexed in page order: title[0] labels page 0 and title[1] page 1.
        String[] title = new String[]{getResources().getString(R.string.text_loan_received), getResources().getString(R.string.text_loan_send_out)};

        if(pagerAdapter!=null){
            pagerAdapter.addPage(MyLoanFragment.Companion.setPage(0), title[0]);
        }

        if(pagerAdapter!=null){
            pagerAdapter.addPage(MyLoanFragment.Companion.setPage(1), title[1]);
        }


        NoScrollViewPager viewPager = (NoScrollViewPager) _$_findCachedViewById(R.id.id_activity_loan_viewpager);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }

        // Binds the indicator to the same cached pager instance that received the adapter above.
        TabPagerIndicator tabLayout = (TabPagerIndicator) _$_findCachedViewById(R.id.id_activity_loan_tablayout);
        if (tabLayout != null) {
            tabLayout.setViewPager((NoScrollViewPager) _$_findCachedViewById(R.id.id_activity_loan_viewpager));
        }

        // Fetches the indicator again; the cache returns the instance found above.
        TabPagerIndicator tabIndicator = (TabPagerIndicator) _$_findCachedViewById(R.id.id_activity_loan_tablayout);
        if (tabIndicator != null) {
            tabIndicator.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}
