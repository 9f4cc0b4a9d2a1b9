/*
 * Runs the pay-password entry screen. A custom number keyboard feeds digits into a PayEditText,
 * and each finished entry is handled by the mode in `type`, which is read from the launching
 * intent: 1 checks the current password, 0 sets a new one in two entries, and 2 submits a
 * withdrawal with `amount`. The UserPresenter, created in initListener, reports back through
 * onResult, onError, openPayPasswordPage and onLoadingFinished. When openPayPasswordPage arrives
 * in mode 1, it switches the same screen to mode 0, so `type`, `step` and `firstPassword` are
 * state that changes while the screen is open.
 */
package com.ixvaza.agent.mine.ui.activity

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.view.PayPasswordView
import com.ixvaza.agent.uikit.widget.KeyboardView
import com.ixvaza.agent.uikit.widget.PayEditText
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

/**
 * 此类用途： 支付密码界面
 *
 */

class PayPasswordActivity : BaseActivity(), PayPasswordView {
    override fun getLayoutId(): Int = R.layout.activity_pay_password
    /**
     * Code 501 opens the success screen with "type" set to "2" and closes this one. Code 500
     * clears the field so the password can be typed again. Any other code is ignored.
     */
    override fun onError(code: Int) {
        if (501 == code) {
            val bundle = Bundle()
            bundle.putString("type", "2")
            openActivity(WithdrawalSuccessActivity::class.java, bundle)
            finish()
        } else if (500 == code) {
            val inputEdt: PayEditText? = findViewById(R.id.PayEditText_pay)
            if (null != inputEdt) {
                inputEdt.clear()
            }
        }
    }

    /**
     * The result is used only in withdrawal mode, where it opens the success screen with "type"
     * set to "1". In the other modes, openPayPasswordPage drives what happens next.
     */
    override fun onResult(result: BaseResult) {
        if (type == 2) {
            //余额提现成功
            val bundle = Bundle()
            bundle.putString("type", "1")
            openActivity(WithdrawalSuccessActivity::class.java, bundle)
            finish()
        }

    }

    //跳转页面的判断1、从账户提升界面跳转过来
    private var jump = 0
    //跳转页面的判断0、重新设置   1、从密码验证跳转过来   2余额提提现
    private var type = 0
    /**
     * This stays null until initListener runs. Every call goes through ?., so an entry finished
     * before then sends nothing.
     */
    private var presenter: UserPresenter? = null
    //密码输入步骤：0第一次输入，1再次确认
    private var step = 0
    //金额提现输入的金额
    private var amount: String? = null

    override fun initView() {
        setPageTitle(R.string.text_pay_password)
        showBackButton(R.drawable.icon_nav_back)
        val pay_Keyboard: KeyboardView? = findViewById(R.id.KeyboardView_pay)
        pay_Keyboard?.setKeyboardKeys(keyboardKeys)
        // The intent keys are "Type" and "jump" as spelled. A missing extra gives 0, which means
        // set-new mode with no follow-up screen.
        type = intent.getIntExtra("Type", 0)
        jump = intent.getIntExtra("jump", 0)
        amount = intent?.getStringExtra("amount")
        // Only mode 0 shows the set-password title and the hint line. Modes 1 and 2 show the input
        // prompt with the hint hidden.
        findViewById<TextView>(R.id.pay_password_tv)?.text = if (type == 0)
            resources.getString(R.string.text_setting_pay_password_title) else resources.getString(R.string.text_setting_pay_password_hint_input)
        findViewById<TextView>(R.id.pay_password_hint_tv)?.visibility = if (type == 0) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun initData() {
        findViewById<PayEditText>(R.id.PayEditText_pay)?.setOnInputFinishedListener(object : PayEditText.OnInputFinishedListener {
            override fun onInputFinished(password: String?) {
                if (type == 1) {
                    // The !! throws if the field reports a null password. The same holds for the
                    // other branches.
                    presenter?.validatePayPassword(password!!)
                } else if (type == 0) {
                    // The first entry is stored and the field is cleared for the confirmation.
                    // After a mismatch, `step` stays 1, so each later entry is compared with the
                    // same stored first entry.
                    if (step == 0) {
                        findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()
                        firstPassword = password!!
                        step = 1
                    } else if (step == 1) {
                        if (firstPassword == password)
                            presenter?.resetPayPassword(firstPassword) else ToastUtils.makeToastText(ContextHolder.context, "两次支付密码不一致", Toast.LENGTH_LONG).show()
                    }
                } else if (type == 2) {
                    presenter?.withdraw(amount, password!!)
                }
            }

        })
        findViewById<KeyboardView>(R.id.KeyboardView_pay)?.setOnClickKeyboardListener(object : KeyboardView.OnClickKeyboardListener {
            override fun onClickKey(position: Int, content: String?) {
                // Positions index keyboardKeys. Positions 0–8 and 10 hold digits and are appended;
                // for example, position 10 adds "0". Position 9 has an empty label and does
                // nothing. Position 11 deletes the last digit.
                if (position < 11 && position != 9) { //点击0~9按钮
                    findViewById<PayEditText>(R.id.PayEditText_pay)?.add(content)
                } else if (position != 9 && position == 11) { //点击退格键
                    findViewById<PayEditText>(R.id.PayEditText_pay)?.delete()
                }
            }
        })
    }

    override fun initListener() {
        // The presenter is registered as a lifecycle observer right after it is created.
        presenter = UserPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!!)
    }

    /**
     * In mode 1, the screen resets into set-new mode; `step` is still 0, so the two-entry flow
     * starts fresh. In mode 0, jump 1 opens UserAdvanceActivity and then finishes, jump 0 just
     * finishes, and any other jump returns without finishing. Mode 2 does nothing here.
     */
    override fun openPayPasswordPage() {
        if (type == 1) {
            findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()
            findViewById<TextView>(R.id.pay_password_tv)?.text = resources.getString(R.string.text_setting_pay_password_title)
            findViewById<TextView>(R.id.pay_password_hint_tv)?.visibility = android.view.View.VISIBLE
            type = 0
        } else if (type == 0) {
            if (jump != 0) {
                when (jump) {
                    1 -> {
                        openActivity(UserAdvanceActivity::class.java)
                    }
                    else -> return
                }
            }
            finish()
        }
    }

    //数字键盘按键
    private val keyboardKeys = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "完成")
    //第一次密码输入纪录
    private var firstPassword: String = ""

    //清空输入框
    override fun onLoadingFinished() {
        findViewById<PayEditText>(R.id.PayEditText_pay)?.clear()
    }

}
