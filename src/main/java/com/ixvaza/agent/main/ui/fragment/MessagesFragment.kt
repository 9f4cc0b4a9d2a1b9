/*
 * Builds a two-tab messages screen: initView adds MeassageChildFragment pages created with indexes
 * 0 and 1, in that tab order, to a pager adapter, attaches it to the view pager and links the tab
 * strip to that pager.
 */
package com.ixvaza.agent.main.ui.fragment

import android.view.View

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import kotlinx.android.synthetic.main.activity_messages.*

/**
 *@描述 $ 消息Fragment
 */
class MessagesFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.activity_messages
    }

    //适配器
    private var pagerAdapter: PageFragmentAdapter? = null

    override fun initView(view: View) {
        pagerAdapter = PageFragmentAdapter(childFragmentManager)
        pagerAdapter?.addPage(MeassageChildFragment.newInstance(0), "消息")
        pagerAdapter?.addPage(MeassageChildFragment.newInstance(1), "公告")

        id_activity_messages_view_pager?.adapter = pagerAdapter
        id_activity_messages_tablayout?.setViewPager(id_activity_messages_view_pager)
        id_activity_messages_tablayout?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // The limit equals the page count, 2, so both pages stay created while either one is
        // shown; the !! cannot fail because the adapter was assigned just above.
        id_activity_messages_view_pager?.offscreenPageLimit = pagerAdapter?.count!!
        id_activity_messages_view_pager?.currentItem = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
