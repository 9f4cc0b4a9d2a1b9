/*
 * Shows the signed-in agent's profile screen, wires each menu row to open an activity, and fills
 * names, earnings and balance from the LoginResult the presenter sends back. initView creates
 * UserPresenter, registers it as a lifecycle observer, and hands it this fragment only through
 * weak references, as both UserView and ApplyForView. A tap on the balance row doesn't open a
 * screen itself. It asks the presenter for the freeze state, and showCashFrozenStatus then picks
 * the screen from that state and from the checkPass saved by showUserInfo. onPause and onResume
 * make data reload when the user comes back to the fragment.
 */
package com.ixvaza.agent.mine.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.ui.activity.BindAgentActivity
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementActivity
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.kernel.session.SessionManager
import com.ixvaza.agent.main.ui.MainActivity
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.response.LoginResult
import com.ixvaza.agent.mine.ui.activity.AboutActivity
import com.ixvaza.agent.mine.ui.activity.CardListActivityNew
import com.ixvaza.agent.mine.ui.activity.CustomerServiceActivity
import com.ixvaza.agent.mine.ui.activity.FeedbackActivity
import com.ixvaza.agent.mine.ui.activity.MyBalanceActivity
import com.ixvaza.agent.mine.ui.activity.MyPolicyInfoActivity
import com.ixvaza.agent.mine.ui.activity.PayPasswordActivity
import com.ixvaza.agent.mine.ui.activity.SettingActivity
import com.ixvaza.agent.mine.ui.activity.SwitchLoginActivity
import com.ixvaza.agent.mine.ui.activity.UserInfoActivity
import com.ixvaza.agent.mine.view.ApplyForView
import com.ixvaza.agent.mine.view.UserView
import com.ixvaza.agent.uikit.widget.ConfirmDialog
import com.ixvaza.agent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

class UserFragment : BaseFragment(), UserView, ApplyForView {
    /**
     * Created in initView. Click handlers reach it with safe calls, so a null presenter turns a
     * tap into a no-op.
     */
    var presenter: UserPresenter? = null
    /**
     * Holds "0" or "1" once showUserInfo has run, and is null before that. While it is null,
     * neither checkPass branch in showCashFrozenStatus matches.
     */
    var checkPass: String? = null
    private var availableBalance: String? = null
    /**
     * Set on the first pause and never cleared, so every resume after that reloads.
     */
    private var paused: Boolean = false

