/*
 * Settings screen with entries for switching account, changing the login password, setting or
 * changing the payment password, checking for updates and logging out. The update check goes
 * through SettingPresenter, which answers through the UpdateView callback showUpdateInfo; that
 * method decides whether a newer APK exists and builds either a forced or an optional upgrade
 * dialog leading to ApkDownloadDialog. The payment-password entry depends on the "checkPass"
 * intent extra read in initView. Logging out clears the session and restarts the login screen in a
 * fresh task.
 */
package com.ixvaza.agent.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.downdialog.ApkDownloadDialog
import com.ixvaza.agent.kernel.Appli
import com.ixvaza.agent.kernel.session.SessionManager
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.agent.mine.presenter.SettingPresenter
import com.ixvaza.agent.mine.view.UpdateView
import com.ixvaza.agent.uikit.widget.ConfirmDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_setting.*
import java.lang.ref.WeakReference

class SettingActivity : BaseActivity(), UpdateView {

    private var settingPresenter: SettingPresenter? = null

    //	0 = 还没设置支付密码，1 = 设置过支付密码
    private var checkPass: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {

        setTitle(R.string.text_setting)
        showBackButton(R.drawable.icon_nav_back)
        checkPass = intent.getStringExtra("checkPass")
    }

    override fun initListener() {

        //切换账号
        id_activity_setting_switch_login?.setOnClickListener {
            openActivity(SwitchLoginActivity::class.java)
        }

        //修改登录密码
        id_activity_setting_modify_pass?.setOnClickListener {
            openActivity(UpdatePwdActivity::class.java)
        }

        //退出登录
        id_activity_setting_exit_login?.setOnClickListener {
            logout()
        }

        //版本检测
        id_activity_setting_check_update?.setOnClickListener {
            settingPresenter?.checkUpdate()
        }

        //支付密码修改和设置
        id_activity_setting_pay_modify_pass?.setOnClickListener {

            // Only "1" and "0" are handled; null or any other value makes the click do nothing.
            if ("1" == getCheckPass()) {
                openActivity(SettingPayPasswordActivity::class.java)
            } else if ("0" == getCheckPass()) {
                val bundle = Bundle()
                bundle.putInt("Type", 0)
                bundle.putInt("jump", 0)
                openActivity(PayPasswordActivity::class.java, bundle)
                // In the "0" branch this screen closes after opening PayPasswordActivity, so back
                // does not return here.
                finish()
            }


        }


    }


    override fun showUpdateInfo(updateInfoResponse: UpdateInfoResponse) {

        //安装路径为空 / 版本不大于当前版本  提示没有新版本更新
        if (CollectionUtils.isEmpty(updateInfoResponse.updatePath) || updateInfoResponse.version <= Appli.getVersionCode()) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_you_are_the_latest_version)
            return
        }

        //更新
        val dialog: ConfirmDialog
        val listener: ConfirmDialog.DialogListener
        // force == 1 gives a dialog that cannot be cancelled and has no left button; any other
        // value gives an optional update with a "later" button.
        if (updateInfoResponse.force == 1) {
            dialog = ConfirmDialog(this, 2)
                    .setDialogTitle("版本升级")
                    .setContent(updateInfoResponse.remark)
                    .setCancelableFlag(false)
                    .setRightText("立即更新")
                    .setLeftVisible(false)

            listener = object : ConfirmDialog.DialogListener() {
                override fun onRightClick(dialog: ConfirmDialog) {
                    super.onRightClick(dialog)
                    // The forced dialog is not dismissed before the download starts, and the
                    // download dialog cannot be cancelled, so the user cannot go back to the
                    // outdated app from here.
                    ApkDownloadDialog(this@SettingActivity, updateInfoResponse.updatePath)
                            .setAllowCancel(false)
                            .setErrorCallback(object : ApkDownloadDialog.ErrorCallback() {
                                override fun onError2(msg: String) {
                                    ToastUtils.makeToastText(this@SettingActivity, msg, Toast.LENGTH_LONG).show()
                                }
                            }).show()
                }
            }
        } else {
            dialog = ConfirmDialog(this, 2)
                    .setDialogTitle("版本升级")
                    .setContent(updateInfoResponse.remark)
                    .setCancelableFlag(true)
                    .setRightText("立即更新")
                    .setLeftText("暂不更新")

            listener = object : ConfirmDialog.DialogListener() {

                override fun onLeftClick(dialog: ConfirmDialog) {
                    super.onLeftClick(dialog)
                    dialog.dismiss()
                }

                override fun onRightClick(dialog: ConfirmDialog) {
                    super.onRightClick(dialog)
                    dialog.dismiss()
                    // The optional path dismisses the prompt first and allows the download to be
                    // cancelled.
                    ApkDownloadDialog(this@SettingActivity, updateInfoResponse.updatePath)
                            .setAllowCancel(true)
                            .setErrorCallback(object : ApkDownloadDialog.ErrorCallback() {
                                override fun onError2(msg: String) {
                                    ToastUtils.makeToastText(this@SettingActivity, msg, Toast.LENGTH_LONG).show()
                                }
                            }).show()
                }
            }
        }

        dialog.setListener(listener).show()
    }

    override fun initData() {
        // The presenter holds the view through a WeakReference and follows this activity's
        // lifecycle as an observer.
        settingPresenter = SettingPresenter(this, WeakReference(this))
        lifecycle.addObserver(settingPresenter!!)
    }

    fun getCheckPass(): String? {
        return checkPass
    }

    // 注销之后通过隐式 Intent 在新任务中返回登录界面
    fun logout() {
        ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_exit_success, Toast.LENGTH_LONG).show()
        SessionManager.getInstance().clearStorage()
        val action = Intent()
        // NEW_TASK is required because the application context starts the activity, and CLEAR_TASK
        // removes the existing back stack so back cannot return to logged-in screens.
        action.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Only resolves if an activity declares this exact action, built from the package name
        // plus ".intent.action.LoginActivity".
        action.action = AppConfig.AppInfo.packageName + ".intent.action.LoginActivity"
        ContextHolder.getContext().applicationContext.startActivity(action)
    }
}
