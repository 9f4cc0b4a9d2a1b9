/*
 * Resets a login password after checking the account against an ID number and a settlement card
 * number. submit reads the five fields and runs the checks in order, so only the first failing
 * check shows a toast. When every check passes, UserPresenter.verifyAdmin sends the data. Its
 * success callback returns RESULT_OK to the caller with the account and the new password, then
 * closes the screen.
 */
package com.ixvaza.agent.mine.ui.activity

import android.content.Intent
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_find_id_forget_pwd.*

/**
 * 身份证号码与结算卡号码验证找回｜忘记密码
 */
class FindIdForgetPwdActivity : BaseActivity() {
    private var presenter: UserPresenter? = null
    override fun getLayoutId(): Int = R.layout.activity_find_id_forget_pwd

    override fun initView() {
        setCenterTitle("身份证号结算卡号验证找回")
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        activity_find_id_forget_button?.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val account = activity_find_id_forget_pwd_name?.text?.toString()
        val idNumber = activity_find_id_forget_pwd_id_et?.text?.toString()
        val cardNumber = activity_find_id_forget_pwd_card_et?.text?.toString()
        val pwd = activity_find_id_forget_pwd?.text?.toString()
        val confirmPwd = activity_find_id_forget_confirm_pwd?.text?.toString()
        when {
            CollectionUtils.isEmpty(account) -> ToastUtils.showLong(ContextHolder.getContext(), "请输入登录账号")
            CollectionUtils.isEmpty(idNumber) -> ToastUtils.showLong(ContextHolder.getContext(), "请输入身份证号")
            CollectionUtils.isEmpty(cardNumber) -> ToastUtils.showLong(ContextHolder.getContext(), "请输入银行卡号")
            CollectionUtils.isEmpty(pwd) -> ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_pwd))
            CollectionUtils.isEmpty(confirmPwd) -> ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_affirm_pwd))
            // The lengths are compared after the elvis operator, so a null field counts as 0. With
            // an 8-character pwd and a 7-character confirmPwd, this branch fires before the
            // mismatch check is reached.
            pwd?.length ?: 0 < 8 || confirmPwd?.length ?: 0 < 8 -> ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_pwd_min_length))
            pwd != confirmPwd -> ToastUtils.showLong(ContextHolder.getContext(), "两次密码不一致")
            else -> presenter?.verifyAdmin(account, idNumber, cardNumber, pwd, object : ObjectCallback {
                override fun onResult(`object`: Any?) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), resources.getString(R.string.text_reset_success), 1).show()
                    // This runs only from verifyAdmin's success callback, so a failed verification
                    // never sends RESULT_OK to the caller.
                    setResult(RESULT_OK, Intent().putExtra("phone", account).putExtra("pwd", pwd))
                    finish()
                }
            })
        }
    }

    override fun initListener() {
        // The presenter is observed by the lifecycle. submit's safe call sends nothing if this has
        // not run yet.
        presenter = UserPresenter(this)
        lifecycle.addObserver(presenter!!)
    }

}
