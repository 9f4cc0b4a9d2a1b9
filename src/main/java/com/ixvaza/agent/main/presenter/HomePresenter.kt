/*
 * Drives the home, messages and notice screens: each load or submit method gets an Observable from
 * the shared HomeIModelImpl, subscribes to it, and hands the result or a fallback to a view
 * callback. Which callback exists depends on the constructor used, because each of the four fills
 * only one of homeView, updateView, noticeView or messagesView and leaves the others null. A
 * method meant for another screen therefore still subscribes but notifies nobody. Failures become
 * empty lists, default banners, hidden progress or a toast, except for update checks, whose errors
 * are dropped.
 */
package com.ixvaza.agent.main.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.main.callback.MainView
import com.ixvaza.agent.main.callback.MessagesCallback
import com.ixvaza.agent.main.callback.UpdateInfoCallback
import com.ixvaza.agent.main.model.MainModel
import com.ixvaza.agent.main.model.impl.HomeIModelImpl
import com.ixvaza.agent.main.repository.bean.HomeNav
import com.ixvaza.agent.main.repository.bean.Messages
import com.ixvaza.agent.main.repository.bean.response.UpdateNoticeInfoBean
import com.ixvaza.agent.main.ui.MainActivity
import com.ixvaza.agent.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.agent.main.ui.fragment.HomeFragment
import com.ixvaza.agent.main.ui.fragment.MeassageChildFragment
import com.ixvaza.agent.main.ui.view.ViewRefreshListener
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.banner.bean.Banner

import java.lang.ref.WeakReference

import rx.functions.Action1

class HomePresenter : BasePresenter<Any> {
    /**
     * Only the two activity constructors and the MeassageChildFragment constructor set this field.
     * It is used to look up the generic failure string, which comes out null when the field is
     * unset.
     */
    private var activity: Activity? = null
    private var homeModel: MainModel? = null
    private var homeView: MainView? = null
    private var updateView: UpdateInfoCallback? = null
    private var messagesView: MessagesCallback? = null
    private var noticeView : ViewRefreshListener? = null

    /**
     * The view is taken out of the weak reference once, here, and is then held strongly in the
     * field.
     */
    constructor(fragment: HomeFragment, weakReference: WeakReference<MainView>) : super() {
        this.homeView = weakReference.get()
        this.homeModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
    }

    constructor(activity: MainActivity, weakReference: WeakReference<UpdateInfoCallback>) : super() {
        this.activity = activity
        this.homeModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        updateView = weakReference.get()
    }

    constructor(activity: MessagesDetailsActivity, weakReference: WeakReference<ViewRefreshListener>) : super() {
        this.activity = activity
        this.homeModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        this.noticeView = weakReference.get()
    }

    constructor(fragment: MeassageChildFragment, weakReference: WeakReference<MessagesCallback>) : super() {
        // The ViewModel is scoped to the fragment itself, while activity is taken from the
        // fragment's mActivity for string lookups.
        activity = fragment.mActivity
        this.homeModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
        messagesView = weakReference.get()
    }

    //创建默认展示
    private fun createDefaultBanners(): List<Banner> {
        // Builds three identical entries with the default banner drawable, used when the server
        // sends no banners or the request fails.
        val list = ArrayList<Banner>()
        list.add(Banner(R.drawable.icon_home_banner_default))
        list.add(Banner(R.drawable.icon_home_banner_default))
        list.add(Banner(R.drawable.icon_home_banner_default))
        return list
    }

