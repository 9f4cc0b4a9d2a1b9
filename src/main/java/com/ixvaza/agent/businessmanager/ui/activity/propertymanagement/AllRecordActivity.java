/*
 * Shows an account record screen with two pages, good money and back money, each a
 * CurrentAccountFragment, swiped in a ViewPager and driven by a tab indicator. The title bar's
 * right text opens a bottom filter dialog with three rows. The filter choice is applied only to
 * the fragment whose page is selected, which currentFragment tracks through the page-change
 * listener. The activity is the single click listener for the title button and the dialog rows,
 * and onClick tells them apart by view id.
 */
package com.ixvaza.agent.businessmanager.ui.activity.propertymanagement;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.ui.fragment.CurrentAccountFragment;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.component.common.base.PageFragmentAdapter;
import com.ixvaza.agent.uikit.widget.indicator.TabPagerIndicator;

public class AllRecordActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private TabPagerIndicator tabIndicator;

    private Dialog filterDialog;
    private View filterView;
    private TextView allTypeView;
    private TextView headView;
    private TextView otherView;

    private PageFragmentAdapter pagerAdapter;
    private CurrentAccountFragment goodMoneyFragment;
    private CurrentAccountFragment backMoneyFragment;
    /**
     * Starts as goodMoneyFragment because the pager opens on page 0, and onPageSelected keeps it
     * in step after that.
     */
    private CurrentAccountFragment currentFragment;

    private int filterType = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_all_record;
    }

    @Override
    public void initView() {
        setTitleRes(R.string.text_loan_all_records);
        showBackButton(R.drawable.icon_nav_back);
        showRightText("筛选");
        // onClick expects this click to arrive with the id id_activity_base_title_right_layout,
        // and it opens the filter dialog for it.
        setRightClickListener(this);
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        Resources resources = getResources();
        // The titles are indexed in the same order as the addPage calls below, so titles[0] labels
        // the good money page.
        String[] titles = new String[] {
                resources.getString(R.string.text_good_money),
                resources.getString(R.string.text_back_money),
        };
        goodMoneyFragment = CurrentAccountFragment.Factory.newInstance(true);
        backMoneyFragment = CurrentAccountFragment.Factory.newInstance(false);
        currentFragment = goodMoneyFragment;
        // The order in which pages are added fixes their positions: 0 is good money and 1 is back
        // money, as onPageSelected assumes.
        pagerAdapter.addPage(goodMoneyFragment, titles[0]);
        pagerAdapter.addPage(backMoneyFragment, titles[1]);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 maps to backMoneyFragment, which with two pages means
                // position 1.
                currentFragment = position == 0 ? goodMoneyFragment : backMoneyFragment;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabIndicator = (TabPagerIndicator) findViewById(R.id.tab_indicator);
        // The adapter must already be set on the pager before the indicator is bound, so it can
        // read the page titles.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);

        // The dialog is built once here and then reused; onClick only shows and dismisses it.
        initFilterDialog();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void initFilterDialog() {
        // The view is inflated with no parent, so its root layout params are dropped and the
        // window size set below decides its shape.
        filterView = getLayoutInflater().inflate(R.layout.view_account_type, null);
        allTypeView = (TextView) filterView.findViewById(R.id.tv_alltype);
        headView = (TextView) filterView.findViewById(R.id.tv_head);
        otherView = (TextView) filterView.findViewById(R.id.tv_other);
        allTypeView.setOnClickListener(this);
        headView.setOnClickListener(this);
        otherView.setOnClickListener(this);
        filterDialog = new Dialog(this);
        filterDialog.setContentView(filterView);
        Window window = filterDialog.getWindow();
        if(window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent background lets the inflated view draw its own background. Bottom
            // gravity with full width and wrap height makes the dialog a strip along the bottom of
            // the screen.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_activity_base_title_right_layout:
                filterDialog.show();
                break;
            case R.id.tv_alltype:
                // Passes null for the all-types row and the strings "0" and "1" for the head and
                // other rows. Only the fragment on screen is called, and the other page is left
                // untouched.
                currentFragment.filterByPayerType(null);
                filterDialog.dismiss();
                break;
            case R.id.tv_head:
                currentFragment.filterByPayerType("0");
                filterDialog.dismiss();
                break;
            case R.id.tv_other:
                currentFragment.filterByPayerType("1");
                filterDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
