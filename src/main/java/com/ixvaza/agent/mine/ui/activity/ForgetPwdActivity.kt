/*
 * Drives a password-reset screen in which the user enters a phone number, an SMS code and a new
 * password typed twice. The send-code button checks the phone and asks the UserPresenter for a
 * reset SMS. The presenter then drives that button through showCountdown and showSendButtonIdle.
 * resetPassword checks the four fields in a fixed order before calling resetAdminPassword. Its
 * callback hands the phone and password back to the caller and closes the screen.
 */
package com.ixvaza.agent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.SingleClickListener
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.view.ForgetPwdView
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_forget_pwd.*
import java.lang.ref.WeakReference

class ForgetPwdActivity : BaseActivity(), ForgetPwdView {

    /**
     * Set in initListener. Every caller uses a safe call, so taps made while it is still null send
     * nothing.
     */
    private var presenter: UserPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun initView() {
        setTitleText(R.string.text_find_pass)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {

        // SingleClickListener wraps the click, so only onSingleClick runs the send logic.
        this.id_activity_forget_btn_send_verify_code?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val phone = this@ForgetPwdActivity.id_activity_forget_edit_phone?.text.toString()
                // The phone must be exactly 11 characters: "1380000000" has 10, so it only shows
                // the phone hint and no SMS is requested.
                if(CollectionUtils.isEmpty(phone) || phone.length != 11){
                    ToastUtils.showLong(ContextHolder.getContext(),resources.getString(R.string.text_please_input_phone_hint))
                    return
                }
                // 1: verification code for resetting the password
                presenter?.sendSmsCode(phone, 1)
            }
        })

        this.id_activity_forget_button?.setOnClickListener(object: SingleClickListener(){
            override fun onSingleClick(v: View) {
                resetPassword()
            }

        })
    }

    override fun initListener() {
        // The presenter gets this activity both as its view and as a weak reference. It is added
        // as a lifecycle observer so it can react to this activity's lifecycle events.
        presenter = UserPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!!)
    }

    /**
     * Called back during the SMS countdown. It writes the remaining value into the button label
     * and turns off both isEnabled and isClickable so no second code can be requested.
     */
    override fun showCountdown(millisUntilFinished: Long) {
        this.id_activity_forget_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        this.id_activity_forget_btn_send_verify_code?.text = getString(R.string.text_get_verify_code_count, "" + millisUntilFinished)
        this.id_activity_forget_btn_send_verify_code?.isEnabled = false
        this.id_activity_forget_btn_send_verify_code?.isClickable = false
    }

    /**
     * Undoes showCountdown by restoring the send label and re-enabling the button.
     */
    override fun showSendButtonIdle() {
        this.id_activity_forget_btn_send_verify_code?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        this.id_activity_forget_btn_send_verify_code?.text = getString(R.string.text_send_sms)
        this.id_activity_forget_btn_send_verify_code?.isEnabled = true
        this.id_activity_forget_btn_send_verify_code?.isClickable = true
    }

    /**
     * Checks run in this order, each stopping at the first failure with its own toast: phone,
     * code, password, confirmation, length, then equality. If the phone is wrong, the phone hint
     * wins even when every other field is empty.
     */
    private fun resetPassword(){

        val phone = this.id_activity_forget_edit_phone?.text.toString()
        val password = this.id_activity_forget_edit_password?.text.toString()
        val code = this.id_activity_forget_edit_code?.text.toString()
        val confirmPwd = this.id_activity_confirm_forget_edit_password?.text.toString()

        if(!CollectionUtils.isEmpty(phone) && phone.length == 11){

            if(CollectionUtils.isEmpty(code)){
                ToastUtils.showLong(ContextHolder.getContext(),resources.getString(R.string.text_please_input_sms_code))
                return
            }
            if(CollectionUtils.isEmpty(password)){
                ToastUtils.showLong(ContextHolder.getContext(),resources.getString(R.string.text_please_input_pwd))
                return
            }
            if(CollectionUtils.isEmpty(confirmPwd)){
                ToastUtils.showLong(ContextHolder.getContext(),resources.getString(R.string.text_please_input_affirm_pwd))
                return
            }

            // Both entries need at least 8 characters: "abcdefg1" twice passes on to the equality
            // check, while a 7-character entry gets the minimum-length toast.
            if(password.length >= 8 && confirmPwd.length >= 8){
                if(password != confirmPwd){
                    ToastUtils.showLong(ContextHolder.getContext(),"两次密码不一致")
                    return
                }

                // Nothing on this screen handles a failed reset. Only onResult, on success,
                // changes the screen.
                this.presenter?.resetAdminPassword(phone,password,code,object : ObjectCallback{
                    override fun onResult(result: Any?) {
                        ToastUtils.makeToastText(ContextHolder.getContext(),resources.getString(R.string.text_reset_success),Toast.LENGTH_LONG).show()
                        // The caller gets RESULT_OK with the phone under "phone" and the new
                        // password under "pwd", which it can use to fill in the login form.
                        setResult(Activity.RESULT_OK,Intent().putExtra("phone",phone).putExtra("pwd",password))
                        finish()
                    }
                })

            }else{
                ToastUtils.showLong(ContextHolder.getContext(),resources.getString(R.string.text_pwd_min_length))
                return
            }
        }else{
            ToastUtils.showLong(ContextHolder.getContext(),resources.getString(R.string.text_please_input_phone_hint))
            return
        }
    }
}
