/*
 * Withdrawal screen that shows the bound bank card and available balance, takes an amount from an
 * in-app keypad, validates it and hands it to PayPasswordActivity. initListener asks UserPresenter
 * for balance info, and showBalanceInfo stores balance, charge and maxWithdrawal for the keypad
 * and submit handlers to read later. The typed amount lives only in amountBuilder. Both the keypad
 * listener and the balance link rewrite it, and each change is copied into user_advance_money_et.
 * Until balance info arrives, the integer part is capped at five digits and submission stops at
 * the missing balance.
 */
package com.ixvaza.agent.mine.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.agent.mine.view.AdvanceView
import com.ixvaza.agent.uikit.widget.KeyboardView
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * 类描述：账户提现界面 ： 账户提现
 */
class UserAdvanceActivity : BaseActivity(), AdvanceView {

    private var presenter: UserPresenter? = null
    /**
     * Holds the amount as typed. It is created in initView and replaced wholesale by the balance
     * link.
     */
    private var amountBuilder: StringBuilder? = null
    private var balance: String? = null
    private var charge: String? = null
    /**
     * Kept as the server string. Its character count, not its value, caps how many integer digits
     * the keypad and the submit check accept.
     */
    private var maxWithdrawal: String? = null
    /**
     * Twelve keys. The listener treats callbacks with i below 11 as input and i equal to 11 as
     * delete, matching "<<" at position 11 here.
     */
    private val keyboardKeys = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "<<")

    override fun getLayoutId(): Int {
        return R.layout.activity_user_advance;
    }

    override fun initView() {
        setTitle(R.string.text_account_advance)
        showBackButton(R.drawable.icon_nav_back)
        val updateKeyboard = findViewById(R.id.user_advance_keyboardView_pay) as KeyboardView?
        updateKeyboard?.setKeyboardKeys(keyboardKeys)

        amountBuilder = StringBuilder()
    }

    /**
     * 显示银行信息
     */
    @SuppressLint("SetTextI18n")
    override fun showBalanceInfo(result: BalanceInfoRequest) {
        (findViewById(R.id.user_advance_card_tv) as TextView?)?.text = result.bankHeadname
        (findViewById(R.id.user_advance_card_mun_tv) as TextView?)?.text = result.screennum
        (findViewById(R.id.user_advance_balance_tv) as TextView?)?.text = result.avlBal
        // These fields are read later by the keypad and submit handlers. charge is only displayed
        // and is not used in any check.
        balance = result.avlBal
        charge = result.charge
        maxWithdrawal = result.maxCashWithdrawal
        (findViewById(R.id.user_advance_balance_handling_fee) as TextView?)?.text = "手续费:"+result.charge+"元"
        Glide.with(ContextHolder.getContext()).load(result.picno).into(findViewById(R.id.user_advance_card_iv) as ImageView)
    }

    override fun initData() {


        // Tapping this view fills the amount with the full available balance and bypasses the
        // keypad's digit and decimal limits. The submit handler checks the amount again.
        val user_advance_create_qr_code_bt = this.findViewById(R.id.user_advance_balance_advance_tv) as TextView?
        user_advance_create_qr_code_bt?.setOnClickListener { v ->
            amountBuilder = java.lang.StringBuilder()
            amountBuilder?.append(balance ?: "")
            val user_advance_money_et = findViewById(R.id.user_advance_money_et) as TextView
            user_advance_money_et.text = balance
        }

        val user_advance_balance_advance_bt = this.findViewById(R.id.user_advance_balance_advance_bt) as TextView?
        user_advance_balance_advance_bt?.setOnClickListener(View.OnClickListener {
            // Checks run in order and the first failure returns. Only some of them show a toast;
            // the length checks mostly return silently.
            var amountStr = amountBuilder.toString()
            if (amountStr.contains(".")) {
                val amount = amountStr.split(".")
                // The integer part is limited by the character count of maxWithdrawal, and the
                // toast reports that count. For example, with max "5000", "12345.6" is rejected
                // with a 4-digit message.
                if (amount[0].length > maxWithdrawal.toString().length) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), "提现金额不能高于" + maxWithdrawal.toString().length + "位", Toast.LENGTH_LONG).show()
                    return@OnClickListener
                }
                if (amount[1].length > 2) {
                    return@OnClickListener
                }
                // A trailing dot is dropped, so "120." is submitted as "120".
                if (amount[1].isEmpty()) {
                    amountStr = amountStr.substring(0, amountStr.length - 1)
                }
            } else {
                if (null != maxWithdrawal) {
                    if (amountStr.length > maxWithdrawal.toString().length) {
                        return@OnClickListener
                    }
                } else {
                    if (amountStr.length > 5) {
                        return@OnClickListener
                    }
                }
            }
            if (amountStr.isEmpty()) {
                return@OnClickListener
            }
            val builder = BigDecimal(amountStr)
            if ("" == balance || null == balance) {
                return@OnClickListener
            }
            val limitAmount = BigDecimal(balance)
            try {
                // A configured minimum other than "0" or "" takes priority. A null setting also
                // takes this branch, where the !! throws and the catch shows the minimum-error
                // toast. Otherwise the floor is 100, so "99.99" is rejected.
                if (!("0" == SettingStorage.preferences?.cashWithdrawal || "" == SettingStorage.preferences?.cashWithdrawal)) {
                    val limitAmount = SettingStorage.preferences?.cashWithdrawal
                    if (builder.toDouble() < limitAmount!!.toDouble()) {
                        ToastUtils.makeToastText(ContextHolder.getContext(), "单笔提现金额不能低于" + SettingStorage.preferences?.cashWithdrawal + "元", Toast.LENGTH_LONG).show()
                        return@OnClickListener
                    }
                } else {
                    if (builder.toDouble() < "100".toDouble()) {
                        ToastUtils.makeToastText(ContextHolder.getContext(), "单笔提现金额不能低于100元", Toast.LENGTH_LONG).show()
                        return@OnClickListener
                    }
                }

            } catch (e: Exception) {
                ToastUtils.makeToastText(ContextHolder.getContext(), "最低金额错误", Toast.LENGTH_LONG).show()
                return@OnClickListener
            }

            // The maximum is compared with the amountBuilder text, not the trimmed amountStr. A
            // null or unparsable maxWithdrawal lands in the catch and blocks submission.
            try {
                if (BigDecimal(maxWithdrawal).toDouble() < amountBuilder?.toString()?.toDouble()!!) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), "单笔提现金额不能高于" + maxWithdrawal + "元", Toast.LENGTH_LONG).show()
                    return@OnClickListener
                }
            } catch (e: Exception) {
                ToastUtils.makeToastText(ContextHolder.getContext(), "最高提现金额错误", Toast.LENGTH_LONG).show()
                return@OnClickListener
            }

            // Last check, against the available balance. With balance "500.00", minimum 100 and
            // maximum "5000", "600" is rejected and "120.5" passes.
            if (builder.toDouble() > limitAmount.toDouble()) {
                ToastUtils.makeToastText(ContextHolder.getContext(), "提现金额不能大于可用余额", Toast.LENGTH_LONG).show()
                return@OnClickListener
            }
            val bundle = Bundle()
            // PayPasswordActivity receives Type 2 and the trimmed amount. This screen then
            // finishes, so Back does not return to it.
            bundle.putInt("Type", 2)
            bundle.putString("amount", amountStr)
            openActivity(PayPasswordActivity::class.java, bundle)
            finish()
        })

        val user_advance_keyboardView_pay = this.findViewById(R.id.user_advance_keyboardView_pay) as KeyboardView?
        user_advance_keyboardView_pay?.setOnClickKeyboardListener(object : KeyboardView.OnClickKeyboardListener {

            override fun onClickKeyboard(i: Int, s: String) {
                // A leading dot or zero is ignored, so keypad input cannot start with "." or "0".
                if (amountBuilder?.length == 0 && "." == s) {
                    return
                } else if (amountBuilder?.length == 0 && "0" == s) {
                    return
                } else if (i < 11) {
                    val length = amountBuilder.toString()
                    if (length.contains(".")) {
                        if ("." == s) {
                            return
                        } else if ((amountBuilder.toString().length - 1 - length.indexOf(".")) < 2) {
                            if (amountBuilder.toString().length >= 9) {
                                return
                            }
                            amountBuilder?.append(s)
                        } else {
                            return
                        }
                    } else {
                        // Without a dot, integer digits are added until their count reaches the
                        // length of maxWithdrawal, or five when it is unknown. After that only "."
                        // is accepted: with "5000", the text "1234" takes "." but not "5".
                        if (null != maxWithdrawal) {
                            val build = amountBuilder.toString()
                            val maxLength = maxWithdrawal!!.length
                            if (build.length < maxLength) {
                                amountBuilder?.append(s)
                            } else {
                                if (s != ".") {
                                    return
                                }
                                amountBuilder?.append(s)
                            }
                        } else {
                            if (amountBuilder.toString().length < 5) {
                                amountBuilder?.append(s)
                            } else {
                                if (s != ".") {
                                    return
                                }
                                amountBuilder?.append(s)
                            }

                        }

                    }
                    // The display refreshes only when an append path falls through here; early
                    // returns leave it unchanged.
                    val user_advance_money_et = findViewById(R.id.user_advance_money_et) as TextView
                    user_advance_money_et.text = amountBuilder.toString()
                } else if (i == 11) {
                    // Delete removes the last character and refreshes the display. On empty input
                    // it does nothing.
                    if (amountBuilder!!.isNotEmpty()) {
                        amountBuilder?.deleteCharAt(amountBuilder!!.length - 1)
                        val user_advance_money_et = findViewById(R.id.user_advance_money_et) as TextView
                        user_advance_money_et.text = amountBuilder.toString()
                        val aa = amountBuilder.toString()
                    }
                }

            }

        })
    }

    override fun initListener() {
        // The presenter gets a weak reference to this screen as AdvanceView and is asked for
        // balance info at once. showBalanceInfo is the view method that fills the fields.
        presenter = UserPresenter(this, WeakReference<AdvanceView>(this))
        presenter?.loadBalanceInfo()
        lifecycle.addObserver(presenter!!)
    }
}
