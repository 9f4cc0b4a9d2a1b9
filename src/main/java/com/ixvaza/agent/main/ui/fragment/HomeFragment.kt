/*
 * Drives the home screen: a four-column navigation grid, a banner pager, a headline ticker and a
 * title bar that shows the agent name and objNo. initData creates a UserPresenter and a
 * HomePresenter, hands each this fragment as its view and registers both as lifecycle observers.
 * Their results come back through the MainView and UserView callbacks such as showHomeNav,
 * showBanners, showHeadlines and showUserInfo. Taps on grid entries, banners, headlines and the
 * right title button open other activities. Every view lookup except the banner pager goes through
 * findCachedView, whose id-to-view map is emptied in onDestroyView.
 */
package com.ixvaza.agent.main.ui.fragment

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.ui.activity.AgentManagerActivity
import com.ixvaza.agent.bill.ui.activity.TradeQueryActivity
import com.ixvaza.agent.businessmanager.ui.activity.BusinessManagerActivity
import com.ixvaza.agent.businessmanager.ui.activity.CooperationPartnerQueryActivity
import com.ixvaza.agent.businessmanager.ui.activity.DealSummaryActivity
import com.ixvaza.agent.businessmanager.ui.activity.PropertyManagementActivity
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementActivity
import com.ixvaza.agent.businessmanager.ui.activity.WithdrawalManageActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.ChoiceBusinessTypeActivity
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.callback.Lifecycle2
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.PermissionUtils
import com.ixvaza.agent.devicesmanager.ui.activity.ActivationDevicesActivity
import com.ixvaza.agent.devicesmanager.ui.activity.DevicesManagerActivity
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.kernel.session.SessionManager
import com.ixvaza.agent.main.adapter.HomeNavAdapter
import com.ixvaza.agent.main.callback.MainView
import com.ixvaza.agent.main.presenter.HomePresenter
import com.ixvaza.agent.main.repository.bean.HeadlineBean
import com.ixvaza.agent.main.repository.bean.HomeNav
import com.ixvaza.agent.main.ui.activity.MessagesActivity
import com.ixvaza.agent.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.agent.main.ui.activity.UrlActivity
import com.ixvaza.agent.main.ui.view.TaobaoHeadline
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.response.LoginResult
import com.ixvaza.agent.mine.ui.activity.ProfitDetailActivity
import com.ixvaza.agent.mine.view.UserView
import com.ixvaza.agent.ratemould.ui.activity.MposRateMouldActivityNew
import com.ixvaza.agent.uikit.widget.banner.BannerView
import com.ixvaza.agent.uikit.widget.banner.bean.Banner
import java.lang.ref.WeakReference

class HomeFragment : BaseFragment(), OnItemClickListener<HomeNav>, MainView, UserView {

    /**
     * Looked up directly in initView rather than through findCachedView; showBanners feeds it
     * pages and starts it.
     */
    private var bannerView: BannerView<Banner>? = null
    private var navAdapter: HomeNavAdapter? = null
    private var homePresenter: HomePresenter? = null

    /**
     * Set on every pause and not reset anywhere in this class, so every resume after the first
     * pause reruns lazyLoad.
     */
    private var paused: Boolean = false

