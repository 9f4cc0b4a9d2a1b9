/*
 * Drives the agent-manager screens: each constructor ties the presenter to one activity, fetches
 * AgentManagerIModelImpl from that activity's ViewModel store and keeps the one view listener that
 * screen supplies. Every load or submit method follows the same path: show the loading dialog,
 * call the model and subscribe. On success it dismisses the dialog and hands the result to the
 * listener; on failure it dismisses the dialog and toasts either the server message from a
 * ResponseException or a generic failure string. Only the AgentManagerActivity constructor also
 * subscribes to an RxBus event, which unregisterAddAgentSuccess releases.
 */
package com.ixvaza.agent.agentmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.view.AgentListListener
import com.ixvaza.agent.agentmanager.view.AgentListView
import com.ixvaza.agent.agentmanager.view.RealAuthListener
import com.ixvaza.agent.agentmanager.view.ResetListener
import com.ixvaza.agent.agentmanager.model.AgentModel
import com.ixvaza.agent.agentmanager.model.impl.AgentManagerIModelImpl
import com.ixvaza.agent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentListResult
import com.ixvaza.agent.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.agent.agentmanager.ui.activity.AddAgentActivity
import com.ixvaza.agent.agentmanager.ui.activity.AgentDetailedActivity
import com.ixvaza.agent.agentmanager.ui.activity.AgentManagerActivity
import com.ixvaza.agent.agentmanager.ui.activity.AgentNextListActivity
import com.ixvaza.agent.agentmanager.ui.activity.BindAgentActivity
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.LoanAgentListActivity
import com.ixvaza.agent.common.bean.response.CommonDetailedResult
import com.ixvaza.agent.common.callback2.CommonDetailedResultCallback
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.kernel.data.romte.BaseResult
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.agent.mine.repository.bean.ValidationBean
import com.ixvaza.agent.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import rx.functions.Action1
import java.io.File
import java.lang.ref.WeakReference

class AgentManagerPresenter : BasePresenter<Any> {

    /**
     * Set by every constructor; the ?. calls below would skip the request entirely if it were
     * null.
     */
    private var model: AgentModel? = null

    /**
     * Owner of the loading dialog in every method, and in bindAgent the source of the generic
     * failure text.
     */
    private var activity: Activity? = null

    /**
     * Only one of these listener fields is filled, by the matching constructor, and the rest stay
     * null. A method meant for another screen still shows and dismisses the dialog and toasts
     * errors, but its result is dropped: loadAgentList on a presenter built for
     * AgentManagerActivity finds agentNextListView null and discards the agents.
     */
    private var realAuthView: RealAuthListener? = null

    private var agentDetailedView: CommonDetailedResultCallback? = null

    private var agentNextListView: AgentListListener? = null

    private var agentManagerView: AgentListView? = null

    private var bindAgentView: ResetListener? = null

    /**
     * RxJava 2 stream from RxBus, non-null only after the AgentManagerActivity constructor; the
     * model calls use RxJava 1 Observables instead.
     */
    private var addAgentSuccess: Observable<Boolean>? = null

    /**
     * Each listener is read from its WeakReference once, here, and then held as a plain field; an
     * already-cleared reference leaves the field null, so every callback to it is skipped.
     */
    constructor(activity: AddAgentActivity, weakReference: WeakReference<RealAuthListener>) {
        this.activity = activity
        model = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        realAuthView = weakReference.get()
    }

    constructor(activity: RealAuthentication, weakReference: WeakReference<RealAuthListener>) {
        this.activity = activity
        model = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        realAuthView = weakReference.get()
    }

