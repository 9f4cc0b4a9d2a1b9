/*
 * Fetches app update information for the About and Settings screens and passes it to an
 * UpdateView. Both constructors do the same work: they take activity-scoped HomeIModelImpl and
 * UserIModelImpl instances from ViewModelProviders and store the view read from the weak
 * reference. checkUpdate shows a loading dialog while the request runs, then either hands the
 * result to the view or shows a toast.
 */
package com.ixvaza.agent.mine.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.main.model.MainModel
import com.ixvaza.agent.main.model.impl.HomeIModelImpl
import com.ixvaza.agent.mine.model.MineApi
import com.ixvaza.agent.mine.model.impl.UserIModelImpl
import com.ixvaza.agent.mine.ui.activity.AboutActivity
import com.ixvaza.agent.mine.ui.activity.SettingActivity
import com.ixvaza.agent.mine.view.UpdateView
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog

import java.lang.ref.WeakReference

class SettingPresenter : BasePresenter<Any> {

    private var homeModel: MainModel? = null
    private var userModel: MineApi? = null
    private var updateView: UpdateView? = null
    private val activity: Activity

    /**
     * The view is read from the weak reference only once, here, so a reference that is already
     * cleared leaves updateView null, and results are then dropped.
     */
    constructor(activity: AboutActivity, weakReference: WeakReference<UpdateView>) : super() {
        this.activity = activity
        this.homeModel = ViewModelProviders.of(activity).get<HomeIModelImpl>(HomeIModelImpl::class.java)
        this.userModel = ViewModelProviders.of(activity).get<UserIModelImpl>(UserIModelImpl::class.java)
        this.updateView = weakReference.get()
    }

    constructor(activity: SettingActivity, weakReference: WeakReference<UpdateView>) : super() {
        this.activity = activity
        this.homeModel = ViewModelProviders.of(activity).get<HomeIModelImpl>(HomeIModelImpl::class.java)
        this.userModel = ViewModelProviders.of(activity).get<UserIModelImpl>(UserIModelImpl::class.java)
        this.updateView = weakReference.get()
    }

    /**
     * The loading dialog is dismissed on both the success path and the error path before the
     * result is handled.
     */
    fun checkUpdate() {
        LoadingDialog.show(activity)
        homeModel?.getUpdateInfo()?.subscribe({
            LoadingDialog.dismiss(activity)
            updateView?.showUpdateInfo(it)
        }, {
            LoadingDialog.dismiss(activity)
            // A ResponseException shows the server's msg whatever its code; any other error shows
            // the generic failure string by resource id. Both toasts use the activity as their
            // context.
            val toast = if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeToastText(activity, msg, 1)
            } else {
                ToastUtils.makeToast(activity, R.string.text_please_request_failure, 1)
            }
            toast.show()
        })
    }


}
