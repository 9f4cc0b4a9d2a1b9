/*
 * Starts recovery of the pay password from an ID number and a bank card number. The save button
 * checks that both fields are filled and passes them to UserPresenter.sendPayPassSms. The activity
 * is handed to the presenter both as a weak reference and as the PayPasswordView. Its
 * openPayPasswordPage callback moves on to PayPasswordActivity.
 */
package com.ixvaza.agent.mine.ui.activity

import android.os.Bundle
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.view.PayPasswordView
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_find_pay_password.*
import java.lang.ref.WeakReference

class FindPayPasswordActivity : BaseActivity() ,PayPasswordView {
    var presenter: UserPresenter? = null
    override fun getLayoutId(): Int = R.layout.activity_find_pay_password
    override fun onResult(result: BaseResult?) {

    }

    override fun openPayPasswordPage() {
        val bundle = Bundle()
        // PayPasswordActivity receives "Type" 0 in its extras. finish() then removes this screen,
        // so the back button skips it.
        bundle.putInt("Type",0)
        openActivity(PayPasswordActivity::class.java,bundle)
        finish()
    }

    override fun onError(code: Int) {

    }

    override fun onLoadingFinished() {
    }
    override fun initView() {
        setCenterTitle(R.string.text_find_pay_password)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        find_pay_password_save?.setOnClickListener {
            val sfzID = id_find_pay_password_id_et.text.toString()
            val accountID = id_find_pay_password_card_et.text.toString()
            if (CollectionUtils.isEmpty(sfzID)) {
                ToastUtils.showLong(ContextHolder.getContext(), "请输入身份证号")
                // return@setOnClickListener leaves only the click lambda, so an empty field stops
                // the send without closing the screen.
                return@setOnClickListener
            }
            if (CollectionUtils.isEmpty(accountID)) {
                ToastUtils.showLong(ContextHolder.getContext(), "请输入银行卡号")
                return@setOnClickListener
            }
            presenter?.sendPayPassSms(sfzID,accountID)
        }
    }

    override fun initListener() {
        presenter = UserPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!!)
    }

}