    fun loadHomeNav(){
        // Builds the list locally with no network call, and the order here is the order in which
        // the thirteen entries reach showHomeNav.
        val homeNavs = ArrayList<HomeNav>()
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_new_add_partner, "新增合作伙伴"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_add_merchant, "商户进件"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_merchant_manager, "商户管理"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_mpos_rate_template, "商户费率模板"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_device_manager, "终端管理"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_device_activation_query, "终端激活查询"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_trade_query, "交易查询"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_profit_detail, "分润明细"))
        homeNavs.add(HomeNav(R.drawable.risk_management_iv, "风控管理"))
        homeNavs.add(HomeNav(R.drawable.withdrawal_manage, "提现管理"))
        homeNavs.add(HomeNav(R.drawable.deal_summary_iv, "交易汇总"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_agent_manager, "代理商管理"))
        homeNavs.add(HomeNav(R.drawable.icon_home_menu_property_manager, "财物管理"))
        homeView?.showHomeNav(homeNavs)
    }

    fun loadMessages(messageType: Int, page: Int, refresh: Boolean) {
        val observable = homeModel?.getMessages(messageType, page)
        // On success the view gets the list, the refresh flag and whether the list is empty. On
        // failure it gets an empty list with the empty flag set, so messagesView is called in both
        // cases.
        observable?.subscribe(
                //onNext
                { result ->
                    messagesView?.showMessages(result.messagesList, refresh, CollectionUtils.isEmpty(result.messagesList))
                },
                //onError
                { throwable ->
                    messagesView?.showMessages(ArrayList<Messages>(), refresh, true)
                    val toast : Toast
                    // A ResponseException carries the server's BaseResult, whose msg is shown. Any
                    // other error shows the generic request-failure text.
                    if (throwable is ResponseException) {
                        val baseOResult = throwable.baseResult
                        toast = ToastUtils.makeToastText(ContextHolder.context, baseOResult!!.msg, Toast.LENGTH_LONG)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
                    }
                    toast.show()
                })
    }

    fun submitUpdateNotice(bean: UpdateNoticeInfoBean){
        val observable = homeModel?.submitUpdateNotice(bean)
        // Success only asks noticeView to refresh and does not read the result itself. Errors
        // produce the same toasts as in loadMessages.
        observable?.subscribe(
                //onNext
                { result ->
                    noticeView?.onRefresh()
                },
                //onError
                { throwable ->
                    val toast : Toast
                    if (throwable is ResponseException) {
                        val baseOResult = throwable.baseResult
                        toast = ToastUtils.makeToastText(ContextHolder.context, baseOResult!!.msg, Toast.LENGTH_LONG)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
                    }
                    toast.show()
                })
    }

    fun loadBanners() {
        val observable = homeModel?.getBanners()
        observable?.subscribe(
                //onNext
                { result ->
                    if (CollectionUtils.isEmpty(result.getDataList)) {
                        homeView?.showBanners(createDefaultBanners())
                    } else {
                        homeView?.showBanners(result.getDataList)
                    }
                },
                //onError
                {
                    homeView?.showBanners(createDefaultBanners())
                }
        )
    }

    fun loadNotifies() {
        val observable = homeModel?.getNotifies()
        observable?.subscribe(
                //onNext
                {
                    // Headlines are shown only when the list has entries. Otherwise, and on error,
                    // the view is only told to hide its progress.
                    if (!CollectionUtils.isEmpty(it?.notifyList)) {
                        homeView?.showHeadlines(it?.notifyList)
                    } else {
                        homeView?.hideProgress()
                    }
                },
                //onError
                {
                    homeView?.hideProgress()
                }
        )
    }

    fun loadUpdateInfo() {
        val observable = homeModel?.getUpdateInfo()
        observable?.subscribe(
                //onNext
                {
                    // The update response is passed to updateView without being inspected.
                    updateView?.showUpdateInfo(it)
                },
                //onError
                NoOpErrorAction)
    }

    // Errors while checking for updates are ignored
    private object NoOpErrorAction : Action1<Throwable> {
        /**
         * Called with any error from the update-check Observable, it hands off to an empty method,
         * so the error is neither logged nor shown.
         */
        public override fun call(throwable: Throwable) {
            ignoreError(throwable)
        }

        private fun ignoreError(throwable: Throwable) {
        }
    }
}
