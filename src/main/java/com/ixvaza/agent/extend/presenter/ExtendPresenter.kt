/*
 * Loads banners for the extend fragment and reports them to its callback. The constructor keeps
 * the view callback, the fragment's activity and a fragment-scoped view model. loadBanners
 * subscribes to the model's Observable and hands a list to onBannersLoaded on both success and
 * failure. An empty result or any error falls back to a fixed local list, so the callback gets
 * pages either way while the fragment is attached.
 */
package com.ixvaza.agent.extend.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.extend.callback.BannerCallback
import com.ixvaza.agent.extend.model.BannerModel
import com.ixvaza.agent.extend.model.impl.ExtendIModelImpl
import com.ixvaza.agent.extend.ui.fragment.ExtendFragment
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.main.repository.bean.response.BannerResult
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.banner.bean.Banner
import java.lang.ref.WeakReference

class ExtendPresenter(fragment: ExtendFragment, weakReference: WeakReference<BannerCallback>): BasePresenter<Any>() {

    private var view: BannerCallback? = null
    private var model: BannerModel? = null
    private var activity: Activity? = null
    /**
     * Held weakly so a pending request doesn't keep the fragment alive; it is checked before each
     * result is delivered.
     */
    private val fragmentRef = WeakReference(fragment)

    init {
        this.view = weakReference!!.get()
        activity = fragment.mActivity
        // ViewModelProviders scopes the model to the fragment, so the same instance is returned
        // while that fragment lives.
        model = ViewModelProviders.of(fragment!!).get(ExtendIModelImpl::class.java)
    }

    /**
     * Three identical local banners, used when the server returns none or the request fails.
     */
    private fun createBanners(): List<Banner> {
        val banners: MutableList<Banner> = ArrayList()
        banners.add(Banner("示例服务", R.drawable.icon_extend_banner_default,"https://partner.example/?from=agent&payStatus=true"))
        banners.add(Banner("示例服务", R.drawable.icon_extend_banner_default,"https://partner.example/?from=agent&payStatus=true"))
        banners.add(Banner("示例服务", R.drawable.icon_extend_banner_default,"https://partner.example/?from=agent&payStatus=true"))
        return banners
    }

    @SuppressLint("CheckResult")
    fun loadBanners() {
        if (model != null) {
            model?.getBanners()?.subscribe({
                // Results that arrive after the fragment is collected or detached are dropped.
                if (fragmentRef.get()?.isAdded != true) return@subscribe
                if(CollectionUtils.isEmpty(it.getDataList)) {
                    view?.onBannersLoaded(createBanners())
                }else {
                    view?.onBannersLoaded(it.getDataList)
                }
            },{
                if (fragmentRef.get()?.isAdded != true) return@subscribe

                view?.onBannersLoaded(createBanners())

                // A ResponseException carries the server's message; any other error shows the
                // generic failure text.
                if (it is ResponseException) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            })
        }
    }
}
