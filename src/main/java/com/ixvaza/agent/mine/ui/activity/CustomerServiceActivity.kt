/*
 * Shows two customer-service phone numbers read from AppSettings and opens a call dialog for the
 * number whose row is tapped. A tap first records that row's settings key in pendingServiceKey and
 * then checks CALL_PHONE. If the permission is granted, the dialog opens at once. Otherwise the
 * permission is requested and a toast asks the user to allow it. When the user grants it,
 * onRequestPermissionsResult opens the dialog with the recorded key, so the number matches the row
 * that was tapped.
 */
package com.ixvaza.agent.mine.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_customer_service.*

class CustomerServiceActivity : BaseActivity() {

    // Requests CALL_PHONE when it is denied; returns whether it is already granted
    private fun ensureCallPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this@CustomerServiceActivity, Manifest.permission.CALL_PHONE) === PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this@CustomerServiceActivity, arrayOf(Manifest.permission.CALL_PHONE), requestCode)
            return false
        }
        return true
    }
    // Request code that ties the CALL_PHONE request to its result. onRequestPermissionsResult
    // ignores any other code.
    private val requestCode = 101
    // Settings key of the number whose row started the CALL_PHONE request.
    private var pendingServiceKey = "customerUrl"

    override fun getLayoutId(): Int = R.layout.activity_customer_service

    override fun onRequestPermissionsResult(requestCode: Int, permissions : Array<String>, grantResults : IntArray ) {
        try{
            if (requestCode == this.requestCode) {
                // Only one permission is requested, so grantResults[0] holds its result. An empty
                // array shows no dialog.
                if (grantResults.size > 0 && grantResults[0] === PackageManager.PERMISSION_GRANTED) {
                    // After a grant, the dialog uses the number of the row that started the request.
                    DialogHelper.showCallServiceDialog(this@CustomerServiceActivity, AppSettings.get(pendingServiceKey,"").toString())
                }
            }
        }catch (e : Exception){

        }
    }

    override fun initView() {
        setCenterTitle(R.string.text_customer_service)
        showBackButton(R.drawable.icon_nav_back)
        // Each number falls back to empty text when its settings key is absent.
        id_activity_customer_service?.text = AppSettings.get("customerUrl","").toString()
        id_activity_customer_service_new?.text = AppSettings.get("customer_service","").toString()
    }

    override fun initData() {
        id_customer_service_rl?.setOnClickListener{
            // This is set before the permission check so that a later grant dials this row's
            // number. For example, tapping this row and then granting shows the customerUrl value
            // in the dialog.
            pendingServiceKey = "customerUrl"
            if (ensureCallPermission()){
                DialogHelper.showCallServiceDialog(this@CustomerServiceActivity, AppSettings.get("customerUrl","").toString())
            }else{
                ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_call_phone_power))
            }
        }
        id_customer_service_rl_new?.setOnClickListener{
            pendingServiceKey = "customer_service"
            if (ensureCallPermission()){
                DialogHelper.showCallServiceDialog(this@CustomerServiceActivity, AppSettings.get("customer_service","").toString())
            }else{
                ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_call_phone_power))
            }
        }
    }
    override fun initListener() {

    }
}
