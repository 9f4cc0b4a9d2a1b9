/*
 * Hosts two UnboundDevicesManagerFragment pages in a view pager, with a segment tab bar above them
 * and a shared filter dialog. Both fragments get the agent number from the "id" extra. The first
 * page is built with 2 and the second with 1. Page order, tab order and the pager index checked in
 * the dialog callback all depend on the order of the addPage calls.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.view.View

import com.ixvaza.agent.R
import com.ixvaza.agent.common.dialog.UnboundDevicesScreenDialog
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.activity_unbound_devices_manager.*

class UnboundDevicesManagerActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {

    private var pagerAdapter: PageFragmentAdapter? = null
    var selectedTab: Int = 0
        private set
    var dposFragment: UnboundDevicesManagerFragment? = null
        private set
    var mposFragment: UnboundDevicesManagerFragment? = null
        private set

    override fun initView() {
        setCenterTitle(R.string.text_allocation_select_devices)
        showRightText(R.string.text_screen)
        showBackButton(R.drawable.icon_nav_back)

        // A missing extra becomes an empty agent number for both fragments.
        val agentNum = intent.getStringExtra("id")

        pagerAdapter = PageFragmentAdapter(supportFragmentManager)
        val titles = arrayOf("", "")
        // The first tab's label is chosen by the stored login setting being "1".
        titles[0] = if ("1" == SettingStorage.LoginStorage.getDposOrPos()) resources.getString(R.string.text_dpPos) else getString(R.string.text_DPos)
        titles[1] = "MPOS"

        // The fragments are kept in fields so that the filter dialog can call updateFilters on
        // them directly.
        dposFragment = UnboundDevicesManagerFragment.newInstance(2, agentNum ?: "")
        mposFragment = UnboundDevicesManagerFragment.newInstance(1, agentNum ?: "")
        pagerAdapter?.addPage(dposFragment!!, titles[0]!!)
        pagerAdapter?.addPage(mposFragment!!, titles[1]!!)

        id_activity_unbound_devices_manager_viewpager?.adapter = pagerAdapter

        // The tabs get the same titles array as the pages, so a tab position equals a page index.
        id_activity_unbound_devices_manager_tablayout?.setTabs(titles)
        id_activity_unbound_devices_manager_tablayout.updateTabSelection()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unbound_devices_manager
    }

    override fun initListener() {

    }

    override fun initData() {
        setRightClickListener(View.OnClickListener {
            UnboundDevicesScreenDialog(this@UnboundDevicesManagerActivity).setListener(object : UnboundDevicesScreenDialog.ConfirmListener {
                override fun onConfirm(activateStatus: String, category: String, model: String, batch: String, startDate: String, endDate: String, deviceStatus: String) {
                    // Filters go only to the fragment of the visible page. activateStatus from the
                    // dialog is not passed on.
                    if (id_activity_unbound_devices_manager_viewpager.currentItem == 0) {
                        dposFragment?.updateFilters(category, model, batch, startDate, endDate, deviceStatus)
                    } else {
                        mposFragment?.updateFilters(category, model, batch, startDate, endDate, deviceStatus)
                    }
                }
            }).show()
        })

        id_activity_unbound_devices_manager_tablayout?.setOnTabSelectListener(this@UnboundDevicesManagerActivity)
    }

    override fun onTabSelect(position: Int) {
        // selectedTab is set only here, from the tab bar. The filter dialog picks the fragment
        // from the pager's current page.
        this.selectedTab = position
        // Selecting a tab moves the pager, so the dialog's check of currentItem follows the tab
        // choice.
        id_activity_unbound_devices_manager_viewpager.currentItem = position
    }
}