    /**
     * Maps view ids to views found under getView(); emptied in onDestroyView so views of a
     * destroyed hierarchy are not handed back later.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private var userPresenter: UserPresenter? = null

    override fun getLayoutId(): Int = R.layout.fragment_home_layout

    override fun initData() {
        // Re-sends the visible hint when the fragment is already visible and its view exists,
        // before the presenters below start loading.
        if (userVisible && viewCreated) setUserVisibleHint(true)

        userPresenter = UserPresenter(this, WeakReference(this))
        userPresenter?.loadLoginInfo()
        // The !! holds because userPresenter was assigned two lines above; as an observer it
        // follows this fragment's lifecycle.
        lifecycle.addObserver(userPresenter!!)

        homePresenter = HomePresenter(this, WeakReference(this))
        // Three separate loads whose results arrive later through showHomeNav, showBanners and
        // showHeadlines.
        homePresenter?.loadHomeNav()
        homePresenter?.loadBanners()
        homePresenter?.loadNotifies()
        lifecycle.addObserver(homePresenter!!)
    }

    override fun lazyLoad() {
        super.lazyLoad()

        // onResume calls this directly, so both guards keep it from touching views that do not
        // exist yet or are hidden.
        if (!viewCreated) return
        if (!userVisible) return

        var title: String? = null
        if (SettingStorage.getUser()?.agentName != null) {
            // Names longer than six characters are cut to six plus an ellipsis, so ABCDEFGH (eight
            // characters) shows as ABCDEF...; names of six or fewer are kept whole.
            if (SettingStorage.getUser()?.agentName?.length!! > 6) {
                title = SettingStorage.getUser()?.agentName?.substring(0, 6) + "..."
            } else {
                title = SettingStorage.getUser()?.agentName
            }
        }
        findCachedView<TextView>(R.id.id_fragment_home_title_left_text)?.let {
            // The title joins the shortened name and the stored user's objNo with a hyphen.
            it.text = "$title-${SettingStorage.getUser()?.objNo}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // The first resume, before any pause, is skipped; later resumes refresh the title from
        // storage.
        if (paused) {
            lazyLoad()
        }
    }

    override fun initView(view: View?) {
        bannerView = view?.findViewById(R.id.id_fragment_home_banner_pager)
        navAdapter = HomeNavAdapter(this)
        findCachedView<RecyclerView>(R.id.id_fragment_home_function_view)?.let {
            // Four navigation entries per row.
            it.layoutManager = GridLayoutManager(hostActivity, 4)
        }
        findCachedView<RecyclerView>(R.id.id_fragment_home_function_view)?.let {
            it.adapter = navAdapter
        }

        initListeners()
    }

    override fun onItemClick(view: View?, position: Int, value: HomeNav?) {
        // Picks the activity by the tapped entry's name label; an unknown label or a null item
        // yields null, and nothing opens.
        val clazz = when (value?.name) {
            "商户管理" -> BusinessManagerActivity::class.java
            "终端管理" -> DevicesManagerActivity::class.java
            "代理商管理" -> AgentManagerActivity::class.java
            "商户进件" -> ChoiceBusinessTypeActivity::class.java
            "交易查询" -> TradeQueryActivity::class.java
            "风控管理" -> RiskManagementActivity::class.java
            "商户费率模板" -> MposRateMouldActivityNew::class.java
            "分润明细" -> ProfitDetailActivity::class.java
            "提现管理" -> WithdrawalManageActivity::class.java
            "新增合作伙伴" -> CooperationPartnerQueryActivity::class.java
            "终端激活查询" -> ActivationDevicesActivity::class.java
            "交易汇总" -> DealSummaryActivity::class.java
            "财物管理" -> {
                // the hint dialog is shown until it has been confirmed once
                if (!AppSettings.isPropertyHinted() && !CollectionUtils.isEmpty(AppSettings.getString("property_hint","").toString()) && PermissionUtils.hasPermission(activity)) {
                    // Shows the stored hint text; when the dialog reports onStop, the hint is
                    // marked as seen and property management opens from that callback.
                    DialogHelper.showPolicyDialog(activity!!, AppSettings.getString("property_hint","").toString(), object : Lifecycle2{
                        override fun onStart() {

                        }

                        override fun onStop() {
                            AppSettings.setPropertyHinted()
                            openActivity(PropertyManagementActivity::class.java)
                        }
                    })
                    // Null keeps the shared openActivity call below from opening the screen as
                    // well, so it opens only from the dialog callback.
                    null
                } else {
                    // If the hint was never confirmed and there is no hint text or no permission,
                    // this entry opens nothing.
                    if(AppSettings.isPropertyHinted())
                        PropertyManagementActivity::class.java
                    else
                        null
                }
            }
            else -> {
                null
            }
        }

        // Single navigation point for every branch that produced a class.
        if (clazz != null) openActivity(clazz)
    }

    fun initListeners() {
        findCachedView<BannerView<Banner>>(R.id.id_fragment_home_banner_pager)?.let {
            it.setBannerPageClickListener(object : BannerView.BannerPageClickListener<Banner> {
                override fun onItemClick(view: View?, position: Int, value: Banner?) {
                    // Only a banner with a non-empty hrelUrl opens a page; its URL and title go to
                    // UrlActivity as the url and titleName extras.
                    if(!CollectionUtils.isEmpty(value)){
                        if(!CollectionUtils.isEmpty(value?.hrelUrl)){
                            startActivity(Intent(hostActivity, UrlActivity::class.java).putExtra("url", value?.hrelUrl).putExtra("titleName",value?.title))
                        }
                    }
                }
            })
        }

        findCachedView<TaobaoHeadline>(R.id.id_fragment_home_notify_headline)?.let {
            it.setHeadlineClickListener(object : TaobaoHeadline.HeadlineClickListener {
                override fun onMoreClick() {
                }

                override fun onHeadlineClick(bean: HeadlineBean?) {
                    // Passes type 1 with the headline's title, content and time; unlike the
                    // message list, no id extra is sent from here.
                    startActivity(Intent(hostActivity, MessagesDetailsActivity::class.java)
                            .putExtra("type", 1)
                            .putExtra("title",bean?.title)
                            .putExtra("content",bean?.content)
                            .putExtra("time",bean?.time)
                    )
                }
            })
        }

        findCachedView<ImageView>(R.id.id_fragment_home_title_right_button)?.let {
            it.setOnClickListener { openActivity(MessagesActivity::class.java) }
        }
    }

    override fun showHeadlines(bean: MutableList<HeadlineBean>?) {
        findCachedView<TaobaoHeadline>(R.id.id_fragment_home_notify_headline)?.setData(bean)
    }

    override fun showHomeNav(data: List<HomeNav>?) {
        navAdapter?.replaceAll(data)
    }

    override fun hideProgress() {
        // Hiding progress here takes the headline ticker out of the layout with GONE, not just out
        // of sight.
        findCachedView<TaobaoHeadline>(R.id.id_fragment_home_notify_headline)?.visibility = View.GONE
    }

    override fun showBanners(data: List<Banner>?) {
        // A new BannerFactory is passed on each call and supplies the BannerPage holders for the
        // pages.
        bannerView?.setPages(data, BannerFactory())
        bannerView?.start()
    }

    override fun onLoadFailed() {

    }

    override fun showMessage(message: String?) {

    }

    override fun showUserInfo(result: LoginResult) {
        // The null check below uses result.adminInfo, but the name and objNo shown are read from
        // SettingStorage after this save.
        SessionManager().saveUser(result.adminInfo)
        var title: String? = null
        if (result.adminInfo?.agentName != null) {
            // the title is taken from the stored user
            if (SettingStorage.getUser()?.agentName?.length!! > 6) {
                title = SettingStorage.getUser()?.agentName?.substring(0, 6) + "..."
            } else {
                title = SettingStorage.getUser()?.agentName
            }
        }
        findCachedView<TextView>(R.id.id_fragment_home_title_left_text)?.let {
            it.text = "$title-${SettingStorage.getUser()?.objNo}"
        }
    }

    /**
     * Checks the cache first and falls back to findViewById on the current root view. With no root
     * view it returns null without caching, so a later call tries again. A null that findViewById
     * returns is stored but still reads as a miss, so it is searched again next time.
     */
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) viewCache = hashMapOf()

        var view = viewCache!![id] as T?
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    private fun clearViewCache() {
        // Only empties the map; later lookups fill it again from whatever view then exists.
        viewCache?.clear()
    }
}
