/*
 * Connects several bill and deal-summary screens to BillModel and pushes results back through
 * callback interfaces. Each constructor serves one screen type: it stores the model scoped to that
 * activity or fragment and fills exactly one callback field, leaving the others null. Each load
 * method subscribes to a model Observable and reports only to its own callback, so calling a load
 * method that does not match the constructor updates no view through safe calls. On failure every
 * load method shows a long toast carrying the ResponseException message, or a generic failure
 * string for any other Throwable.
 */
package com.ixvaza.agent.bill.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.bill.callback.DailyTradeCallback
import com.ixvaza.agent.bill.callback.DealSummaryCallback
import com.ixvaza.agent.bill.callback.TradeQueryCallback
import com.ixvaza.agent.bill.model.BillModel
import com.ixvaza.agent.bill.model.impl.TradeQueryIModelImpl
import com.ixvaza.agent.bill.repository.bean.response.DailyTradeRecordResult
import com.ixvaza.agent.bill.repository.bean.response.TradeRecordResult
import com.ixvaza.agent.bill.ui.activity.QueryDayTradeActivity
import com.ixvaza.agent.bill.ui.activity.TradeDetailedActivity
import com.ixvaza.agent.bill.ui.fragment.TradeQueryChildFragment
import com.ixvaza.agent.businessmanager.ui.activity.DealSummaryActivity
import com.ixvaza.agent.businessmanager.ui.fragment.DealSummaryChildFragment
import com.ixvaza.agent.common.bean.AgentTranSumBean
import com.ixvaza.agent.common.bean.response.AgentTranSumResult
import com.ixvaza.agent.common.bean.response.CommonDetailedResult
import com.ixvaza.agent.common.callback2.CommonDetailedResultCallback
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog
import rx.functions.Action1
import java.lang.ref.WeakReference
import java.util.ArrayList

class TradeQueryPresenter : BasePresenter<Any> {

    /**
     * Set by every constructor except the TradeQueryChildFragment one, and used only as the host
     * for LoadingDialog show and dismiss.
     */
    private var activity: Activity? = null
    /**
     * ViewModelProviders returns the same TradeQueryIModelImpl for the same activity or fragment
     * owner, so presenters built for one owner share one model.
     */
    private var model: BillModel? = null
    private var detailView: CommonDetailedResultCallback? = null

    /**
     * The weak reference is read once here, and the callback it holds at that moment is kept in a
     * plain field.
     */
    constructor(activity: TradeDetailedActivity, detailView: WeakReference<CommonDetailedResultCallback>) : super() {
        activity.let {
            this.activity = it
            this.model = ViewModelProviders.of(it)[TradeQueryIModelImpl::class.java]
        }
        detailView.let { this.detailView = it.get() }
    }

    private var childView: TradeQueryCallback? = null
    /**
     * This constructor leaves activity null because loadTradeRecords shows no loading dialog.
     */
    constructor(fragment: TradeQueryChildFragment, childView: WeakReference<TradeQueryCallback>) : super() {
        fragment.let {
            this.model = ViewModelProviders.of(it)[TradeQueryIModelImpl::class.java]
        }
        childView.let { this.childView = it.get() }
    }

    private var dayTradeView: DailyTradeCallback? = null
    constructor(activity: QueryDayTradeActivity, dayTradeView: WeakReference<DailyTradeCallback>) : super() {
        activity.let {
            this.activity = it
            this.model = ViewModelProviders.of(it)[TradeQueryIModelImpl::class.java]
        }
        dayTradeView.let { this.dayTradeView = it.get() }
    }

