/*
 * Message center screen with two tabs, each a MeassageChildFragment created with index 0 or 1 and
 * added to a PageFragmentAdapter. initView binds the adapter to the ViewPager before attaching the
 * tab layout.
 */
package com.ixvaza.agent.main.ui.activity

import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.main.ui.fragment.MeassageChildFragment
import kotlinx.android.synthetic.main.activity_messages.*

/**
 * description: 消息中心界面
 */
class MessagesActivity : BaseActivity() {
    private var pagerAdapter: PageFragmentAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_messages
    }

    override fun initView() {
        setCenterTitle(R.string.text_messages)
        showBackButton(R.drawable.icon_nav_back)
        pagerAdapter = PageFragmentAdapter(supportFragmentManager)
        pagerAdapter?.addPage(MeassageChildFragment.newInstance(0), "消息")
        pagerAdapter?.addPage(MeassageChildFragment.newInstance(1), "公告")
        id_activity_messages_view_pager?.adapter = pagerAdapter
        id_activity_messages_tablayout?.setViewPager(id_activity_messages_view_pager)
        id_activity_messages_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
        // The limit equals the page count (2), so both fragments stay alive while switching tabs.
        // The !! holds because pagerAdapter was assigned just above.
        id_activity_messages_view_pager?.offscreenPageLimit = pagerAdapter?.count!!
        id_activity_messages_view_pager?.currentItem = 0
    }

    override fun initData() {
    }

    override fun initListener() {

    }
}
