/*
 * Hosts two TradeQueryChildFragment pages in a NoScrollViewPager with a tab indicator, one page
 * for trade type 0 and one for type 1. The first tab's title depends on the stored POS type, and
 * the second always uses the mPOS title. initData and initListener do nothing, because each
 * fragment loads its own data.
 */
package com.ixvaza.agent.bill.ui.activity

import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.bill.ui.fragment.TradeQueryChildFragment
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.uikit.widget.NoScrollViewPager
import com.ixvaza.agent.uikit.widget.indicator.TabPagerIndicator

class TradeQueryActivity : BaseActivity() {

    private var pagerAdapter: PageFragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bill
    }

    override fun initView() {
        setCenterTitle(R.string.trade_query_text)
        showBackButton(R.drawable.icon_nav_back)


        pagerAdapter = PageFragmentAdapter(supportFragmentManager)

        val titles = arrayOfNulls<String>(2)
        // A stored POS type of "1" picks the text_dp_pos_trade title, any other value the
        // text_big_pos_trade title; only the label changes, and the page still gets type 0.
        titles[0] =
            if ("1" == SettingStorage.LoginStorage.getPosType()) resources.getString(R.string.text_dp_pos_trade) else resources.getString(
                R.string.text_big_pos_trade
            )
        titles[1] = resources.getString(R.string.text_mpos_trade)

        // The order of addPage fixes which type each tab shows: index 0 gets type 0 and index 1
        // gets type 1.
        pagerAdapter?.addPage(TradeQueryChildFragment.newInstance(0), titles[0])
        pagerAdapter?.addPage(TradeQueryChildFragment.newInstance(1), titles[1])

        findViewById<NoScrollViewPager>(R.id.id_activity_trade_query_viewpager)?.run { adapter = pagerAdapter }
        // The indicator is bound to the same pager by looking it up again by id.
        findViewById<TabPagerIndicator>(R.id.id_activity_trade_query_tablayout)?.run { setViewPager(this@TradeQueryActivity.findViewById<NoScrollViewPager>(R.id.id_activity_trade_query_viewpager)) }
        findViewById<TabPagerIndicator>(R.id.id_activity_trade_query_tablayout)?.run { overScrollMode = (View.OVER_SCROLL_NEVER) }


    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
