/*
 * Merchant management screen with two tabs of BusinessManagerChildFragment pages, indexes 0 and 1,
 * in a ViewPager that is not swiped by hand. The SegmentTabLayout drives the page: onTabSelect
 * switches the pager and shows the "添加" action only on the first tab. That action opens
 * ChoiceBusinessTypeActivity. The first tab's label depends on the stored login type.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.view.View

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.ui.activity.add.ChoiceBusinessTypeActivity
import com.ixvaza.agent.businessmanager.ui.fragment.BusinessManagerChildFragment
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.uikit.widget.NoScrollViewPager
import com.ixvaza.agent.uikit.widget.SegmentTabLayout

/**
 * 商户管理
 */
class BusinessManagerActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_business_manager
    }

    override fun initView() {
        setCenterTitle(R.string.text_business_manager)
        showBackButton(R.drawable.icon_nav_back)
        showRightText("添加")

        // The adapter must exist before the pager lookup below passes it to the pager.
        adapter = PageFragmentAdapter(supportFragmentManager)
        // Login type "1" picks the first label; any other value, null included, gets the
        // alternative. The second label is the same in both cases.
        val tabs = if ("1" == SettingStorage.loginType()) {
            arrayOf(resources.getString(R.string.text_dp_mos_business), resources.getString(R.string.text_mpos_business))
        } else {
            arrayOf(resources.getString(R.string.text_big_mos_business), resources.getString(R.string.text_mpos_business))
        }

        adapter?.apply {
            // Tab order and fragment index match, so tab position 0 shows the fragment created
            // with 0.
            addPage(BusinessManagerChildFragment.newInstance(0), tabs[0])
            addPage(BusinessManagerChildFragment.newInstance(1), tabs[1])
        }
        findViewById<NoScrollViewPager>(R.id.id_activity_business_manager_viewpager)?.apply {
            setAdapter(this@BusinessManagerActivity.adapter)
        }
        findViewById<SegmentTabLayout>(R.id.id_activity_business_manager_tablayout)?.apply {
            setTitles(tabs)
        }
        // Refresh runs after the titles are set so the tab layout draws them.
        findViewById<SegmentTabLayout>(R.id.id_activity_business_manager_tablayout).refresh()
    }

    override fun initListener() {
        setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openActivity(ChoiceBusinessTypeActivity::class.java)
            }
        })
        findViewById<SegmentTabLayout>(R.id.id_activity_business_manager_tablayout)?.apply {
            setOnTabSelectListener(this@BusinessManagerActivity)
        }
    }

    override fun initData() {

    }

    /**
     * Assigned in initView; it stays null until then.
     */
    private var adapter: PageFragmentAdapter? = null

    override fun onTabSelect(position: Int) {
        // Passing an empty string hides the add action on the second tab; returning to tab 0 shows
        // it again.
        showRightText(if (position == 0) "添加" else "")
        findViewById<NoScrollViewPager>(R.id.id_activity_business_manager_viewpager).setCurrentItem(position)
    }
}
