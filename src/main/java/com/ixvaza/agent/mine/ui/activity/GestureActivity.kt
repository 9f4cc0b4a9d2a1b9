/*
 * Shows a pattern-lock screen that either sets a new gesture or checks one, chosen by the
 * "validateType" intent extra. Each finished pattern goes to GestureManager, which saves it or
 * checks it against SettingStorage.gesturePattern. The success flag then tints the locker and
 * indicator views. updateMessage reads the manager's message text to pick what follows: open
 * MainActivity, mark the gesture as verified, or clear login state and go to the login screen.
 * When the locker later reports a cleared pattern, the activity finishes with RESULT_OK once the
 * manager reports it verified.
 */
package com.ixvaza.agent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import com.github.ihsg.patternlocker.OnPatternChangedListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.GestureManager
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.main.ui.MainActivity
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_gesture.*

/**
 * 手势密码 界面
 */
class GestureActivity : BaseActivity() {
    private var gestureManager: GestureManager? = null

    // 0 means setting a new pattern. Any other value means checking the saved one.
    private var validateType: Int = 0

    // Both branches read the result from the manager's isSuccess afterwards, not from a return
    // value. The `!!` throws if the manager is null.
    private fun verifyPattern(hitIndexList: List<Int>): Boolean {
        if (validateType == 0) {
            gestureManager?.saveGesture(hitIndexList, SettingStorage.gesturePattern)
        } else {
            gestureManager?.verifyGesture(hitIndexList, SettingStorage.gesturePattern)
        }
        return gestureManager!!.isSuccess
    }

    private fun updateMessage() {
        val view = id_activity_textMsg
        view.text = gestureManager?.message

        // The message turns blue on success and red on failure.
        view.setTextColor(ContextCompat.getColor(this,if (gestureManager!!.isSuccess) R.color.color_4788ff else R.color.color_red))

        val message = gestureManager?.message ?: ""
        // "解锁成功" must be tested before the wider "成功" check, because it contains that text and
        // would otherwise be taken by the second branch.
        if (message.contains("解锁成功")) {
            startActivity(Intent(this, MainActivity::class.java))
            val view = id_activity_pattern_lock_view
            view?.clearHitState()
        } else if ((gestureManager?.message ?: "").contains("成功")) {
            // Stored so other code reading SettingStorage can tell the gesture has been confirmed.
            SettingStorage.isGestureVerified = true
            val lockerView = id_activity_pattern_lock_view
            lockerView?.clearHitState()
        } else if ((gestureManager?.message ?: "").contains("密码错误") && (gestureManager?.message ?: "").contains("0")) {
            //重设手势次数已用完
            //清理登录数据
            SettingStorage.clearLoginState()
            ToastUtils.showMessage(this, R.string.text_verify_gesture_fail_transfinite)
            //退出
            val intent = Intent()
            // NEW_TASK is needed because the start comes from the application context. CLEAR_TASK
            // removes this screen and the rest of the task, so the login screen is reached through
            // an action string built from the package name.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.action = AppConfig.AppInfo.packageName + ".intent.action.LoginActivity"
            ContextHolder.getContext().applicationContext.startActivity(intent)
        }
    }

    // Finishing is tied to the locker's clear callback rather than to onComplete, so it waits
    // until the pattern is cleared.
    private fun finishIfVerified() {
        //是否解锁成功
        if (gestureManager?.isVerified ?: false) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gesture
    }

    override fun initView() {
        gestureManager = GestureManager()

        // A missing extra falls back to 0, which means set-up mode. Only that mode shows a back
        // button.
        validateType = intent.getIntExtra("validateType", 0)
        if (validateType == 0) {
            setTitleText(R.string.text_setting_gesture)
            showBackButton(R.drawable.icon_nav_back)
        } else {
            setTitleText(R.string.text_verify_gesture)
        }
    }

    override fun initData() {
        val lockerView = id_activity_pattern_lock_view
        lockerView?.setOnPatternChangedListener(object : OnPatternChangedListener {

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {

            }

            override fun onClear(view: PatternLockerView) {
                finishIfVerified()
            }

            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                val success = verifyPattern(hitIndexList)
                // Both views take an error flag, so the success result is inverted before being
                // passed in.
                view.updateStatus(!success)

                val indicatorView = id_activity_pattern_indicator_view
                indicatorView?.updateState(hitIndexList, !success)
                updateMessage()
            }

            override fun onStart(view: PatternLockerView) {

            }

        })

        val msgView = id_activity_textMsg
        msgView.text = if (validateType == 0) "设置解锁图案" else "解锁图案"

        gestureManager = GestureManager()
    }

    override fun initListener() {

    }
}
