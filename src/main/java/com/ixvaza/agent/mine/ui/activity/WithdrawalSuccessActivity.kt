/*
 * Shared result screen for a withdrawal, where the "type" string extra chooses the accepted or
 * failed look and the single button closes the screen. Type "1" shows the success image and text
 * with the hint visible. Type "2" shows the failure image and red text, and hides the hint. Any
 * other or missing value leaves the layout as inflated, and the title is the same in every case.
 */
package com.ixvaza.agent.mine.ui.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity

/**
 * 类描述：提现成功和 提现失败 共用界面
 */
class WithdrawalSuccessActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_success;
    }

    override fun initView() {
        showBackButton(R.drawable.icon_nav_back)
        this.setTitle(R.string.withdrawal_success_title)
        // getStringExtra returns null when the extra is absent, which matches neither branch.
        val string = intent.getStringExtra("type")
        when {
            "1" == string -> {
                (findViewById(R.id.id_activity_withdrawal_success) as ImageView?)?.setImageResource(R.drawable.withdrawal_success)
                (findViewById(R.id.id_activity_withdrawal_success_tv) as TextView?)?.text = "提现已受理"
                (findViewById(R.id.id_activity_withdrawal_success_hint_tv) as TextView?)?.visibility = View.VISIBLE
            }
            "2" == string -> {
                (findViewById(R.id.id_activity_withdrawal_success) as ImageView?)?.setImageResource(R.drawable.withdrawal_failure)
                (findViewById(R.id.id_activity_withdrawal_success_tv) as TextView?)?.text = "提现失败！"
                (findViewById(R.id.id_activity_withdrawal_success_tv) as TextView).setTextColor(resources.getColor(R.color.color_e22b2b))
                (findViewById(R.id.id_activity_withdrawal_success_hint_tv) as TextView?)?.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        // The button only finishes this activity, returning to whatever lies below it in the
        // stack.
        val id_activity_withdrawal_success_button = findViewById(R.id.id_activity_withdrawal_success_button) as Button?
        id_activity_withdrawal_success_button?.setOnClickListener { this.finish() }
    }

    override fun initListener() {
    }
}
