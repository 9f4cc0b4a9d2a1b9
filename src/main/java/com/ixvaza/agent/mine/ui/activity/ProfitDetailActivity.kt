/*
 * Shows paged profit-detail records for a date range of at most 31 days, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. initListener sets the default range, from
 * DateUtils.getLastMonth to today, and asks for page 0. The two date labels open
 * CalendarViewActivity for a result, and onActivityResult checks the picked date and reloads from
 * page 0. UserPresenter.loadProfitDetail answers through onDataLoaded, which fills the totals and
 * replaces or appends rows depending on the refresh flag. `pageIndex` is shared by load-more,
 * refresh and the error rollback in onDataLoaded.
 */
package com.ixvaza.agent.mine.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.mine.adapter.ProfitDetailAdapter
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.ProfitDetailBean
import com.ixvaza.agent.mine.view.ProfitDetailView
import com.ixvaza.agent.uikit.widget.DateUtils
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.wealth.ui.activity.CalendarViewActivity
import java.lang.ref.WeakReference
import java.util.Date

class ProfitDetailActivity : BaseActivity(), ProfitDetailView {
    var presenter: UserPresenter? = null
        private set

    override fun getLayoutId(): Int = R.layout.activity_profit_detail
    private var adapter: ProfitDetailAdapter? = null
    /**
     * The checks read these as yyyy-MM-dd, so the labels' substring(5) drops the year and its dash
     * and shows only month-day.
     */
    var startDate: String? = null
        private set
    var endDate: String? = null
        private set
    /**
     * Refresh and a valid date change set this to 0. Load-more raises it by one before sending.
     */
    var pageIndex = 0
    /**
     * The totals are written even when isError is true. A failed refresh empties the list. A
     * failed load-more lowers pageIndex, undoing the step from onLoadMore; for example, a failed
     * request for page 3 puts it back to 2, so the next load-more asks for 3 again.
     */
    override fun onDataLoaded(list: List<ProfitDetailBean?>, intRefresh: Boolean, isError: Boolean, TotalVolume: String, TotalFee: String) {
        findViewById<TextView>(R.id.id_activity_profit_detail_levelTaxProfit_count)?.text = TotalFee
        findViewById<TextView>(R.id.id_activity_profit_detail_addlevelTaxProfit_count)?.text = TotalVolume
        if (isError) {
            if (intRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishRefresh()
                adapter?.replaceAll(mutableListOf())
            } else {
                pageIndex--
                findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            // On success, a refresh replaces all rows and a load-more appends the new page.
            if (intRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishRefresh()
                adapter?.replaceAll(list)
            } else {
                findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishLoadMore()
                adapter?.addAll(list)
            }
        }
    }

    override fun initView() {
        setPageTitle(R.string.text_profit_detail_query)
        showBackButton(R.drawable.icon_nav_back)
        adapter = ProfitDetailAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_profit_detail_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_profit_detail_recycler_view)?.adapter = adapter
    }