    /**
     * Fetches one page of trade records filtered by the paramName/paramVal pair, and passes
     * isRefresh through to the view untouched.
     */
    fun loadTradeRecords(pageSize: Int?, startPos: Int, paramName: String?, paramVal: String?, isRefresh:Boolean) {
        model?.getTradeRecords(pageSize, startPos, paramName, paramVal)?.subscribe(object : Action1<TradeRecordResult> {
            override fun call(t: TradeRecordResult?) {
                // The transaction value is delivered first and separately from the list, so the
                // view can update it before the records arrive.
                childView?.showTransaction(t?.transaction)
                // The third argument tells the view whether this page came back empty. For
                // example, an empty getDataList sends true.
                childView?.showTradeRecords(t!!.getDataList, isRefresh, CollectionUtils.isEmpty(t.getDataList))
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable?) {
                // A failed request is reported as an empty page with the empty flag set, so the
                // view handles it the same way as a page that returned no rows.
                childView?.showTradeRecords(ArrayList(), isRefresh, true)
                var toast = if (t is ResponseException) {
                    val baseResult = t.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG)
                } else {
                    ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                }
                toast.show()
            }
        })
    }

    fun loadDailyRecords(pageSize: Int?, startPos: Int, startTime: String?, isRefresh: Boolean) {
        model?.getDailyTradeRecords(pageSize, startPos, startTime)?.subscribe(object : Action1<DailyTradeRecordResult> {
            override fun call(t: DailyTradeRecordResult?) {
                // This follows the same pattern as loadTradeRecords: the list, the refresh flag,
                // and whether the page was empty.
                dayTradeView?.showDailyTrades(t!!.getDataList,isRefresh,CollectionUtils.isEmpty(t.getDataList))
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable?) {
                // On failure the view gets an empty list with the empty flag true before the toast
                // is shown.
                dayTradeView?.showDailyTrades(ArrayList(), isRefresh, true)
                var toast = if (t is ResponseException) {
                    val baseResult = t.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG)
                } else {
                    ToastUtils.makeToast(ContextHolder.getContext(),R.string.text_please_request_failure, Toast.LENGTH_LONG)
                }
                toast.show()
            }
        })
    }

    fun loadTradeDetail(flowId: String?) {
        // The dialog is shown before subscribing, and both the success and failure callbacks
        // dismiss it.
        LoadingDialog.show(activity)
        model?.getAgentDetailed(flowId)?.subscribe(object : Action1<CommonDetailedResult> {
            override fun call(t: CommonDetailedResult?) {
                LoadingDialog.dismiss(activity)
                // The whole result object is handed to the detail view with no check on its
                // contents.
                detailView?.onResult(t!!)
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable?) {
                LoadingDialog.dismiss(activity)
                var toast = if (t is ResponseException) {
                    val baseResult = t.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG)
                } else {
                    ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                }
                toast.show()
            }
        })
    }

    private var summaryView: DealSummaryCallback? = null
    /**
     * Deal-summary screens share the summaryView field, whether the presenter is built from the
     * activity or from the child fragment.
     */
    constructor(activity: DealSummaryActivity, summaryView: WeakReference<DealSummaryCallback>) : super() {
        activity.let {
            this.activity = it
            this.model = ViewModelProviders.of(it)[TradeQueryIModelImpl::class.java]
        }
        summaryView.let { this.summaryView = it.get() }
    }

    constructor(fragment: DealSummaryChildFragment, summaryView: WeakReference<DealSummaryCallback>) : super() {
        fragment.let {
            // Takes the fragment's host activity as it is at construction time; this may be null
            // if the fragment is not attached yet.
            this.activity = it.activity
            this.model = ViewModelProviders.of(it)[TradeQueryIModelImpl::class.java]
        }
        summaryView.let { this.summaryView = it.get() }
    }

    /**
     * Builds an AgentTranSumBean from the date and page number. Both are passed as strings,
     * exactly as the caller supplies them.
     */
    fun loadTranSum(localDate: String?, pageNo: String?, isLoadMore: Boolean) {
        LoadingDialog.show(activity)
        val bean = AgentTranSumBean()
        bean.localDate = localDate
        bean.pageNo = pageNo
        model?.getAgentTranSum(bean)?.subscribe(object : Action1<AgentTranSumResult> {
            override fun call(t: AgentTranSumResult?) {
                LoadingDialog.dismiss(activity)
                // Unlike the other list loaders, this always passes false as the empty flag, even
                // when getDataList is empty.
                summaryView?.showDealSummaries(t!!.getDataList,isLoadMore,false)
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable?) {
                LoadingDialog.dismiss(activity)
                // On failure the view only gets showProgress with the load-more flag, not an empty
                // list.
                summaryView?.showProgress(isLoadMore)
                var toast = if (t is ResponseException) {
                    val baseResult = t.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG)
                } else {
                    ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                }
                toast.show()
            }
        })
    }

}
