/*
 * Shows the extend screen's banner pager and opens a banner's link when it is tapped. initView
 * finds the pager and installs the click listener. initData creates the presenter, starts the
 * banner load and registers the presenter for the fragment's lifecycle. The presenter then calls
 * back into onBannersLoaded, which fills and starts the pager.
 */
package com.ixvaza.agent.extend.ui.fragment

import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.extend.callback.BannerCallback
import com.ixvaza.agent.extend.presenter.ExtendPresenter
import com.ixvaza.agent.main.ui.activity.UrlActivity
import com.ixvaza.agent.uikit.widget.banner.BannerView
import com.ixvaza.agent.uikit.widget.banner.holder.BannerAdapter
import com.ixvaza.agent.uikit.widget.banner.holder.BannerAdapterFactory
import com.ixvaza.agent.uikit.widget.banner.holder.BannerPage
import com.ixvaza.agent.uikit.widget.banner.bean.Banner
import java.lang.ref.WeakReference

class ExtendFragment: BaseFragment(), BannerCallback {

    private var presenter: ExtendPresenter? = null
    private var bannerView: BannerView<Banner>? = null


    /**
     * 事件处理
     */
    fun setBannerClickListener() {
        // Opens UrlActivity with the banner's link and title as extras; taps are ignored when
        // CollectionUtils judges the banner or its link empty.
        bannerView?.setBannerPageClickListener(object : BannerView.BannerPageClickListener<Banner> {
            override fun onPageClick(view: View?, position: Int, hb: Banner?) {
                if (!CollectionUtils.isEmpty(hb)) {
                    if (!CollectionUtils.isEmpty(hb!!.hrelUrl)) {
                        val intent = Intent(mActivity, UrlActivity::class.java)
                        intent.putExtra("url", hb.hrelUrl)
                        intent.putExtra("titleName", hb.title)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * 抽象方法实现
     */

    override fun getLayoutId(): Int = R.layout.fragment_extend_layout

    override fun initView(rootView: View?) {
        bannerView = rootView?.findViewById(R.id.id_fragment_extend_banner_pager)
        // The listener can only be attached after the pager is found; if the layout lacks it, both
        // calls do nothing.
        setBannerClickListener()

    }

    override fun initData() {
        if (this.userVisible && this.viewCreated) {
            this.setUserVisibleHint(true)
        }
        // The fragment serves as both the presenter's fragment and its callback.
        presenter = ExtendPresenter(this, WeakReference(this))
        presenter?.loadBanners()
        val lifecycle = getLifecycle()
        lifecycle.addObserver(presenter!! as LifecycleObserver)
    }

    override fun onBannersLoaded(banners: List<Banner?>?) {
        // Each delivery replaces the pages and builds a fresh factory; the list is cast to the
        // mutable type the pager takes.
        bannerView?.setPages(banners as MutableList<Banner?>?, BannerPageFactory())
        bannerView?.start()
    }

    /*
     * 适配
     */
    class BannerPageFactory: BannerAdapterFactory {
        /**
         * Every call yields a new BannerPage, so pages don't share an adapter.
         */
        override fun create(): BannerAdapter {
            return createAdapter()

        }
        fun createAdapter(): BannerPage {
            return BannerPage()

        }
    }

}
