/*
 * Shows the details of a device passed in under the "data" extra and binds it to a merchant the
 * user picks from BusinessNextListActivity. initListener creates a DevicesPresenter, registers it
 * as a lifecycle observer and fills the device text fields. onActivityResult stores the chosen
 * BusinessInfo and shows its name. The bind button then sends that merchant number and the
 * device's machine number to the presenter. onRefresh is the RefreshListener callback: it posts an
 * RxBus event, shows a success toast and closes the screen.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.businessmanager.ui.activity.BusinessNextListActivity
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.devicesmanager.listener.RefreshListener
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_device_info.*
import java.lang.ref.WeakReference

/**
 * Describe :绑定设备
 */
class BindDevicesActivity : BaseActivity(), RefreshListener {

    /**
     * 商户信息
     */
    var businessInfo: BusinessInfo? = null
        /**
         * Set only by onActivityResult when the merchant list returns RESULT_OK, so it stays null
         * until a merchant has been picked.
         */
        private set

    /**
     * 设备信息
     */
    var devicesInfo: DevicesInfo? = null
        /**
         * Read once in initListener from the launching intent and used as-is for the bind request.
         */
        private set

    /**
     * 代理
     */
    var presenter: DevicesPresenter? = null
        /**
         * Created in initListener; the click handlers call it with ?. so a click before creation
         * does nothing.
         */
        private set

    /**
     * 商户请求码
     */
    val businessRequestCode: Int = 1

    override fun getLayoutId() = R.layout.activity_device_info

    override fun initView() {
        setTitle(R.string.text_device_details)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        id_activity_device_info_business_text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The merchant list's reply comes back through onActivityResult under this same
                // request code.
                openActivityForResult(BusinessNextListActivity::class.java, businessRequestCode)
            }
        })
        id_activity_device_info_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The merchant text field only guards the request here; the merchant number
                // actually sent comes from businessInfo.
                val merNo = id_activity_device_info_business_text?.text.toString()
                if (CollectionUtils.isEmpty(merNo)) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), getString(R.string.text_please_scan_device_num), 1).show()
                    return
                }
                // Either argument can be null if no merchant was chosen or no device extra was
                // passed; it is handed to the presenter unchanged.
                presenter?.sendDeviceRequest(businessInfo?.merno, devicesInfo?.machineNum)
            }
        })
    }

    override fun initListener() {
        // The presenter gets this activity both directly and wrapped in a WeakReference; the
        // activity is also its RefreshListener.
        presenter = DevicesPresenter(this, WeakReference(this))
        // Registering it with the lifecycle lets the presenter follow this activity's lifecycle
        // events.
        lifecycle.addObserver(presenter!!)
        devicesInfo = intent?.extras?.getSerializable("data") as DevicesInfo?
        id_activity_device_info_num_text?.text = devicesInfo?.machineNum
        id_activity_device_info_firm_text?.text = devicesInfo?.manuName
        id_activity_device_info_model_text?.text = devicesInfo?.model
    }


    override fun onRefresh() {
        // Posts true under the tag "bind_device_success" before finishing, so anything subscribed
        // to that tag learns of the binding.
        RxBus.getDefault().post("bind_device_success", true)
        ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_add_success))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or unrelated results are ignored, and any merchant picked earlier is kept.
        if (requestCode == businessRequestCode && resultCode == Activity.RESULT_OK) {
            businessInfo = data?.getSerializableExtra("data") as BusinessInfo?
            id_activity_device_info_business_text?.text = businessInfo?.merName
        }
    }
}
