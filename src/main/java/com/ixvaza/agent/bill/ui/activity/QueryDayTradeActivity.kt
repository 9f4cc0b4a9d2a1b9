/*
 * Shows the trade records of one day for a trade type and date passed in the launching intent,
 * paged through pull-to-refresh and load-more. initView reads the "type" and "localdate" extras
 * and builds the list. initListener relies on those extras already being read: it creates the
 * presenter, requests page 0 as a refresh and registers the presenter on the lifecycle. The
 * listeners set in initData request further pages, and results come back through showDailyTrades,
 * which stops the matching animation and replaces or appends rows; pageIndex is shared between
 * those listeners and the callback.
 */
package com.ixvaza.agent.bill.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.bill.adapter.DailyTradeQueryAdapter
import com.ixvaza.agent.bill.callback.DailyTradeCallback
import com.ixvaza.agent.bill.presenter.TradeQueryPresenter
import com.ixvaza.agent.bill.repository.bean.DailyTradeRecord
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import java.lang.ref.WeakReference

class QueryDayTradeActivity : BaseActivity(), DailyTradeCallback, OnItemClickListener<DailyTradeRecord> {

    /**
     * Overwritten in initView from the "type" extra, which also falls back to 0 when absent.
     */
    var tradeType: Int? = 0
    var localDate: String? = null

    /**
     * Zero-based page shared by the refresh listeners and showDailyTrades: raised before each
     * load-more request, reset to 0 on refresh, and lowered when a load-more fails. For example,
     * from page 2 a load-more asks for 3; if that fails it drops back to 2, so the next pull asks
     * for 3 again.
     */
    var pageIndex: Int = 0

    var presenter: TradeQueryPresenter? = null

    private var adapter: DailyTradeQueryAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trade_query
    }

    /**
     * isRefresh tells which animation to stop and whether rows replace or extend the list; isError
     * skips the rows entirely.
     */
    override fun showDailyTrades(list: MutableList<DailyTradeRecord>?, isRefresh: Boolean, isError: Boolean) {
        if (isError) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.finishRefresh()
                // A failed refresh empties the list, so rows from an earlier load are not left on
                // screen.
                adapter?.replaceAll(ArrayList())
            }
            else {
                // Roll back the page that failed to load
                this.pageIndex--
                findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.finishRefresh()
            adapter?.replaceAll(list)
        }
        else {
            findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.finishLoadMore()
            // Load-more results are appended after the rows already shown.
            adapter?.addAll(list)
        }

    }

    override fun onItemClick(view: View?, position: Int, item: DailyTradeRecord?) {
        val intent = Intent(this, TradeDetailedActivity::class.java)
        // A null item puts a null "serial" extra into the detail screen's intent.
        intent.putExtra("serial", item?.serial)
        startActivity(intent)
    }

    override fun initView() {
        setCenterTitle(R.string.trade_detailed_text)
        showBackButton(R.drawable.icon_nav_back)
        tradeType = intent.getIntExtra("type", 0)
        localDate = intent.getStringExtra("localdate")
        adapter = DailyTradeQueryAdapter(this)

        findViewById<RecyclerView>(R.id.id_activity_trade_query_recycler_view)?.run {
            layoutManager = LinearLayoutManager(this@QueryDayTradeActivity, LinearLayoutManager.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.id_activity_trade_query_recycler_view)?.run {
            adapter = this@QueryDayTradeActivity.adapter
        }
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.id_activity_trade_query_smart_refresh_layout)?.apply {
            // pageIndex is raised before the request so the presenter receives the next page
            // number.
            setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
                pageIndex++
                presenter?.loadDailyRecords(tradeType, pageIndex, localDate, false)
            })
            setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
                pageIndex = 0

                presenter?.loadDailyRecords(tradeType, pageIndex, localDate, true)
            })
        }
    }

    override fun initListener() {
        // The callback is held through a WeakReference, so the presenter's reference does not keep
        // the activity from being collected.
        presenter = TradeQueryPresenter(this, WeakReference<DailyTradeCallback>(this))
        presenter?.loadDailyRecords(tradeType, pageIndex, localDate, true)
        // The presenter was assigned two lines above, so the non-null assertion holds here.
        lifecycle.addObserver(presenter!!)
    }
}
