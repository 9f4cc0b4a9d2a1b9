/*
 * Shows two pages of ActivationDevicesChildFragment, built with arguments 0 and 1, under a segment
 * tab bar whose first label depends on the stored POS type. initView adds the pages and the tab
 * labels in the same order, so tab position n matches page n. initData registers this activity as
 * the tab listener, and onTabSelect then moves the pager to the chosen tab.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.devicesmanager.ui.fragment.ActivationDevicesChildFragment
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.activity_activation_devices.*

class ActivationDevicesActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {


    private var pageAdapter: PageFragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_activation_devices
    }

    // The tab position is used directly as the pager index, which works because tabArray and the
    // pages were added in the same order.
    override fun onTabSelect(position: Int) {
        id_activity_activation_devices_viewpager?.currentItem = position
    }

    override fun initView() {
        setCenterTitle(R.string.text_activation_devices_query)
        showBackButton(R.drawable.icon_nav_back)


        pageAdapter = PageFragmentAdapter(supportFragmentManager)
        // Only a stored POS type of exactly "1" picks the first label set; any other value,
        // including null, picks the second.
        val tabArray = if ("1" == SettingStorage.getPosType()) {
            arrayOf(resources.getString(R.string.text_dp_pos_activation_devices), resources.getString(R.string.text_mpos_activation_devices))
        } else {
            arrayOf(resources.getString(R.string.text_big_pos_activation_devices), resources.getString(R.string.text_mpos_activation_devices))
        }
        pageAdapter?.addPage(ActivationDevicesChildFragment.newInstance(0), tabArray.get(0))
        pageAdapter?.addPage(ActivationDevicesChildFragment.newInstance(1), tabArray.get(1))
        id_activity_activation_devices_viewpager?.setAdapter(pageAdapter)
        id_activity_activation_devices_tablayout?.setTabData(tabArray)

        id_activity_activation_devices_tablayout.notifyDataSetChanged()
    }

    override fun initData() {

        id_activity_activation_devices_tablayout?.setOnTabSelectListener(this)
    }

    override fun initListener() {

    }
}
