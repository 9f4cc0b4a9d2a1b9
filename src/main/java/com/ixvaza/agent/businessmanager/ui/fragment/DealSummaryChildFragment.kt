/*
 * Shows a paged list of deal summaries with header totals, fed by a TradeQueryPresenter that calls
 * back into showDealSummaries. The fragment builds the presenter, list and pull-to-refresh
 * listeners in initView, and it sends the first query from lazyLoad once the view exists and is
 * visible. A refresh resets page and endTime and replaces the list; load-more bumps page, reuses
 * the stored endTime and appends. A date picked in CalendarViewActivity comes back through
 * onActivityResult and reloads from page 0, but only for fragment type 2.
 */
package com.ixvaza.agent.businessmanager.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.bill.adapter.DealSummaryAdapter
import com.ixvaza.agent.bill.callback.DealSummaryCallback
import com.ixvaza.agent.bill.presenter.TradeQueryPresenter
import com.ixvaza.agent.common.bean.DealSummaryBean
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.uikit.widget.DateUtils
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.wealth.ui.activity.CalendarViewActivity
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date

class DealSummaryChildFragment : BaseFragment(), DealSummaryCallback {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_trade_query_new
    }

    override fun initView(view: View?) {
        // The presenter gets the fragment and a weak reference to it as the callback, and it is
        // added as a lifecycle observer so it can follow the fragment's lifecycle.
        this.presenter = TradeQueryPresenter(this, WeakReference<DealSummaryCallback>(this))
        lifecycle.addObserver(presenter!!)
        adapter = DealSummaryAdapter()

        // Both lookups go through this.view, the fragment's root, not the view parameter.
        this.view?.findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)?.layoutManager = LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)?.adapter = adapter

        setupListeners()
    }

    /**
     * Each bean's total is the sum of its pt, vip, wx, zfb and ewm strings, e.g. "1", "2", "3",
     * "0", "4" gives "10". BigDecimal keeps scale, so "1.50" plus "2" gives "3.50". The header
     * values come only from the first bean.
     */
    override fun showDealSummaries(orders: MutableList<DealSummaryBean>?, isRefresh: Boolean, hasMore: Boolean) {
        var tranCountTotal = "0"
        var tranAmtTotal = "0"
        var ptTotal: String
        var wxTotal: String
        var zfbTotal: String
        var ewmTotal: String
        var vipTotal: String
        // A null orders list or a null field (via !!), a non-numeric string or an empty list
        // (orders[0]) jumps to the outer catch. Beans already visited keep their new total, and
        // both header values stay "0".
        try {
            for (dealSummaryBean in orders!!) {
                ptTotal = dealSummaryBean.pt!!
                wxTotal = dealSummaryBean.wx!!
                zfbTotal = dealSummaryBean.zfb!!
                ewmTotal = dealSummaryBean.ewm!!
                vipTotal = dealSummaryBean.vip!!
                dealSummaryBean.total = BigDecimal(ptTotal).add(BigDecimal(vipTotal)).add(BigDecimal(wxTotal)).add(BigDecimal(zfbTotal)).add(BigDecimal(ewmTotal)).toString()
            }
            ptTotal = orders[0].pt
            wxTotal = orders[0].wx
            zfbTotal = orders[0].zfb
            ewmTotal = orders[0].ewm
            vipTotal = orders[0].vip
            tranCountTotal = BigDecimal(ptTotal).add(BigDecimal(vipTotal)).add(BigDecimal(wxTotal)).add(BigDecimal(zfbTotal)).add(BigDecimal(ewmTotal)).toString()
            // The inner catch lets a bad amount field reset only tranAmtTotal to "0", while the
            // count already worked out is kept.
            try {
                tranAmtTotal = BigDecimal(orders[0].ysfTotal).add(BigDecimal(orders[0].ptTotal)).add(BigDecimal(orders[0].wxTotal)).add(BigDecimal(orders[0].zfbTotal)).add(BigDecimal(orders[0].ewmTotal)).add(BigDecimal(orders[0].vipTotal)).toString()
            } catch (e: Exception) {
            }

        } catch (e: Exception) {
            // missing, empty or non-numeric amounts leave the totals at "0"
        }

        view?.findViewById<TextView>(R.id.id_fragment_trade_query_collection_money)?.text = tranCountTotal
        view?.findViewById<TextView>(R.id.id_fragment_trade_query_collection_number)?.text = tranAmtTotal

        // isRefresh picks the end state: a refresh stops the refresh spinner and replaces the
        // list, otherwise the load-more footer stops and rows are appended.
        if (isRefresh) {
            view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishRefresh()
            adapter?.replaceAll(orders)
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishLoadMore()
            adapter?.addAll(orders)
        }
    }

    override fun showProgress(isShow: Boolean) {

    }

    fun setupListeners() {
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The next page keeps the end date chosen in the calendar, so paging stays in the
                // same date range.
                page += 1
                presenter?.loadTranSum(endTime,page.toString(),false)

            }
        })
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh drops any chosen end date and starts again from page 0 with no
                // date filter.
                page = 0
                endTime =""
                presenter?.loadTranSum("",page.toString(),true)
            }
        })

        view?.findViewById<ImageView>(R.id.id_fragment_trade_query_child_screen_icon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val intent: Intent = Intent(mContext, CalendarViewActivity::class.java)

                intent.putExtra("index", 2)

                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100)
            }

        })
    }

    override fun initData() {
        // Re-applies the visible hint when the view already exists and is visible.
        if (userVisible && viewCreated)
            setUserVisibleHint(true)
    }

    /**
     * startTime is used only for the "not after today" check; endTime is sent with every filtered
     * or load-more query.
     */
    private var startTime: String? = null
    var endTime: String? = null
    /**
     * page is sent to the presenter as a string, starting at 0.
     */
    var page = 0
    var presenter: TradeQueryPresenter? = null
    private var fragmentType: Int? = 0
    private var adapter: DealSummaryAdapter? = null

    /**
     * Sends the first refresh query with no end date once both flags are set.
     */
    override fun lazyLoad() {
        //判断是否可见,如果可见时才发出请求
        if (viewCreated && userVisible) {
            presenter?.loadTranSum("",page.toString(),true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 when "type" is absent, and the result is null only when there are
        // no arguments.
        fragmentType = arguments?.getInt("type")

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Dots become dashes so the picked values match the "yyyy-MM-dd" format used in the
            // check below.
            startTime = data?.getStringExtra("time_tv")?.replace(".", "-")
            endTime = data?.getStringExtra("endTime")?.replace(".", "-")

            // The check passes today's date and startTime to DateUtils.isAfter. When it succeeds
            // the list reloads from page 0 with the picked end date. When it fails, a toast says
            // the date cannot be later than today. Other fragment types ignore the result.
            if (fragmentType != null && fragmentType == 2 && DateUtils.isAfter(DateUtils.formatDate(Date()), startTime, "yyyy-MM-dd")) {
                page = 0
                presenter?.loadTranSum(endTime,page.toString(),true)
            } else if (fragmentType != null && fragmentType == 2) {
                ToastUtils.showLong(ContextHolder.getContext(),"不能大于当前时间")
            }
        }
    }
}