    constructor(activity: AgentManagerActivity, weakReference: WeakReference<AgentListView>) {
        this.activity = activity
        model = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        agentManagerView = weakReference.get()
        //监听添加下级成功的事件
        addAgentSuccess = RxBus.getDefault().register("add_agent_success", Boolean::class.java)
        // The emitted Boolean is ignored: any event on this key makes the view dismiss its
        // progress, delivered on the main thread.
        addAgentSuccess?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer<Boolean> {
            agentManagerView?.dismissProgress()
        })
    }

    /**
     * Call only on a presenter built with AgentManagerActivity; for any other constructor
     * addAgentSuccess is null and the !! throws NullPointerException.
     */
    fun unregisterAddAgentSuccess() {
        RxBus.getDefault().unregister("add_agent_success", addAgentSuccess!!)
    }

    /**
     * LoanAgentListActivity and AgentNextListActivity both fill agentNextListView, so
     * loadAgentList serves either screen.
     */
    constructor(activity: LoanAgentListActivity, weakReference: WeakReference<AgentListListener>) {
        this.activity = activity
        model = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        agentNextListView = weakReference.get()
    }

    constructor(activity: AgentNextListActivity, weakReference: WeakReference<AgentListListener>) {
        this.activity = activity
        model = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        agentNextListView = weakReference.get()
    }

    constructor(activity: BindAgentActivity, weakReference: WeakReference<ResetListener>) {
        this.activity = activity
        model = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        bindAgentView = weakReference.get()
    }

    constructor(activity: AgentDetailedActivity, weakReference: WeakReference<CommonDetailedResultCallback>) {
        this.activity = activity
        model = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        agentDetailedView = weakReference.get()
    }

    /**
     * isHasRefresh is passed through untouched to showAgents, and the third argument is true when
     * the returned list is empty, so a page that comes back with no rows is reported as empty.
     */
    fun loadAgentManager(page: Int, startTime: String?, endTime: String?, isHasRefresh: Boolean) {
        LoadingDialog.show(activity)
        model?.queryAgentManagerList(page, startTime, endTime)
                ?.subscribe(Action1<AgentManagerResult> {
                    LoadingDialog.dismiss(activity)
                    agentManagerView?.showMessage(it.couns, it.monthCounts)
                    agentManagerView?.showAgents(it.getDataList, isHasRefresh, CollectionUtils.isEmpty(it.getDataList))
                }, Action1<Throwable> {
                    // On failure the view is reset as if the server had returned zero counts and
                    // an empty list, before the toast gives the reason.
                    agentManagerView?.showMessage("0", "0")
                    agentManagerView?.showAgents(arrayListOf(), isHasRefresh, true)
                    LoadingDialog.dismiss(activity)
                    // A ResponseException carries the server's own message in baseResult.msg; any
                    // other throwable gets the generic failure string.
                    if (it is ResponseException) {
                        val msg = it.baseResult.msg
                        ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun loadAgentList(page: Int, title: String?, isHasRefresh: Boolean) {
        LoadingDialog.show(activity)
        model?.queryAgentList(page, title)
                ?.subscribe(Action1<AgentListResult> {
                    LoadingDialog.dismiss(activity)
                    agentNextListView?.onAgentsLoaded(it.getAgent, isHasRefresh, CollectionUtils.isEmpty(it.getAgent))
                }, Action1<Throwable> {
                    // The listener gets an empty list flagged as empty, so a failed page looks to
                    // it like a page with no agents.
                    agentNextListView?.onAgentsLoaded(arrayListOf(), isHasRefresh, true)
                    LoadingDialog.dismiss(activity)
                    if (it is ResponseException) {
                        val msg = it.baseResult.msg
                        ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * No view callback runs on failure, so the user sees only the toast; realAuthView is called
     * only with a successful RealAuthenticationBean.
     */
    fun uploadAgentInfo(request: AddAgentRequest, files: List<File>) {
        LoadingDialog.show(activity)
        model?.addAgent(request, files)
                ?.subscribe(Action1<RealAuthenticationBean> {
                    LoadingDialog.dismiss(activity)
                    realAuthView?.onRealAuthentication(it)
                }, Action1<Throwable> {
                    LoadingDialog.dismiss(activity)
                    if (it is ResponseException) {
                        val msg = it.baseResult.msg
                        ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun loadAgentDetailed(agentMerchNo: String?) {
        LoadingDialog.show(activity)
        model?.queryAgentDetail(agentMerchNo)
                ?.subscribe(Action1<CommonDetailedResult> {
                    LoadingDialog.dismiss(activity)
                    agentDetailedView?.onResult(it)
                }, Action1<Throwable> {
                    LoadingDialog.dismiss(activity)
                    if (it is ResponseException) {
                        val msg = it.baseResult.msg
                        ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun bindAgent(agentMerchNo: String?, loginName: String?, topAgentMerchNo: String?) {
        LoadingDialog.show(activity)
        model?.bindAgent(agentMerchNo, loginName, topAgentMerchNo)
                ?.subscribe(Action1<BaseResult> {
                    LoadingDialog.dismiss(activity)
                    // The BaseResult is not inspected; any success emission triggers reset on the
                    // bind screen.
                    bindAgentView?.reset()
                }, Action1<Throwable> {
                    LoadingDialog.dismiss(activity)
                    if (it is ResponseException) {
                        val msg = it.baseResult.msg
                        ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        // Here the generic text is resolved through the activity rather than
                        // passed as a resource id, so a null activity gives a null message.
                        ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun validatePhone(phone: String, mobile: Boolean) {
        LoadingDialog.show(activity)
        model?.checkAgent(phone)
                ?.subscribe(Action1<ValidationBean> {
                    LoadingDialog.dismiss(activity)
                    // The status is read null-safely from the bean, and the mobile flag is not
                    // used here, only echoed back to the listener with it.
                    realAuthView?.onStatusChanged(it?.status, mobile)
                }, Action1<Throwable> {
                    LoadingDialog.dismiss(activity)
                    if (it is ResponseException) {
                        val msg = it.baseResult.msg
                        ToastUtils.makeToastText(ContextHolder.getContext(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeToast(ContextHolder.getContext(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                })
    }

}
