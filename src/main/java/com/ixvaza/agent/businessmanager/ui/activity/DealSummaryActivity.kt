/*
 * Shows a paged list of daily trade summaries, with a header holding the total amount and the
 * total count, fed by TradeQueryPresenter through the showDealSummaries and showProgress
 * callbacks. initView creates the presenter and loads page 0 for yesterday. Pull-to-refresh resets
 * the page to 0, load-more increments it, and both query endDate. A range picked in
 * CalendarViewActivity (request code 100) replaces endDate and reloads from page 0. The page
 * counter is shared between the listeners and the callback, which reads it to decide whether to
 * fill the header.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.bill.adapter.DealSummaryAdapter
import com.ixvaza.agent.bill.callback.DealSummaryCallback
import com.ixvaza.agent.bill.presenter.TradeQueryPresenter
import com.ixvaza.agent.common.bean.DealSummaryBean
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.uikit.widget.DateUtils
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.wealth.ui.activity.CalendarViewActivity
import kotlinx.android.synthetic.main.fragment_child_trade_query_new.*
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Date

class DealSummaryActivity : BaseActivity(), DealSummaryCallback {

    /**
     * Zero-based page index, sent to the presenter as a string; showDealSummaries checks it for 0
     * to decide whether to fill the header.
     */
    var page = 0

    /**
     * Date sent with every refresh and load-more; it starts as yesterday and is replaced by a
     * picked end time.
     */
    var endDate: String? = null

    private var startTime: String? = null

    var presenter: TradeQueryPresenter? = null

    private var tag: Int? = 0

    private var adapter: DealSummaryAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_trade_query_new
    }

    /**
     * Presenter callback; isRefresh chooses between replacing and appending adapter rows, and the
     * matching refresh or load-more animation is ended. hasMore is not read.
     */
    override fun showDealSummaries(list: List<DealSummaryBean>?, isRefresh: Boolean, hasMore: Boolean) {
        try {
            list?.let { transactionFlowModelList ->
                transactionFlowModelList.forEach {
                    // Sums the six channel amounts of each row, e.g. pt 10.50, vip 0, wx 2, ysf 0,
                    // zfb 1.5 and ewm 0 give "14.00", since BigDecimal keeps the largest scale. A
                    // null or non-numeric field makes BigDecimal throw; the empty catch swallows
                    // it, so rows before the failing one keep their totals and all rows still
                    // reach the adapter.
                    it.total = (BigDecimal(it.pt).add(BigDecimal(it.vip))).add(BigDecimal(it.wx)).add(BigDecimal(it.ysf)).add(BigDecimal(it.zfb)).add(BigDecimal(it.ewm)).toString()
                }
                // Only the first page fills the header, using row 0. An empty list throws on index
                // 0, and the header is reset below.
                if (page == 0) {
                    // Header money is row 0's six-channel amount sum, and the header count is the
                    // sum of row 0's six per-channel totals.
                    val todayMoney = (BigDecimal(transactionFlowModelList[0].pt).add(BigDecimal(transactionFlowModelList[0].vip))).add(BigDecimal(transactionFlowModelList[0].wx)).add(BigDecimal(transactionFlowModelList[0].ysf)).add(BigDecimal(transactionFlowModelList[0].zfb)).add(BigDecimal(transactionFlowModelList[0].ewm)).toString()
                    val todayCount = ((BigDecimal(transactionFlowModelList[0].ysfTotal).add(BigDecimal(transactionFlowModelList[0].ptTotal))).add(BigDecimal(transactionFlowModelList[0].wxTotal))
                        .add(BigDecimal(transactionFlowModelList[0].zfbTotal))
                        .add(BigDecimal(transactionFlowModelList[0].ewmTotal))
                        .add(BigDecimal(transactionFlowModelList[0].vipTotal))).toString()

                    id_fragment_trade_query_collection_money?.text = todayMoney
                    id_fragment_trade_query_collection_number?.text = todayCount

                }
            }
        } catch (e: Exception) {
        }
        // A null or empty list on refresh resets both header figures to "0".
        if ((list == null || list.isEmpty()) && isRefresh) {
            id_fragment_trade_query_collection_money?.text = "0"
            id_fragment_trade_query_collection_number?.text = "0"
        }
        // A refresh replaces the adapter content and stops the pull animation; a load-more appends
        // and stops the footer animation.
        if (isRefresh) {
            id_fragment_trade_query_smart_refresh_layout?.finishRefresh()
            adapter?.replaceAll(list)
        } else {
            id_fragment_trade_query_smart_refresh_layout?.finishLoadMore()
            adapter?.addAll(list)
        }
    }

    /**
     * Ends whichever loading animation matches isRefresh and leaves the list untouched.
     */
    override fun showProgress(isRefresh: Boolean) {
        if (isRefresh) {
            id_fragment_trade_query_smart_refresh_layout?.finishRefresh()
        } else {
            id_fragment_trade_query_smart_refresh_layout?.finishLoadMore()
        }
    }

    override fun initView() {
        setCenterTitle(R.string.deal_summary_text)
        showBackButton(R.drawable.icon_nav_back)
        showRightIcon(R.drawable.icon_activation_devices_screen)
        setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@DealSummaryActivity, CalendarViewActivity::class.java)
                intent.putExtra("index", 2)
                startActivityForResult(intent, 100)
            }
        })
        // The presenter holds the activity through a WeakReference and is added as a lifecycle
        // observer after the first request has been issued.
        presenter = TradeQueryPresenter(this, WeakReference(this))
        endDate = DateUtils.formatDate(DateUtils.getYesterday())
        // The first load asks for page 0 for yesterday, as a refresh, so the header gets filled.
        presenter?.loadTranSum(DateUtils.formatDate(DateUtils.getYesterday()), page.toString(), true)
        lifecycle.addObserver(presenter!!)

        adapter = DealSummaryAdapter()
        id_fragment_trade_query_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_fragment_trade_query_recycler_view?.adapter = adapter
    }

    override fun initData() {
        id_fragment_trade_query_smart_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Incremented before the request, so the first load-more asks for page 1.
                page++;
                presenter?.loadTranSum(endDate, page.toString(), false)
            }
        })
        id_fragment_trade_query_smart_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to 0 makes showDealSummaries refill the header.
                page = 0
                presenter?.loadTranSum(endDate, page.toString(), true)
            }
        })
        id_fragment_trade_query_child_screen_icon?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@DealSummaryActivity, CalendarViewActivity::class.java)
                intent.putExtra("index", 2)
                startActivityForResult(intent, 100)
            }
        })
    }

    override fun initListener() {
    }

    /**
     * Both the title-bar icon and the screen icon launch the calendar with request code 100 and
     * index 2, so either result lands here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Dots become dashes so the start time matches the yyyy-MM-dd pattern handed to
            // isAfter.
            startTime = data?.getStringExtra("time_tv")?.replace(".", "-")
            val pickedEndDate = data?.getStringExtra("endTime")?.replace(".", "-")
                // The range is applied only when isAfter, given today's date and startTime,
                // returns true; otherwise a long toast is shown, and endDate and page keep their
                // values.
                if (DateUtils.isAfter(DateUtils.formatDate(Date()),startTime,"yyyy-MM-dd")){
                    endDate = pickedEndDate
                    page = 0
                    presenter?.loadTranSum(endDate, page.toString(), true)
                }else{
                    ToastUtils.showLong(ContextHolder.context,"不能大于当前时间")
                }
        }
    }
}
