/*
 * Drives eight agent-management screens (rate setup, partner lookup and details, and risk-warning
 * lists, details and statistics) by sending their requests through one repository model and
 * passing each reply back to that screen's view. Each constructor takes one activity or fragment
 * and a WeakReference to its view. It keeps that owner's activity, gets the
 * AgentInfoRepositoryModelImpl for that owner from ViewModelProviders, and fills exactly one of
 * the view fields. Every public method shows a LoadingDialog, subscribes to one repository call,
 * dismisses the dialog in both callbacks, and hands the emitted value to one view field. A method
 * called on a presenter built for another screen still sends its request, but the safe call on its
 * null view field drops the reply.
 */
package com.ixvaza.agent.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.model.impl.AgentInfoRepositoryModelImpl
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.agent.businessmanager.repository.bean.TemplateBean
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningThirdMerchantTransactionRequest
import com.ixvaza.agent.businessmanager.ui.activity.CooperationPartnerActivity
import com.ixvaza.agent.businessmanager.ui.activity.CooperationPartnerQueryActivity
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementAgentActivity
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementClientDetailsActivity
import com.ixvaza.agent.businessmanager.ui.fragment.RiskManagementClientDetailsFragment
import com.ixvaza.agent.businessmanager.ui.fragment.RiskManagementClientFragment
import com.ixvaza.agent.businessmanager.view.AgentInfoView
import com.ixvaza.agent.businessmanager.view.PartnerDetailsView
import com.ixvaza.agent.businessmanager.view.WarningDetailsView
import com.ixvaza.agent.businessmanager.view.WarningStatisticsView
import com.ixvaza.agent.businessmanager.view.WarningTransactionPageView
import com.ixvaza.agent.businessmanager.view.WarningTransactionView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.mine.ui.activity.auth.RateInfoActivity
import com.ixvaza.agent.mine.ui.activity.auth.SelectRateInfoActivity
import com.ixvaza.agent.mine.view.RateInfoView
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog

import java.lang.ref.WeakReference

class AgentInfoManagerPresenter : BasePresenter<Any> {

    /**
     * Owner for LoadingDialog.show/dismiss and for reading the fallback error string. In the
     * fragment constructors it comes from fragment.activity, which is null while the fragment is
     * detached; activity?.getString then yields null for the toast text.
     */
    private var activity: Activity? = null
    /**
     * ViewModelProviders caches the model per owner. Activities sharing a lifecycle get the same
     * instance back on recreation. A fragment owner gets its own instance, separate from its host
     * activity's.
     */
    private var repositoryModel: AgentInfoRepositoryModelImpl? = null
    /**
     * Set only by the CooperationPartnerActivity constructor; read only by
     * loadCooperationPartnerDetails.
     */
    private var cooperationPartnerView: PartnerDetailsView? = null
    /**
     * Set only by the CooperationPartnerQueryActivity constructor; target of loadAgentInfoSteps,
     * queryAgentInfo and deleteAgentInfo.
     */
    private var queryAgentInfoView: AgentInfoView? = null
    /**
     * Set only by the RiskManagementAgentActivity constructor; read by
     * loadWarningAgentTransactions.
     */
    private var riskAgentView: WarningTransactionView? = null//我的预警
    /**
     * Set only by the RiskManagementClientFragment constructor; both merchant transaction list
     * loaders write to it.
     */
    private var riskClientView: WarningTransactionPageView? = null//预警客户
    /**
     * Set only by the RiskManagementClientDetailsActivity constructor; loadWarningMerchantDetails
     * and sendMerchantNotice both reply to it.
     */
    private var riskClientDetailsView: WarningDetailsView? = null//预警客户详情
    /**
     * Set only by the RiskManagementClientDetailsFragment constructor; read by
     * loadWarningMerchantStatistics.
     */
    private var riskClientDetailsFragmentView: WarningStatisticsView? = null//预警客户详情中的Fragment
    /**
     * Set only by the RateInfoActivity constructor; submitRateInfo and loadRateRange reply to it.
     */
    private var rateInfoView: RateInfoView? = null
    /**
     * Written with its full package because the businessmanager AgentInfoView imported above has
     * the same simple name. Set only by the SelectRateInfoActivity constructor and used by
     * submitTemplate.
     */
    private var selectRateInfoView: com.ixvaza.agent.mine.view.AgentInfoView? = null

    /**
     * Each constructor follows the same three steps: store the activity, get the model scoped to
     * the owner, then read the view once from the WeakReference. If the reference is already
     * cleared, get() returns null and the view field stays null, so every reply for that screen is
     * silently skipped.
     */
    constructor(activity: SelectRateInfoActivity, view: WeakReference<com.ixvaza.agent.mine.view.AgentInfoView>) {
        this.activity = activity
        this.repositoryModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.selectRateInfoView = view.get()
    }

    constructor(activity: RateInfoActivity, view: WeakReference<RateInfoView>) {
        this.activity = activity
        this.repositoryModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.rateInfoView = view.get()
    }

