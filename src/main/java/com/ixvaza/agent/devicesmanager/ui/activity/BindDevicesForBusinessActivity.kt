/*
 * Binds a device to a merchant whose number arrives in the "merNo" intent extra. The device serial
 * is typed in or filled by ScanningActivity. Tapping scan first checks the camera permission. If
 * it is missing, the permission is requested with code 103 and onRequestPermissionsResult starts
 * the scanner once it is granted. A successful scan result is written into the device text field.
 * The bind button sends merNo and that text to DevicesPresenter, and onRefresh shows a success
 * toast and finishes.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.devicesmanager.listener.RefreshListener
import com.ixvaza.agent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_bind_pos.*
import java.lang.ref.WeakReference

/**
 * Describe : 商户绑定设备
 */
class BindDevicesForBusinessActivity : BaseActivity(), RefreshListener {

    /**
     * 代理
     */
    var presenter: DevicesPresenter? = null
        private set

    /**
     * 商户号
     */
    var merNo: String? = ""
        /**
         * Replaced in initListener by the "merNo" extra, so it becomes null if the launching
         * intent lacks that extra.
         */
        private set

    /**
     * 扫码码
     */
    val scanRequestCode: Int = 100


    override fun getLayoutId(): Int {
        return R.layout.activity_bind_pos
    }

    override fun initView() {
        setTitle(R.string.text_bind_device)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        id_activity_auth_scan_code?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // When the permission is missing, checkCameraPermission has already started the
                // system request; the toast only tells the user why nothing opened.
                if (checkCameraPermission()) {
                    val intent = Intent(this@BindDevicesForBusinessActivity, ScanningActivity::class.java)
                    // The "albumAvailable" extra is passed as true to ScanningActivity on both
                    // launch paths.
                    intent.putExtra("albumAvailable", true)
                    startActivityForResult(intent, scanRequestCode)
                } else {
                    ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power))
                }
            }
        })
        id_activity_bind_device_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The field may hold a scanned value or one the user typed; either way it is sent
                // as the machine number.
                val machineNum = id_activity_bind_device_text?.text.toString()
                if (CollectionUtils.isEmpty(machineNum)) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), getString(R.string.text_please_scan_device_num), 1).show()
                    return
                }
                presenter?.sendDeviceRequest(merNo, machineNum)
            }
        })
    }

    override fun initListener() {
        presenter = DevicesPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!!)
        merNo = intent.getStringExtra("merNo")
    }

    override fun onRefresh() {
        ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_add_success))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == scanRequestCode) {
            // A null bundle, for example when the scanner returns without data, leaves the field
            // unchanged.
            val bundle = data?.extras
            // Bundle.getInt returns 0 for a missing key, so only type 1 (success, text in
            // "result_string") or type 2 (parse failure toast) do anything.
            if (bundle != null && bundle.getInt("result_type") == 1) {
                val result = bundle.getString("result_string")
                id_activity_bind_device_text?.setText(result)
            } else if (bundle != null && bundle.getInt("result_type") == 2) {
                ToastUtils.makeToastText(ContextHolder.getContext(), getString(R.string.text_analytic_qr_code_fail), 1).show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 103: camera permission request code
        if (requestCode == 103) {
            try {
                // A denied request leaves grantResults holding PERMISSION_DENIED, or empty if the
                // request was interrupted, and then no scanner is started.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(this, ScanningActivity::class.java)
                    intent.putExtra("albumAvailable", true)
                    startActivityForResult(intent, scanRequestCode)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun checkCameraPermission(): Boolean {

        var requestCode = -1
        // -1 is the value of PackageManager.PERMISSION_DENIED, so this branch runs exactly when
        // the camera permission is not held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == requestCode) {
            requestCode = 103
            // The result arrives later in onRequestPermissionsResult, which must check the same
            // code 103.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), requestCode)
            return false
        }

        return true
    }
}
