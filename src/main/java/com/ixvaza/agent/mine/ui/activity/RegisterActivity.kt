/*
 * Registration screen that collects phone, SMS code and password, checks them locally and passes
 * them to UserPresenter, which answers through the RegisterView callbacks. The send-code button
 * calls sendSmsCode, and the showCountdown and resetVerifyButton callbacks lock and then restore
 * that button. doRegister saves the phone and password in fields before submitting, so
 * onRegisterSuccess can return them to the caller as the activity result. The protocol link opens
 * UrlActivity only when a registration URL is configured.
 */
package com.ixvaza.agent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.SingleClickListener
import com.ixvaza.agent.main.ui.activity.UrlActivity
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.view.RegisterView
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_register.*
import java.lang.ref.WeakReference

class RegisterActivity : BaseActivity(), RegisterView {

    /**
     * Stays null until initData runs; the safe calls on it turn any earlier click into a no-op.
     */
    private var userPresenter: UserPresenter? = null

    /**
     * Filled by doRegister and read again in onRegisterSuccess, so they hold the values that were
     * actually submitted.
     */
    private var phone: String? = null
    private var password: String? = null
    private var sourceTag: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * Greys out the send-code button, shows the remaining seconds (for example 42 becomes the
     * format argument "42") and disables it so no second code can be requested mid-countdown.
     */
    override fun showCountdown(countTime: Long) {
        id_activity_register_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
        id_activity_register_btn_send_verify_code?.text = getString(R.string.text_get_verify_code_count, countTime.toString() + "")
        id_activity_register_btn_send_verify_code?.isEnabled = false
        id_activity_register_btn_send_verify_code?.isClickable = false
    }

    override fun initView() {
        intent.apply {
            sourceTag = getStringExtra("tag")
        }
        setTitle(R.string.register_name)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_activity_register_btn_send_verify_code?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                val phone = id_activity_register_edit_phone?.text.toString()
                if (CollectionUtils.isEmpty(phone)) {
                    ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_phone))
                    return
                }
                // Only the phone's emptiness is checked here; format validation happens only in
                // doRegister.
                userPresenter?.sendSmsCode(phone, 1)
            }
        })
        id_activity_register_button?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                doRegister()
            }
        })
        id_activity_protocol?.setOnClickListener {
            //协议
            val url = AppSettings.getString("registrationUrl", "").toString()
            // With no configured URL the click does nothing rather than opening an empty page.
            if (CollectionUtils.isEmpty(url)) return@setOnClickListener
            val intent = Intent(this, UrlActivity::class.java)
            intent.putExtra("url", AppSettings.getString("registrationUrl", "").toString())
            intent.putExtra("titleName", resources.getString(R.string.text_agree_protocol))
            startActivity(intent)
        }
    }

    override fun initData() {
        // The presenter holds the view through a WeakReference and is registered as a lifecycle
        // observer, so it follows this activity's lifecycle.
        userPresenter = UserPresenter(this, WeakReference(this))
        lifecycle.addObserver(userPresenter!!)
    }

    private fun doRegister() {
        phone = id_activity_register_edit_phone?.text.toString()
        password = id_activity_register_edit_password?.text.toString()
        val verifyCode = id_activity_register_edit_code?.text.toString()

        // Checks run top to bottom and only the first failure is shown: phone "13800000000", empty
        // code and password "abc" gives only the SMS-code toast, and the password is never
        // checked.
        when {
            CollectionUtils.isEmpty(phone) -> {
                ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_phone))
            }

            !(CollectionUtils.isPhoneNumber(phone)) -> {
                ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_correct_phone))
            }

            CollectionUtils.isEmpty(verifyCode) -> {
                ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_sms_code))
            }

            CollectionUtils.isEmpty(password) -> {
                ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_pwd))
            }

            (password?.length ?: 0) < 8 -> {
                ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_pwd_min_length))
            }

            else -> {
                // Reached only when every check passed; the submission goes through
                // resetLoginPassword with the phone, password and code.
                userPresenter?.resetLoginPassword(phone ?: "", password ?: "", verifyCode)
            }
        }
    }


    override fun onRegisterSuccess() {
        ToastUtils.makeToastText(ContextHolder.getContext(), resources.getString(R.string.text_register_success), Toast.LENGTH_LONG).show()
        // Returns the phone under "phone" and the password under "pwd" so the caller that started
        // this screen for a result can use the new credentials.
        setResult(Activity.RESULT_OK, Intent().putExtra("phone", phone).putExtra("pwd", password))
        finish()
    }

    /**
     * Undoes showCountdown: restores the primary colour, the send text and the enabled, clickable
     * state.
     */
    override fun resetVerifyButton() {
        id_activity_register_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        id_activity_register_btn_send_verify_code?.text = getString(R.string.text_send_sms)
        id_activity_register_btn_send_verify_code?.isEnabled = true
        id_activity_register_btn_send_verify_code?.isClickable = true
    }
}