    constructor(activity: CooperationPartnerActivity, view: WeakReference<PartnerDetailsView>) {
        this.activity = activity
        this.repositoryModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.cooperationPartnerView = view.get()
    }

    constructor(activity: CooperationPartnerQueryActivity, view: WeakReference<AgentInfoView>) {
        this.activity = activity
        this.repositoryModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.queryAgentInfoView = view.get()
    }

    constructor(activity: RiskManagementAgentActivity, view: WeakReference<WarningTransactionView>) {
        this.activity = activity
        this.repositoryModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskAgentView = view.get()
    }

    /**
     * Fragment variant: the model is scoped to the fragment itself, not its activity. The activity
     * field is whatever the fragment is attached to at construction time.
     */
    constructor(fragment: RiskManagementClientDetailsFragment, view: WeakReference<WarningStatisticsView>) {
        this.activity = fragment.activity
        this.repositoryModel = ViewModelProviders.of(fragment).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskClientDetailsFragmentView = view.get()
    }

    constructor(activity: RiskManagementClientDetailsActivity, view: WeakReference<WarningDetailsView>) {
        this.activity = activity
        this.repositoryModel = ViewModelProviders.of(activity).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskClientDetailsView = view.get()
    }

    constructor(fragment: RiskManagementClientFragment, view: WeakReference<WarningTransactionPageView>) {
        this.activity = fragment.activity
        this.repositoryModel = ViewModelProviders.of(fragment).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskClientView = view.get()
    }

