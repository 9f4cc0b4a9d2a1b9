/*
 * Shows the loan home screen: a header with the current amount owed and two list pages, each with
 * its own ArrearsAdapter, in a ViewPager driven by a tab indicator. initListener starts the
 * arrears request; this activity implements ArrearsView, and its showArrears fills both lists and
 * the header. initData wires the back image, the record button to AllRecordActivity, and the right
 * text to a UrlActivity showing the property_explain setting. showArrears uses the views and
 * adapters created in initView, so initView has to run before any arrears arrive.
 */
package com.ixvaza.agent.businessmanager.ui.activity.propertymanagement;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.adapter.ArrearsAdapter;
import com.ixvaza.agent.businessmanager.adapter.LoanPagerAdapter;
import com.ixvaza.agent.businessmanager.repository.bean.response.ArrearsResult;
import com.ixvaza.agent.businessmanager.view.ArrearsView;
import com.ixvaza.agent.common.request.AgentRequest;
import com.ixvaza.agent.component.common.AppSettings;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.component.util.ActivityHelper;
import com.ixvaza.agent.component.util.CollectionUtils;
import com.ixvaza.agent.main.ui.activity.UrlActivity;
import com.ixvaza.agent.uikit.widget.indicator.TabPagerIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的借款首页
 */
public class MyLoanHomeActivity extends BaseActivity implements ArrearsView {

    private ViewPager viewPager;
    private TabPagerIndicator tabIndicator;

    private String[] tabTitles = new String[]{"我欠总", "他人欠我"};
    private ListView owedByMeListView, owedToMeListView;
    private ArrearsAdapter owedByMeAdapter, owedToMeAdapter;
    private TextView currentLoanText;
    private ImageView backImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_loan_home;
    }


    @Override
    public void showArrears(List<ArrearsResult.Data> data) {
        // An empty list leaves both lists and the header as they were.
        if (!CollectionUtils.isEmpty(data)) {
            // Both adapters get the same list; they differ only in the boolean each was built
            // with.
            owedByMeAdapter.setData(data);
            owedToMeAdapter.setData(data);
            // The header uses only the first record: amount owed = copewith amount minus actual
            // amount. BigDecimal keeps the subtraction decimal: 0.3 minus 0.1 gives 0.2, where
            // double arithmetic would give 0.19999999999999998.
            ArrearsResult.Data d = data.get(0);
            BigDecimal b1 = BigDecimal.valueOf(Double.valueOf(d.getCopewithMoney()));
            BigDecimal b2 = BigDecimal.valueOf(Double.valueOf(d.getActualMoney()));
            BigDecimal b3 = b1.subtract(b2);
            String text = "当前欠款总额" + b3 + "元";
            currentLoanText.setText(text);
        }
    }

    @Override
    public void initView() {
        hideTitleBar();
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.color_EC5757));
        currentLoanText = (TextView) findViewById(R.id.tv_current_loan);
        backImage = (ImageView) findViewById(R.id.img_back);
        viewPager = (ViewPager) findViewById(R.id.vp_loan);
        // Each page is its own ListView inflated without a parent and handed to LoanPagerAdapter;
        // list order sets page order, so page 0 is the list whose adapter got true.
        owedByMeListView = (ListView) LayoutInflater.from(this).inflate(R.layout.listview_loan, null);
        owedToMeListView = (ListView) LayoutInflater.from(this).inflate(R.layout.listview_loan, null);
        owedByMeAdapter = new ArrearsAdapter(this, true);
        owedToMeAdapter = new ArrearsAdapter(this, false);
        owedByMeListView.setAdapter(owedByMeAdapter);
        owedToMeListView.setAdapter(owedToMeAdapter);
        List<View> listViews = new ArrayList<>();
        listViews.add(owedByMeListView);
        listViews.add(owedToMeListView);
        // These titles repeat tabTitles, in the same order as listViews.
        List<String> titleList = new ArrayList<>();
        titleList.add("我欠总");
        titleList.add("他人欠我");
        LoanPagerAdapter pagerAdapter = new LoanPagerAdapter(this, listViews,titleList);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (TabPagerIndicator) findViewById(R.id.tab_indicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Calls setWhiteColor on every scroll callback, which fires repeatedly while the user
        // swipes.
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabIndicator.setWhiteColor();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLoanHomeActivity.this.finish();
            }
        });

        // Opens the full record list on top of this screen without finishing it.
        findViewById(R.id.btn_check_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLoanHomeActivity.this,AllRecordActivity.class);
                startActivity(intent);
            }
        });

        // Opens the explanation page in UrlActivity with url and title extras.
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLoanHomeActivity.this,UrlActivity.class);
                // When property_explain is unset, the url extra falls back to an empty string.
                intent.putExtra("url",AppSettings.get("property_explain","").toString());
                intent.putExtra("titleName","说明");
                startActivity(intent);
            }
        });
    }


    @Override
    public void initListener() {
        // Starts the arrears request; its results are consumed by showArrears.
        AgentRequest.getAgentArrears(this,this);
    }
}
