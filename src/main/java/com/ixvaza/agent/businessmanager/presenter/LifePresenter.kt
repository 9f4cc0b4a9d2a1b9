/*
 * Drives the two screens that pick a life-service MCC: one shows the main types and one shows the
 * detail list. Each constructor binds the presenter to one activity and one view. It gets the
 * model from ViewModelProviders scoped to that activity, so the activity reuses the same
 * LifeIModelImpl instance. Each load method shows a loading dialog and subscribes to the model's
 * Observable. It dismisses the dialog in both callbacks, then passes the result to the bound view
 * or shows a long toast.
 */
package com.ixvaza.agent.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.model.LifeMccService
import com.ixvaza.agent.businessmanager.model.impl.LifeIModelImpl
import com.ixvaza.agent.businessmanager.ui.activity.LifeMccListActivity
import com.ixvaza.agent.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.agent.businessmanager.view.LifeMccListView
import com.ixvaza.agent.businessmanager.view.LifeMccTypeView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog

import java.lang.ref.WeakReference

class LifePresenter : BasePresenter<Any> {

    /**
     * Each constructor sets exactly one of listView and typeView and leaves the other null. The
     * other screen's load method then still shows and dismisses the dialog, but the safe call
     * passes its result to no view.
     */
    private var listView: LifeMccListView? = null
    private var typeView: LifeMccTypeView? = null
    private var model: LifeMccService? = null
    private var activity: Activity? = null

    constructor(activity: LifeMccTypeActivity, view: WeakReference<LifeMccTypeView>) : super() {
        this.activity = activity
        // Both constructors get the model the same way. A type screen and a list screen each get
        // their own instance, because the ViewModel is scoped per activity.
        this.model = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        this.typeView = view.get()
    }

    constructor(activity: LifeMccListActivity, view: WeakReference<LifeMccListView>) : super() {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        this.listView = view.get()
    }

    /**
     * 生活mcc一级列表
     */
    fun loadMccTypes() {
        LoadingDialog.show(activity)
        model?.queryLifeMccTypes()?.subscribe({
            LoadingDialog.dismiss(activity)
            typeView?.showLifeMccTypes(it.mccMainList)
        }) {
            LoadingDialog.dismiss(activity)
            // A ResponseException carries the server's BaseResult, so its msg is shown as
            // received. Any other error gets the generic request-failure text from string
            // resources instead.
            val toast = if (it is ResponseException) {
                val baseResult = it.baseResult
                val msg = baseResult.msg
                ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG)
            } else {
                ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }
            toast.show()
        }
    }

    /**
     * 生活mcc二级列表
     */
    fun loadMccList(keyword:String?) {
        LoadingDialog.show(activity)
        // keyword may be null and is passed to the model unchanged. The presenter applies no
        // trimming or default here.
        model?.queryLifeMccList(keyword)?.subscribe({
            LoadingDialog.dismiss(activity)
            listView?.showLifeMccList(it.mccList)
        }) {
            LoadingDialog.dismiss(activity)
            val toast = if (it is ResponseException) {
                val baseResult = it.baseResult
                val msg = baseResult.msg
                ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG)
            } else {
                ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }
            toast.show()
        }
    }
}
