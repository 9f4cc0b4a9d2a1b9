/*
 * Fetches the basics info for the splash and login screens. It passes the response to a callback,
 * or passes null when the request fails. The callback is read from a weak reference once, when the
 * presenter is built.
 */
package com.ixvaza.agent.main.presenter

import android.app.Activity
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.main.callback.BasicsInfoCallback
import com.ixvaza.agent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.agent.main.ui.activity.SplashActivity
import com.ixvaza.agent.mine.ui.activity.LoginActivity
import rx.functions.Action1
import java.lang.ref.WeakReference

class SplashPresenter : BasePresenter<Any> {

    private val activity: Activity
    private var view: BasicsInfoCallback? = null

    /**
     * Only the splash-screen constructor also starts the area-list fetch. The callback is read
     * from the weak reference once here. If that reference was already cleared, view stays null
     * and every later result is dropped.
     */
    constructor(activity: SplashActivity, weakReference: WeakReference<BasicsInfoCallback>) {
        this.activity = activity
        this.view = weakReference.get()

        RequestHelper.fetchAreaList()
    }

    constructor(activity: LoginActivity, weakReference: WeakReference<BasicsInfoCallback>) {
        this.activity = activity
        this.view = weakReference.get()
    }

    fun loadBasicsInfo(showLoading: Boolean) {
        // If post returns null, nothing is subscribed and the view hears nothing. showLoading is
        // passed unchanged to both outcomes.
        ApiClient.post("/basics/getBasicsInfo.do", BasicsInfoResponse::class.java)?.let {
            it.subscribe(Action1 { response ->
                view?.showBasicsInfo(response, showLoading)
            }, Action1 { throwable ->
                // A failed request is reported to the view as missing info
                view?.showBasicsInfo(null, showLoading)
            })
        }
    }
}
