/*
 * Loads wealth figures for a fragment and feeds them to a callback. loadWealth gets an Observable
 * from the fragment-scoped view model and subscribes to it. Whether the fetch succeeds or fails,
 * it always delivers a list of exactly eight Wealth entries to the callback. On success, each
 * entry wraps the single fetched result together with its index. On failure, each entry wraps an
 * empty Wealth, and a long toast then shows either the server's message or a generic failure text.
 */
package com.ixvaza.agent.wealth.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.wealth.callback.WealthCallback
import com.ixvaza.agent.wealth.model.WealthModel
import com.ixvaza.agent.wealth.model.impl.WealthIModelImpl
import com.ixvaza.agent.wealth.repository.bean.Wealth
import com.ixvaza.agent.wealth.ui.fragment.WealthChildFragment
import java.lang.ref.WeakReference

class WealthPresenter internal constructor(fragment: WealthChildFragment, weakReference: WeakReference<WealthCallback>) :BasePresenter<Any>() {

    private val activity: Activity? = fragment.activity
    /**
     * Resolved once when the presenter is built. If the reference is already cleared, view is null
     * and loaded lists are silently dropped.
     */
    private val view: WealthCallback? = weakReference.get()
    /**
     * ViewModelProviders scopes the model to the fragment, so presenters built for the same
     * fragment get the same WealthIModelImpl instance.
     */
    private val model: WealthModel? = ViewModelProviders.of(fragment).get(WealthIModelImpl::class.java!!)

    internal fun loadWealth(type:Int?,
                            startDate:String?,
                            endDate:String?,
                            dayDate:String?,
                            monthDate:String?) {
        model?.fetchWealth(type,startDate,endDate,dayDate,monthDate)
                ?.subscribe( { result ->
                    val list = mutableListOf<Wealth>()
                    // list.size gives each entry its index before it is added, filling indices 0
                    // to 7 in order.
                    while (list.size < 8) { list.add(Wealth(list.size, result)) }
                    view?.onWealthLoaded(list)
                }, { throwable ->
                    val list = mutableListOf<Wealth>()
                    while (list.size < 8) {
                        list.add(Wealth(list.size, Wealth()))
                    }
                    view?.onWealthLoaded(list)
                    val toast: Toast
                    // A ResponseException carries the server's BaseResult, whose msg is shown as
                    // is. Any other error shows the fixed failure string resource instead.
                    if (throwable is ResponseException) {
                        val result: BaseResult = throwable.baseResult
                        val message = result.msg
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), message, Toast.LENGTH_LONG)
                    } else {
                        toast = ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                    }
                    toast.show()
                })
    }

}
