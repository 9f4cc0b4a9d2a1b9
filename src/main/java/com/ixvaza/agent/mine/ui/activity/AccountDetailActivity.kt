/*
 * Shows a paged list of account entries in a RecyclerView inside a SmartRefreshLayout. The page
 * counter is shared by the first load, pull-to-refresh and load-more. Each request passes
 * UserPresenter.loadAccountDetail a refresh flag, and the presenter hands that flag back to
 * showAccountList. The flag decides whether the adapter replaces or appends its rows and which
 * indicator is stopped. For example, the first load asks for page 0 with refresh set, two
 * load-mores then ask for pages 1 and 2 and append them, and a pull-down resets to page 0 and
 * replaces everything.
 */
package com.ixvaza.agent.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.mine.adapter.AccountDetailAdapter
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.agent.mine.view.AccountDetailView
import java.lang.ref.WeakReference

class AccountDetailActivity : BaseActivity(), AccountDetailView {

    private var adapter: AccountDetailAdapter? = null

    /**
     * Zero-based page index; it only changes in the two refresh-layout listeners.
     */
    var page: Int = 0

    var presenter: UserPresenter? = null

    override fun getLayoutId() = R.layout.activity_account_detail

    override fun initView() {
        setCenterTitle(R.string.text_account_detailed)
        showBackButton(R.drawable.icon_nav_back)
        findViewById<RecyclerView>(R.id.id_activity_account_detail_rv)?.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
        adapter = AccountDetailAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_account_detail_rv)?.let {
            it.adapter = adapter
        }
        // load more: next page
        findViewById<SmartRefreshLayout>(R.id.id_activity_account_detail_refresh_layout)?.let {
            it.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The counter is raised before the request, so the request asks for the page
                    // after the last one loaded.
                    page++
                    presenter?.loadAccountDetail(page,false)
                }
            })
        }
        // refresh: back to the first page
        findViewById<SmartRefreshLayout>(R.id.id_activity_account_detail_refresh_layout)?.let {
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 0
                    presenter?.loadAccountDetail(page,true)
                }
            })
        }

    }

    override fun initData() {

    }

    override fun initListener() {
        presenter = UserPresenter(this, WeakReference(this))
        this.lifecycle.addObserver(presenter!!)
        // The first load uses page 0 with refresh set, so the adapter's initial contents are
        // replaced rather than appended to.
        presenter?.loadAccountDetail(page,true)
    }

    /**
     * The refresh flag chooses both the adapter operation and the finish call, so a refresh stops
     * the pull-down indicator and a load-more stops the footer indicator.
     */
    override fun showAccountList(result: AccountsListRequest, refresh: Boolean) {
        if (refresh) {
            adapter?.replaceAll(result.getDataList)
            findViewById<SmartRefreshLayout>(R.id.id_activity_account_detail_refresh_layout)?.finishRefresh()
        } else {
            adapter?.addAll(result.getDataList)
            findViewById<SmartRefreshLayout>(R.id.id_activity_account_detail_refresh_layout)?.finishLoadMore()
        }
    }
}
