/*
 * Hosts the four statistics views as view pager pages under a tab strip. Each page is a
 * WealthChildFragmentNew whose type, 1 to 4, matches its title: total, day, week and month.
 */
package com.ixvaza.agent.wealth.ui.fragment

import android.view.View

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import kotlinx.android.synthetic.main.fragment_wealth_layout.*

class WealthFragment : BaseFragment() {

    private var pagerAdapter: PageFragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_wealth_layout
    }

    override fun initView(view: View) {

        pagerAdapter = PageFragmentAdapter(childFragmentManager)

        // These numbers are the type codes WealthChildFragment branches on, so each one must stay
        // paired with its title.
        pagerAdapter?.addPage(WealthChildFragmentNew.newInstance(1), "总计")
        pagerAdapter?.addPage(WealthChildFragmentNew.newInstance(2), "日统计")
        pagerAdapter?.addPage(WealthChildFragmentNew.newInstance(3), "周统计")
        pagerAdapter?.addPage(WealthChildFragmentNew.newInstance(4), "月统计")


        id_fragment_wealth_view_pager?.run {
            adapter = pagerAdapter
        }
        id_fragment_wealth_tablayout?.run {
            setViewPager(id_fragment_wealth_view_pager)
        }
        id_fragment_wealth_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
        id_fragment_wealth_view_pager?.run {
            // The limit equals the page count of four, so the pager retains every page rather than
            // dropping distant ones.
            offscreenPageLimit = pagerAdapter!!.count
        }
        id_fragment_wealth_view_pager?.run {
            currentItem = 0
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
