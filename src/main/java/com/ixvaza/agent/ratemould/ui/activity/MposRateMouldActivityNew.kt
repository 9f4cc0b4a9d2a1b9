/*
 * Hosts two MposRateMouldFragment pages, created with "1" and "4" and titled MPOS and 电签POS, in a
 * ViewPager linked to a tab strip. The first tab is selected at start.
 */
package com.ixvaza.agent.ratemould.ui.activity

import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.ratemould.ui.fragment.MposRateMouldFragment
import kotlinx.android.synthetic.main.activity_mpos_rate_mould_new.*

class MposRateMouldActivityNew : BaseActivity() {
  private var adapter: PageFragmentAdapter? = null

  override fun getLayoutId() = R.layout.activity_mpos_rate_mould_new

  override fun initView() {
  }

  override fun initData() {
    setToolbarTitle(R.string.text_mpos_rate_mould_new)
    showBackButton(R.drawable.icon_nav_back)
  }

  override fun initListener() {
    adapter = PageFragmentAdapter(supportFragmentManager)
    adapter?.addPage(MposRateMouldFragment.newInstance("1"), "MPOS")
    adapter?.addPage(MposRateMouldFragment.newInstance("4"), "电签POS")

    id_activity_mpos_rate_mould_view_pager?.adapter = adapter
    id_activity_mpos_rate_mould_tablayout?.setViewPager(id_activity_mpos_rate_mould_view_pager)
    id_activity_mpos_rate_mould_tablayout?.overScrollMode = View.OVER_SCROLL_NEVER
    // This runs after both addPage calls, so the limit equals the final page count, 2 here. Every
    // page is then kept alive off-screen rather than destroyed and rebuilt as tabs change.
    id_activity_mpos_rate_mould_view_pager?.offscreenPageLimit = adapter?.count!!
    id_activity_mpos_rate_mould_view_pager?.currentItem = 0
  }

}
