/*
 * Shows the user's available balance and starts a withdrawal. onResume asks UserPresenter for
 * login info, and showUserInfo fills in the balance and keeps objNo. The cash-out row sends objNo
 * to loadWithdrawalAgreement, whose answer arrives in showMessage or onLoadFailed. An empty
 * agreement URL or a failed load opens UserAdvanceActivity directly. A URL shows
 * DrawalAgreementDialog, and agreeing there calls refreshFormRegisterData.
 */
package com.ixvaza.agent.mine.ui.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.response.LoginResult
import com.ixvaza.agent.mine.view.UserView
import com.ixvaza.agent.uikit.widget.dialog.DrawalAgreementDialog
import java.lang.ref.WeakReference

/**
 * 余额
 * */
class MyBalanceActivity : BaseActivity(), UserView, DrawalAgreementDialog.AgreementListener {
    var userPresenter: UserPresenter? = null
        private set
    override fun getLayoutId(): Int {
        return R.layout.activity_my_balance
    }


    override fun showUserInfo(result: LoginResult) {

        findViewById<TextView>(R.id.id_my_balance_balance_tv)?.let {
            // A missing uplay or balance shows "0".
            it.text = result.uplay?.avlBal ?: "0"
        }
        objNo = result.adminInfo?.objNo
    }

    /**
     * Null until the first showUserInfo, so a cash-out tap before that passes null to the
     * presenter.
     */
    var objNo: String? = null
        private set
    override fun initView() {
        setPageTitle(R.string.text_balance)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        //提现
        findViewById<RelativeLayout>(R.id.id_my_balance_balance_cash_out)?.setOnClickListener {
            userPresenter?.loadWithdrawalAgreement(objNo)
        }
        //交易详情
        findViewById<RelativeLayout>(R.id.id_my_balance_account_detailed)?.setOnClickListener {
            openActivity(AccountDetailActivity::class.java)
        }
    }
    override fun showMessage(url: String?) {
        if (CollectionUtils.isEmpty(url)) {
            openActivity(UserAdvanceActivity::class.java)
        }else {
            val dialog = DrawalAgreementDialog(this, url, this)
            dialog.show()
        }

    }

    override fun initListener() {
        userPresenter = UserPresenter(this, WeakReference(this))
        lifecycle.addObserver(userPresenter!!)

    }
    /**
     * 提现
     */

    override fun onLoadFailed() {
        openActivity(UserAdvanceActivity::class.java)
    }

    override fun onAgreed() {
        userPresenter?.refreshFormRegisterData()
    }


    override fun onResume() {
        // Reloaded on every resume, so the balance refreshes on return from the withdrawal or
        // detail screens.
        userPresenter?.loadLoginInfo()
        super.onResume()
    }
}