    /**
     * Sends the template and, on success, only signals onAddSuccess; the emitted result is not
     * passed on.
     */
    fun submitTemplate(request: TemplateBean){
        LoadingDialog.show(activity)
        // The dialog is dismissed only inside the two callbacks. If repositoryModel were null, the
        // safe call would skip subscribe and the dialog would stay open.
        repositoryModel?.submitTemplate(request)?.subscribe({
            result ->
            LoadingDialog.dismiss(activity)
            selectRateInfoView?.onAddSuccess()
        }, {
            LoadingDialog.dismiss(activity)
            // Shared error rule used by every method below: a ResponseException carries the
            // server's baseResult, whose msg is shown as a long toast. Any other throwable, such
            // as a network or parsing failure, shows the local text_please_request_failure string
            // instead. Both toasts use the application context from ContextHolder, so they do not
            // depend on the activity still being alive.
            when(it) {
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Takes no input; the emitted steps go straight to queryAgentInfoView, so this works only on a
     * presenter built with CooperationPartnerQueryActivity.
     */
    fun loadAgentInfoSteps(){
        LoadingDialog.show(activity)

        repositoryModel?.loadAgentInfoSteps()?.subscribe({

            LoadingDialog.dismiss(activity)
            queryAgentInfoView?.showAgentSteps(it)
        }, {

            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    // 输出异常提示
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }


    /**
     * Success only triggers submitRates on the rate view; the response value itself is ignored.
     */
    fun submitRateInfo(request: RateInfoBean){
        LoadingDialog.show(activity)
        repositoryModel?.submitRateInfo(request)?.subscribe({
            result ->
            LoadingDialog.dismiss(activity)
            rateInfoView?.submitRates()
        }, {
            LoadingDialog.dismiss(activity)
            when(it) {
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Fetches the allowed rate ranges and passes the emitted value to fillRateRanges unchanged.
     */
    fun loadRateRange(){
        LoadingDialog.show(activity)
        repositoryModel?.loadRateRanges()?.subscribe({
            LoadingDialog.dismiss(activity)
            rateInfoView?.fillRateRanges(it)
        }, {
            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Loads one page of agents filtered by agentName. agentName and pageNo may be null and are
     * forwarded as they are. isFirstPage is handed back untouched so the view can choose between
     * replacing and appending. The last argument of showAgentInfos marks failure: false on
     * success, true on error.
     */
    fun queryAgentInfo(agentName: String?, pageNo: Int?, isFirstPage: Boolean){
        LoadingDialog.show(activity)
        repositoryModel?.queryAgentInfo(agentName,pageNo)?.subscribe({
            LoadingDialog.dismiss(activity)
            // A reply whose getDataList is null still reaches the view, as a null list with the
            // failure flag false, so an empty page is told apart from a failed request.
            if(it.getDataList!=null) queryAgentInfoView?.showAgentInfos(it.getDataList,isFirstPage,false)
            else queryAgentInfoView?.showAgentInfos(null, isFirstPage,false)
        }, {
            // On error the view is updated before the dialog is dismissed, the reverse of the
            // success path; both happen before the toast.
            queryAgentInfoView?.showAgentInfos(null,isFirstPage,true)
            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Fetches one partner by agentNo and forwards the details object unchanged.
     */
    fun loadCooperationPartnerDetails(agentNo: String?){
        LoadingDialog.show(activity)
        repositoryModel?.loadCooperationPartnerDetails(agentNo)?.subscribe({
            LoadingDialog.dismiss(activity)
            cooperationPartnerView?.showPartnerDetails(it)
        }, {
            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Pages the third-party merchant warning list. day fills the request's type, and addTime is
     * passed through only by this variant.
     */
    fun loadThirdMerchantTransactions(day: Int?, pageNo: Int?, merType: String?, addTime: String?, isRefresh: Boolean){
        LoadingDialog.show(activity)
        val request = WarningThirdMerchantTransactionRequest()
        request.pageNo = pageNo
        // Page size is a fixed string of 20, independent of pageNo.
        request.pageSize = "20"
        request.type = day
        request.merType = merType
        request.addTime = addTime
        repositoryModel?.queryWarningThirdMerchantTransactions(request)?.subscribe({
            LoadingDialog.dismiss(activity)
            riskClientView?.showWarningTransactionPage(it,isRefresh)
        }, {
            LoadingDialog.dismiss(activity)
            // On failure the view still gets a call, with a null page and the same isRefresh flag.
            // The list screen receives exactly one showWarningTransactionPage per request whatever
            // the outcome.
            riskClientView?.showWarningTransactionPage(null,isRefresh)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Same flow as loadThirdMerchantTransactions but builds WarningMerchantTransactionRequest
     * without addTime and calls queryWarningMerchantTransactions; both reply to riskClientView.
     */
    fun loadMerchantTransactions(day: Int?, pageNo: Int?, merType: String?, isRefresh: Boolean){
        LoadingDialog.show(activity)
        val request = WarningMerchantTransactionRequest()
        request.pageNo = pageNo
        request.pageSize = "20"
        request.type = day
        request.merType = merType
        repositoryModel?.queryWarningMerchantTransactions(request)?.subscribe({
            LoadingDialog.dismiss(activity)
            riskClientView?.showWarningTransactionPage(it,isRefresh)
        }, {
            LoadingDialog.dismiss(activity)
            // As in the third-party variant, failure is reported to the list as a null page before
            // the toast.
            riskClientView?.showWarningTransactionPage(null,isRefresh)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Builds the request before showing the dialog; only pageNo is set, so page size and filters
     * are left at the request bean's defaults.
     */
    fun loadWarningAgentTransactions(pageNo: Int, isRefresh: Boolean){
        val request = WarningAgentRequest()
        request.pageNo = pageNo
        LoadingDialog.show(activity)
        repositoryModel?.queryWarningAgent(request)?.subscribe({
            LoadingDialog.dismiss(activity)
            riskAgentView?.showWarningTransactions(it,isRefresh)
        }, {
            // Unlike the client lists, failure does not call showWarningTransactions, so the agent
            // list gets no callback on error, only the toast.
            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Wraps merNo, which may be null, in a details request and forwards the reply to
     * riskClientDetailsView.
     */
    fun loadWarningMerchantDetails(merNo:String?){
        val request = WarningMerchantDetailsRequest()
        request.merNo = merNo
        LoadingDialog.show(activity)
        repositoryModel?.queryWarningMerchantDetails(request)?.subscribe({
            LoadingDialog.dismiss(activity)
            riskClientDetailsView?.showWarningDetails(it)
        }, {
            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * The caller builds the whole statistics request; the reply goes to the details fragment's
     * view, so this needs the RiskManagementClientDetailsFragment constructor.
     */
    fun loadWarningMerchantStatistics(request: WarningMerchantStatisticsRequest){
        LoadingDialog.show(activity)
        repositoryModel?.queryWarningMerchantStatistics(request)?.subscribe({
            LoadingDialog.dismiss(activity)
            riskClientDetailsFragmentView?.showWarningStatistics(it)
        }, {
            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Sends the caller-built notice, and the emitted value is passed to showWarningError on the
     * same details view that loadWarningMerchantDetails fills. Both calls therefore need a
     * presenter built with RiskManagementClientDetailsActivity.
     */
    fun sendMerchantNotice(request: WarningMerchantNoticeRequest){
        LoadingDialog.show(activity)
        repositoryModel?.sendWarningMerchantNotice(request)?.subscribe({
            LoadingDialog.dismiss(activity)
            riskClientDetailsView?.showWarningError(it)
        }, {
            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }


    /**
     * Sends agentNo through queryAgentByNo and, on success, calls showNoAgentInfo on the query
     * view without reading the emitted value. Errors follow the shared toast rule and leave the
     * view untouched.
     */
    fun deleteAgentInfo(agentNo: String?){
        LoadingDialog.show(activity)
        repositoryModel?.queryAgentByNo(agentNo)?.subscribe({
            LoadingDialog.dismiss(activity)
            queryAgentInfoView?.showNoAgentInfo()
        }, {
            LoadingDialog.dismiss(activity)
            when(it){
                is ResponseException -> {
                    val result = it.baseResult
                    ToastUtils.makeToastText(ContextHolder.getContext(), result.msg , Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
