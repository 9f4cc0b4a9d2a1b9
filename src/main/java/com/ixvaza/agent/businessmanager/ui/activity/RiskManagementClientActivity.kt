/*
 * Two-tab screen of client warnings. The "Type" extra picks the title and is passed to both
 * RiskManagementClientFragment pages, numbered 1 and 2. For type "5", the tabs show the 20-day
 * activation and 45-day target warnings. For every other type, they show 30-day and 60-day
 * clients. A TabPagerIndicator is bound to the ViewPager to switch between the two pages.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.support.v4.view.ViewPager
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.ui.fragment.RiskManagementClientFragment
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.uikit.widget.indicator.TabPagerIndicator

class RiskManagementClientActivity: BaseActivity() {

    private var type : String? = null

    private var adapter : PageFragmentAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_risk_management_client

    override fun initView() {

        type = intent.getStringExtra("Type")

        // A type not listed here, including null, leaves the page title unset.
        when(type){
            ""->{
                setPageTitle(R.string.agent_early_warning)
            }
            "0"->{
                setPageTitle(R.string.client_early_dpos_warning)
            }
            "1"->{
                setPageTitle(R.string.client_early_mpos_warning)
            }
            "5"->{
                setPageTitle(R.string.client_early_dppos_warning)
            }
        }

        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {}

    override fun initListener() {

        adapter = PageFragmentAdapter(supportFragmentManager).apply {
            // A null type is passed as null in the second argument and as an empty string in the
            // third.
            addPage(RiskManagementClientFragment.newInstance(1, type,  type?:""), if("5"== type)"激活预警(20天)" else "30天客户")
            addPage(RiskManagementClientFragment.newInstance(2, type,  type?:""), if("5"== type)"达标预警(45天)" else "60天客户")
        }

        findViewById<ViewPager>(R.id.id_risk_management_client_view_pager)?.adapter = adapter

        // With the limit equal to the page count, here 2, the ViewPager keeps both fragments
        // alive, so switching tabs does not recreate them.
        findViewById<ViewPager>(R.id.id_risk_management_client_view_pager)?.offscreenPageLimit = (adapter?.count ?: 0)

        // Bound after the adapter is set, so the indicator can read both page titles.
        findViewById<TabPagerIndicator>(R.id.id_risk_management_client_tablayout)?.setViewPager(findViewById<ViewPager>(R.id.id_risk_management_client_view_pager))

        findViewById<TabPagerIndicator>(R.id.id_risk_management_client_tablayout)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