    override fun initData() {
        findViewById<TextView>(R.id.activity_profit_detail_start_time)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@ProfitDetailActivity, CalendarViewActivity::class.java)
                // Both pickers send the same extra. Only the request codes 101 and 102 tell
                // onActivityResult which date came back.
                intent.putExtra("index", 2)
                this@ProfitDetailActivity.startActivityForResult(intent, 101)
            }

        })
        findViewById<TextView>(R.id.activity_profit_detail_end_time)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@ProfitDetailActivity, CalendarViewActivity::class.java)
                intent.putExtra("index", 2)
                this@ProfitDetailActivity.startActivityForResult(intent, 102)
            }

        })
        //加载更多监听处理
        findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {

            override fun onLoadMore(it: RefreshLayout) {
                // pageIndex advances before the checks below. onDataLoaded undoes the step when a
                // request was sent and failed; when none is sent, it is undone at the end here.
                pageIndex++
                if (DateUtils.isOnOrAfter(endDate, startDate, "yyyy-MM-dd")) {
                    // Checks run in this order: end on or after start, then today on or after end,
                    // then both dates present, then a span of at most 31 days. Only when all pass
                    // is a non-refresh request sent, and the return skips the rollback. If a date
                    // is missing, no toast is shown and the code falls through to the rollback.
                    if (DateUtils.isOnOrAfter(DateUtils.formatDate(Date()), endDate, "yyyy-MM-dd")) {
                        if (!CollectionUtils.hasEmpty(arrayOf(startDate, endDate))) {
                            val diffDay = DateUtils.daysBetween(DateUtils.parseDate(startDate), DateUtils.parseDate(endDate))
                            // The span check uses >, so a span of exactly 31 days is still
                            // allowed, while 32 is refused.
                            if (diffDay > 31) {
                                ToastUtils.showLong(this@ProfitDetailActivity, "最多可查询31天交易数据")
                            } else {
                                presenter?.loadProfitDetail(pageIndex, startDate, endDate, false)
                                return
                            }
                        }
                    } else ToastUtils.showLong(this@ProfitDetailActivity, "结束时间不能大于当前时间")
                } else ToastUtils.showLong(this@ProfitDetailActivity, "开始时间不能大于结束时间")
                // No request was sent, so no onDataLoaded will come. The page step is undone here
                // and the footer is stopped so it does not keep spinning.
                pageIndex--
                findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.finishLoadMore()

            }
        })
        //下拉刷新监听处理
        findViewById<SmartRefreshLayout>(R.id.id_activity_profit_detail_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A refresh sends the current dates without checking them again. They were checked
                // when they were picked.
                pageIndex = 0
                presenter?.loadProfitDetail(pageIndex, startDate, endDate, true)
            }
        })
    }

    override fun initListener() {
        presenter = UserPresenter(this, WeakReference(this))
        // The request goes out before the presenter is added as a lifecycle observer on the last
        // line.
        startDate =  DateUtils.formatDate(DateUtils.getLastMonth())
        endDate = DateUtils.formatDate(Date())
        presenter?.loadProfitDetail(pageIndex, startDate, endDate, true)
        findViewById<TextView>(R.id.activity_profit_detail_end_time)?.text = endDate?.substring(5)
        findViewById<TextView>(R.id.activity_profit_detail_start_time)?.text = startDate?.substring(5)
        lifecycle.addObserver(presenter!!)
    }

    /**
     * The date and its label are updated before any check, so a refused pick stays shown and is
     * still used by later refresh or load-more. The dots in "time_tv" are replaced with dashes to
     * match the yyyy-MM-dd form.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 -> {
                if (resultCode == RESULT_OK) {
                    startDate = data?.getStringExtra("time_tv")?.replace(".", "-")
                    findViewById<TextView>(R.id.activity_profit_detail_start_time)?.text = startDate?.substring(5)
                    // Here a new start date is checked against today and against endDate,
                    // before the 31-day span limit.
                    if (DateUtils.isOnOrAfter(DateUtils.formatDate(Date()), startDate, "yyyy-MM-dd")) {
                        // If either date is missing, the pick is kept but no toast and no request
                        // follow.
                        if (!CollectionUtils.hasEmpty(arrayOf(startDate, endDate))) {
                            // A start later than the end is refused here. Without this check,
                            // daysBetween would be measured across a reversed range.
                            if (!DateUtils.isOnOrAfter(endDate, startDate, "yyyy-MM-dd")) {
                                ToastUtils.showLong(this, "开始时间不能大于结束时间")
                                return
                            }
                            val diffDay = DateUtils.daysBetween(DateUtils.parseDate(startDate), DateUtils.parseDate(endDate))
                            if (diffDay > 31) {
                                ToastUtils.showLong(this@ProfitDetailActivity, "最多可查询31天交易数据")
                                return
                            }
                            // A valid start restarts paging and replaces the list.
                            pageIndex = 0
                            presenter?.loadProfitDetail(pageIndex, startDate, endDate, true)
                        }
                    } else ToastUtils.showLong(this, "开始时间不能大于当前时间")

                }
            }
            102 -> {
                if (resultCode == RESULT_OK) {
                    endDate = data?.getStringExtra("time_tv")?.replace(".", "-")
                    findViewById<TextView>(R.id.activity_profit_detail_end_time)?.text = endDate?.substring(5)
                    // For a new end date, it is checked against the start first and then against
                    // today, the reverse of the order used for the start. The same 31-day span
                    // limit follows.
                    if (DateUtils.isOnOrAfter(endDate, startDate, "yyyy-MM-dd")) {
                        if (DateUtils.isOnOrAfter(DateUtils.formatDate(Date()), endDate, "yyyy-MM-dd")) {
                            if (!CollectionUtils.hasEmpty(arrayOf(startDate, endDate))) {
                                val diffDay = DateUtils.daysBetween(DateUtils.parseDate(startDate), DateUtils.parseDate(endDate))
                                if (diffDay > 31) {
                                    ToastUtils.showLong(this, "最多可查询31天交易数据")
                                    return
                                }
                                // A valid end restarts paging from 0 as a refresh.
                                pageIndex = 0
                                presenter?.loadProfitDetail(pageIndex, startDate, endDate, true)
                            }
                        } else ToastUtils.showLong(this, "结束时间不能大于当前时间")
                    } else ToastUtils.showLong(this, "开始时间不能大于结束时间")
                }
            }
        }
    }
}
