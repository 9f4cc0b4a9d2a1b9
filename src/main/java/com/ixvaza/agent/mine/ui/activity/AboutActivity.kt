/*
 * Shows the installed version name and lets the user check for an update through SettingPresenter,
 * which reports back through showUpdateInfo. The presenter is created in initListener and
 * registered as a lifecycle observer; the click handler set in initData uses a safe call, so a tap
 * before initListener has run does nothing. showUpdateInfo offers an update only when there is a
 * download path and the server's version code is higher than the installed one, and otherwise
 * shows a toast saying the app is current. A force value of 1 builds a dialog with only the
 * confirm button, and any other value builds one with both buttons.
 */
package com.ixvaza.agent.mine.ui.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.downdialog.ApkDownloadDialog
import com.ixvaza.agent.kernel.Appli
import com.ixvaza.agent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.agent.mine.presenter.SettingPresenter
import com.ixvaza.agent.mine.view.UpdateView
import com.ixvaza.agent.uikit.widget.ConfirmDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class AboutActivity : BaseActivity(), UpdateView {

    override fun getLayoutId() = R.layout.activity_about

    private var settingPresenter: SettingPresenter? = null

    override fun initView() {
        setCenterTitle(R.string.text_about)
        showBackButton(R.drawable.icon_nav_back)
        findViewById<TextView>(R.id.id_activity_about_version_name_tv)?.let {
            // The version name from Appli is put into the label's format string, so the screen
            // shows the label followed by the version.
            val versionname = String.format("版本号：%s", Appli.getVersionName())
            it.text = versionname
        }
    }

    override fun initData() {
        findViewById<RelativeLayout>(R.id.id_activity_about_check_update)?.let {
            it.setOnClickListener {
                settingPresenter?.checkUpdate()
            }
        }
    }

    override fun initListener() {
        settingPresenter = SettingPresenter(this, WeakReference(this))
        this.lifecycle.addObserver(settingPresenter!!)
    }

    override fun showUpdateInfo(response: UpdateInfoResponse) {
        // Both conditions must hold, so an empty updatePath shows the "latest" toast even when the
        // version is newer; for example, server 12 against installed 11 with a path opens the
        // dialog, while 11 against 11 shows the toast.
        if (!CollectionUtils.isEmpty(response.updatePath) && response.version > Appli.getVersionCode()) {
            // a forced update can neither be cancelled nor postponed
            val dialog: ConfirmDialog = if (response.force == 1) {
                ConfirmDialog(this, 2).setDialogTitle("版本升级").setContent(response.remark)
                        .setCancelableFlag(false).setRightText("立即更新").setLeftVisible(false)
            } else {
                ConfirmDialog(this, 2).setDialogTitle("版本升级").setContent(response.remark)
                        .setCancelableFlag(true).setRightText("立即更新").setLeftText("暂不更新")
            }

            // The listener is picked by the same force test as the dialog, so a forced dialog
            // never gets a left-button handler and an optional one gets both.
            val listener = if (response.force == 1) {
                object : ConfirmDialog.DialogListener() {
                    /**
                     * Unlike the optional branch, this handler does not call dismiss itself before
                     * opening the download.
                     */
                    override fun onRightClick(dialog: ConfirmDialog) {
                        super.onRightClick(dialog)

                        // The download dialog is also non-cancellable here, which matches the
                        // forced prompt; download errors reach the user only as a long toast.
                        ApkDownloadDialog(this@AboutActivity, response.updatePath).setAllowCancel(false).setErrorCallback(object : ApkDownloadDialog.ErrorCallback() {
                            override fun onError2(msg: String) {
                                ToastUtils.makeToastText(this@AboutActivity, msg, 1).show()
                            }
                        }).show()
                    }
                }
            } else {
                object : ConfirmDialog.DialogListener() {
                    override fun onLeftClick(dialog: ConfirmDialog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: ConfirmDialog) {
                        super.onRightClick(dialog)
                        // The prompt is dismissed first, so the cancellable download dialog that
                        // follows is the only one on screen.
                        dialog.dismiss()

                        ApkDownloadDialog(this@AboutActivity, response.updatePath).setAllowCancel(true).setErrorCallback(object : ApkDownloadDialog.ErrorCallback() {
                            override fun onError2(msg: String) {
                                ToastUtils.makeToastText(this@AboutActivity, msg, 1).show()
                            }
                        }).show()
                    }
                }
            }
            // The listener is attached before show, so the buttons respond from the moment the
            // dialog appears.
            dialog.setListener(listener).show()
        } else {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_you_are_the_latest_version)
        }
    }
}
