/*
 * Shows a device's detail list in a vertical RecyclerView. initView reads a
 * DevicesInfoDetailsResult.Data from the "data" extra and attaches a DevicesDetailsAdapter.
 * initListener hands the adapter the data's list, so it depends on initView having run first.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.devicesmanager.adapter.DevicesDetailsAdapter
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import kotlinx.android.synthetic.main.activity_devices_details_new.*

/**
 * Describe :设备详情
 */
class DevicesDetailsActivityNew : BaseActivity() {

    /**
     * 设备信息
     */
    private var devicesDetails: DevicesInfoDetailsResult.Data? = null

    /**
     * 适配器
     */
    private var adapter: DevicesDetailsAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_devices_details_new
    }

    override fun initView() {
        showBackButton(R.drawable.icon_nav_back)
        setTitle(R.string.text_device_details)
        devicesDetails = intent.getSerializableExtra("data") as DevicesInfoDetailsResult.Data
        adapter = DevicesDetailsAdapter()
        id_devices_details_new_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_devices_details_new_rv?.adapter = adapter
    }

    override fun initData() {
    }

    override fun initListener() {
        // If initView has not set up the adapter, the ?. makes this call do nothing.
        adapter?.replaceAll(devicesDetails?.list)
    }
}