    override fun initView(view: View) {
        presenter = UserPresenter(this, WeakReference<UserView>(this), WeakReference<ApplyForView>(this))
        // The !! cannot fail because the presenter was assigned on the line above.
        this.lifecycle.addObserver(presenter!!)
        this.view?.findViewById<ImageView>(R.id.id_fragment_user_setting_layout)?.setOnClickListener {
            var bundle = Bundle()
            // checkPass is read when the row is tapped, so it can still be null if login info
            // hasn't arrived yet.
            bundle.putString("checkPass",checkPass)
                openActivity(SettingActivity::class.java,bundle)
        }

        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_my_policy_layout)?.setOnClickListener {
            openActivity(MyPolicyInfoActivity::class.java)
        }

        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_switch_login)?.setOnClickListener {
            openActivity(SwitchLoginActivity::class.java)
        }


        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_user_info_layout)
                ?.setOnClickListener {
                    openActivity(UserInfoActivity::class.java)
                }

        // Unlike the other rows, this lookup uses !!, so a missing view throws here instead of
        // being skipped.
        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_modification_card_layout)!!
                .setOnClickListener {
                    openActivity(CardListActivityNew::class.java)
                }

        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_risk_management_layout)
                ?.setOnClickListener {
                    openActivity(RiskManagementActivity::class.java)
        }

        this.view?.findViewById<LinearLayout>(R.id.id_fragment_balance_layout)
                ?.setOnClickListener {
                    // The result comes back through showCashFrozenStatus, not as a return value.
                    presenter?.loadFreezeState()
                }

        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_customer_service_layout)
                ?.setOnClickListener {
                    openActivity(CustomerServiceActivity::class.java)
                }

        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_feed_back_layout)
                ?.setOnClickListener {
                    openActivity(FeedbackActivity::class.java)
                }

        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_about_us_layout)
                ?.setOnClickListener {
                    openActivity(AboutActivity::class.java)
                }

        this.view?.findViewById<RelativeLayout>(R.id.id_fragment_user_bind_agment_layout)
                ?.setOnClickListener {
                    openActivity(BindAgentActivity::class.java)
                }
    }

    override fun showUserInfo(result: LoginResult) {
        (activity as MainActivity).setMessageBadge(result.msgCount)

       // joinToString uses ", " as the separator, so ["A","B"] is saved as "A, B". A null
       // regionList passes null on.
       SettingStorage.saveBlacklistCity(result.regionList?.joinToString{ it })

        SessionManager().saveUser(result.adminInfo)
        SettingStorage.saveCashWithdrawal(result.uplay?.cash_withdrawal)
        this.view?.findViewById<TextView>(R.id.icon_fragment_user_name)
                ?.apply {
                    val userName = result.adminInfo?.agentName ?: resources.getString(R.string.text_welcome_hint)
                    text = userName
                }
        // Falls back to "0" when uplay or the field is missing. A balance tap then routes to
        // PayPasswordActivity.
        this.checkPass = result.uplay?.checkPass?:"0"
        this.availableBalance = result.uplay?.avlBal?:"0"
        this.view?.findViewById<TextView>(R.id.id_fragment_yesterday_earnings)?.text = result.yesterday ?: "0"

        this.view?.findViewById<TextView>(R.id.id_fragment_user_today_earnings)?.text = result.today ?: "0"

        this.view?.findViewById<TextView>(R.id.id_fragment_user_available_balance)?.text = this.availableBalance

        this.view?.findViewById<TextView>(R.id.id_fragment_user_wait_balance)?.text = result.today

        // Only status "1" shows the toast. "2", null and any other value show nothing.
        if (result.uplay?.status != "2" ) {
            if (result.uplay?.status == "1"){
                ToastUtils.makeToastText(ContextHolder.context, result.uplay?.msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Left empty, so presenter messages change nothing on screen.
     */
    override fun showMessage(s: String) {
    }

    /**
     * "0" means withdrawal is open: checkPass "0" opens PayPasswordActivity with Type 0 and jump
     * 1, checkPass "1" opens MyBalanceActivity, and any other value does nothing. "1" shows a
     * choice dialog, and any other state is ignored.
     */
    override fun showCashFrozenStatus(s: String?) {
        if (s == "0" ) {
            if ("0" == checkPass) {
                var bundle = Bundle()
                bundle.putInt("Type", 0)
                bundle.putInt("jump", 1)
                openActivity(PayPasswordActivity::class.java, bundle)
            } else if ("1" == checkPass ){
                openActivity(MyBalanceActivity::class.java)
            }
        } else if (s == "1"){
             DialogHelper.showChoiceDialog(activity, "提现功能已暂停，点击申请并与上级代理核实！", "确定", "取消", object : ConfirmDialog.DialogListener() {
                 override fun onLeftClick(d: ConfirmDialog?) {
                     d?.dismiss()
                 }

                 // The right button sends the withdrawal application before it closes the dialog.
                 // The left button only closes it.
                 override fun onRightClick(d: ConfirmDialog?) {
                     presenter?.applyWithdrawal()
                     d?.dismiss()
                 }

             })

        }
    }

    /**
     * Left empty, so a successful application and a load failure both leave the screen unchanged.
     */
    override fun onApplySuccess() {
    }

    override fun onLoadFailed() {
    }

    override fun getLayoutId() = R.layout.fragment_user_layout

    override fun initData() {
        // The visible hint is sent again only when BaseFragment reports the view as created and
        // visible to the user.
        if (isUserVisible && isViewCreated) {
            setUserVisibleHint(true)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The check is repeated here because onResume calls lazyLoad directly, outside any
        // visibility handling in BaseFragment.
        if (isViewCreated && isUserVisible){
            presenter?.loadLoginInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because paused is still false. Every resume after any pause
        // fetches login info again.
        if (paused) lazyLoad()
    }
}
