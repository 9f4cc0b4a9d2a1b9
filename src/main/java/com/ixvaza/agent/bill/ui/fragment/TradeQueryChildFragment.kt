/*
 * Lists trade records for one trade type, given as the "type" argument by newInstance, with
 * paging, pull-to-refresh and a filter dialog for merchant and terminal numbers. initView creates
 * the presenter with a weak reference back to this fragment, registers it on the lifecycle, sets
 * up the list and wires the listeners; lazyLoad sends the first request once the view exists and
 * the page is visible. Rows arrive through showTradeRecords and totals through showTransaction.
 * pageIndex, merchantNo and terminalNo are shared by the listeners and the dialog, and every
 * request sends their current values. Tapping a row opens QueryDayTradeActivity for that row's
 * date and this type.
 */
package com.ixvaza.agent.bill.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.bill.adapter.TradeQueryAdapter
import com.ixvaza.agent.bill.callback.TradeQueryCallback
import com.ixvaza.agent.bill.presenter.TradeQueryPresenter
import com.ixvaza.agent.bill.repository.bean.TradeQueryRecord
import com.ixvaza.agent.bill.repository.bean.Transaction
import com.ixvaza.agent.bill.ui.activity.QueryDayTradeActivity
import com.ixvaza.agent.common.dialog.ScreenDialog
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseFragment
import java.lang.ref.WeakReference

class TradeQueryChildFragment : BaseFragment(), TradeQueryCallback, OnItemClickListener<TradeQueryRecord> {

    /**
     * Null when the fragment has no arguments bundle, because arguments?.getInt then yields null.
     */
    var type: Int? = 0

    var pageIndex: Int = 0
    /**
     * Holds the last totals passed to showTransaction.
     */
    private var summary: Transaction? = null
    /**
     * Merchant and terminal filters: null until set, replaced by the dialog's values, and set to
     * empty strings on pull-to-refresh.
     */
    var merchantNo: String? = null
    var terminalNo: String? = null

    var presenter: TradeQueryPresenter? = null

    private var adapter: TradeQueryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.type = arguments?.getInt("type")
    }

    override fun initView(view: View?) {
        // Listeners and lazyLoad call the presenter through ?., so a request made before this
        // assignment is dropped without error.
        presenter = TradeQueryPresenter(this, WeakReference<TradeQueryCallback>(this))
        lifecycle.addObserver(presenter!!)
        adapter = TradeQueryAdapter(this)

        this.view?.findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)?.run {
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        }
        this.view?.findViewById<RecyclerView>(R.id.id_fragment_trade_query_recycler_view)?.run {
            adapter = this@TradeQueryChildFragment.adapter
        }
        initRefreshListeners()
    }

    override fun onItemClick(view: View?, position: Int, item: TradeQueryRecord?) {
        val intent = Intent(mActivity, QueryDayTradeActivity::class.java)
        // Forwards this page's type, which QueryDayTradeActivity reads back as the "type" extra.
        intent.putExtra("type", this@TradeQueryChildFragment.type)
        intent.putExtra("localdate", item?.localdate)
        startActivity(intent)

    }

    /**
     * Each of the four totals falls back to "0" when the transaction or that field is null.
     */
    override fun showTransaction(transaction: Transaction?) {
        this.summary = transaction

        view?.findViewById<TextView>(R.id.id_fragment_trade_query_collection_money)?.run {
            text = transaction?.sumAmount ?: "0"
        }
        view?.findViewById<TextView>(R.id.id_fragment_trade_query_collection_number)?.run {
            text = transaction?.counts ?: "0"
        }
        view?.findViewById<TextView>(R.id.id_fragment_trade_query_brokerage)?.run {
            text = transaction?.sumCharge ?: "0"
        }
        view?.findViewById<TextView>(R.id.id_fragment_trade_query_profit)?.run {
            text = transaction?.sunProfit ?: "0"
        }

    }

    /**
     * Follows the same rules as the day activity: a failed refresh clears the list, a failed
     * load-more lowers pageIndex so the same page is asked for again, and success replaces or
     * appends rows.
     */
    override fun showTradeRecords(list: MutableList<TradeQueryRecord>?, isRefresh: Boolean, isError: Boolean) {
            if (isError) {
                if (isRefresh) {
                    view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishRefresh()
                    adapter?.replaceAll(ArrayList())
                }
                else {
                    // Roll back the page that failed to load
                    this.pageIndex--
                    view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishLoadMore()
                }
                return
            }
            if (isRefresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishRefresh()
                adapter?.replaceAll(list)
            }
            else {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.finishLoadMore()
                adapter?.addAll(list)
            }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_child_trade_query
    }

    fun initRefreshListeners() {

        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_trade_query_smart_refresh_layout)?.apply {
            setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
                // Load-more keeps the current filter and asks for the next page.
                pageIndex++
                presenter?.loadTradeRecords(type, pageIndex, merchantNo, terminalNo, false)
            })
            setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
                // Pull-to-refresh clears any merchant and terminal filter by setting both to empty
                // strings before reloading page 0.
                pageIndex = 0
                merchantNo = ""
                terminalNo = ""
                presenter?.loadTradeRecords(type, pageIndex, merchantNo, terminalNo, true)
            })
        }

        view?.findViewById<ImageView>(R.id.id_fragment_trade_query_child_screen_icon)?.run {
            setOnClickListener {
                ScreenDialog(mActivity)
                        .setType(1)
                .setCallback(object : ScreenDialog.ScreenCallback() {
                    // Both overloads do the same work, restarting at page 0 with the chosen filter
                    // as a refresh; the third value is ignored.
                    override fun onConfirm(merchant: String?, terminal: String?, thirdValue: String?) {
                        pageIndex = 0
                        this@TradeQueryChildFragment.merchantNo = merchant
                        this@TradeQueryChildFragment.terminalNo = terminal

                        presenter?.loadTradeRecords(this@TradeQueryChildFragment.type, pageIndex, this@TradeQueryChildFragment.merchantNo, this@TradeQueryChildFragment.terminalNo, true)

                    }

                    override fun onConfirm(merchant: String?, terminal: String?) {
                        pageIndex = 0
                        this@TradeQueryChildFragment.merchantNo = merchant
                        this@TradeQueryChildFragment.terminalNo = terminal

                        presenter?.loadTradeRecords(this@TradeQueryChildFragment.type, pageIndex, this@TradeQueryChildFragment.merchantNo, this@TradeQueryChildFragment.terminalNo, true)

                    }

                }).show()
            }
        }
    }

    override fun initData() {
        // When the page is already visible once its view exists, repeats the visible hint through
        // setUserVisibleHint(true).
        if (userVisible && viewCreated) {
            setUserVisibleHint(true)
        }
    }

    override fun lazyLoad() {
        if (viewCreated && userVisible) {
            // Sends the current pageIndex and filter as a refresh; on the first load these are 0
            // and null.
            presenter?.loadTradeRecords(type, pageIndex, merchantNo, terminalNo, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    companion object Factory {
        /**
         * Stores the type in the arguments bundle, where onCreate reads it back under the same
         * "type" key.
         */
        fun newInstance(type: Int): TradeQueryChildFragment {
            val fragment = TradeQueryChildFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
