/*
 * Connects the device-management screens to a shared DevicesModel and reports each model result
 * back to the screen that asked. Each constructor accepts one screen type, gets the model from
 * ViewModelProviders scoped to that activity or fragment, and stores only that screen's listener,
 * so the other listener fields stay null. Every request method shows LoadingDialog, subscribes to
 * one model call and dismisses the dialog on both success and failure. On failure it shows a long
 * toast carrying the server message for a ResponseException, or a generic string otherwise. The
 * manager and me-devices constructors also subscribe to RxBus events, which the two unregister
 * methods release later.
 */
package com.ixvaza.agent.devicesmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.devicesmanager.listener.ActivationDevicesListener
import com.ixvaza.agent.devicesmanager.listener.AllocateDetailsListener
import com.ixvaza.agent.devicesmanager.listener.AllocateRecordListener
import com.ixvaza.agent.devicesmanager.listener.DevicesHomeListener
import com.ixvaza.agent.devicesmanager.listener.DevicesInfoListener
import com.ixvaza.agent.devicesmanager.listener.DevicesListListener
import com.ixvaza.agent.devicesmanager.listener.RefreshListener
import com.ixvaza.agent.devicesmanager.model.DevicesModel
import com.ixvaza.agent.devicesmanager.model.impl.DevicesIModelImpl
import com.ixvaza.agent.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.agent.devicesmanager.repository.bean.request.UnboundDevicesRequest
import com.ixvaza.agent.devicesmanager.ui.activity.AllocateRecordActivity
import com.ixvaza.agent.devicesmanager.ui.activity.AllocateRecordDetailsActivity
import com.ixvaza.agent.devicesmanager.ui.activity.BindDevicesActivity
import com.ixvaza.agent.devicesmanager.ui.activity.BindDevicesForBusinessActivity
import com.ixvaza.agent.devicesmanager.ui.activity.DevicesManagerActivity
import com.ixvaza.agent.devicesmanager.ui.activity.MeDevicesActivity
import com.ixvaza.agent.devicesmanager.ui.activity.UnboundDevicesActivity
import com.ixvaza.agent.devicesmanager.ui.activity.UnboundDevicesManagerFragment
import com.ixvaza.agent.devicesmanager.ui.fragment.ActivationDevicesChildFragment
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference

/**
 * One class serves many screens; which callbacks can actually fire is decided by the constructor
 * used, since all calls go through null-safe listener fields.
 */
class DevicesPresenter: BasePresenter<Any> {

    /**
     * Used as the LoadingDialog host and to resolve the generic failure string; toasts themselves
     * use ContextHolder's context.
     */
    private val activity: Activity
    /**
     * ViewModelProviders returns the same DevicesIModelImpl for the same owner, so presenters
     * built for one activity or fragment share a model instance.
     */
    private val model: DevicesModel
    /**
     * Exactly one of these seven listener fields is set by each constructor. A request method
     * whose listener is null still runs its request and toasts, but delivers no result.
     */
    private var allocateRecordView: AllocateRecordListener? = null
    private var allocateDetailsView: AllocateDetailsListener? = null
    private var bindDevicesView: RefreshListener? = null
    private var devicesManagerView: DevicesHomeListener? = null
    private var meDevicesView: DevicesInfoListener? = null
    private var unboundDevicesView: DevicesListListener? = null
    private var activationView: ActivationDevicesListener? = null
    /**
     * Kept so unregisterAllotSuccess can hand the same Observable back to RxBus; set only by the
     * DevicesManagerActivity constructor.
     */
    private var allotSuccessObservable: io.reactivex.Observable<Boolean>? = null
    /**
     * Kept for unregisterBindSuccess; set only by the MeDevicesActivity constructor.
     */
    private var bindSuccessObservable: io.reactivex.Observable<Boolean>? = null

    constructor(activity: AllocateRecordActivity, view: WeakReference<AllocateRecordListener>) {
        this.activity = activity

        this.model = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)

        // If the WeakReference is already cleared, get() yields null and every callback to this
        // screen is skipped by the safe calls.
        this.allocateRecordView = view.get()
    }

    constructor(activity: AllocateRecordDetailsActivity, view: WeakReference<AllocateDetailsListener>) {
        this.activity = activity

        this.model = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)

        this.allocateDetailsView = view.get()
    }

    constructor(activity: BindDevicesActivity, view: WeakReference<RefreshListener>) {
        this.activity = activity

        this.model = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)

        this.bindDevicesView = view.get()
    }

    constructor(activity: BindDevicesForBusinessActivity, view: WeakReference<RefreshListener>) {
        this.activity = activity

        this.model = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)

        this.bindDevicesView = view.get()
    }

    constructor(activity: DevicesManagerActivity, view: WeakReference<DevicesHomeListener>) {
        this.activity = activity

        this.model = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)

        this.devicesManagerView = view.get()

        // This key string must equal the one used in unregisterAllotSuccess.
        allotSuccessObservable = RxBus.getDefault().register<Boolean>("device_allot_success", Boolean::class.java)
        // Any value posted on the key triggers onFinished; the Boolean payload is ignored.
        // observeOn moves the callback to the main thread, whichever thread posted the event.
        allotSuccessObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe { devicesManagerView?.onFinished() }
    }

    constructor(activity: MeDevicesActivity, view: WeakReference<DevicesInfoListener>) {
        this.activity = activity

        this.model = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)

        this.meDevicesView = view.get()

        // This key string must equal the one used in unregisterBindSuccess.
        bindSuccessObservable = RxBus.getDefault().register<Boolean>("bind_device_success", Boolean::class.java)
        // Each bind-success event, whatever its Boolean value, makes the screen run onNoData on
        // the main thread.
        bindSuccessObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe { meDevicesView?.onNoData() }
    }

    constructor(activity: UnboundDevicesActivity, view: WeakReference<DevicesListListener>) {
        this.activity = activity

        this.model = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)

        this.unboundDevicesView = view.get()
    }

    constructor(fragment: UnboundDevicesManagerFragment, view: WeakReference<DevicesListListener>) {
        // The fragment must be attached here; a detached fragment has a null activity and the !!
        // throws.
        this.activity = fragment.activity!!

        // Scoped to the fragment rather than its activity, so this model instance is separate from
        // any model the hosting activity holds.
        this.model = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)

        this.unboundDevicesView = view.get()
    }

    constructor(fragment: ActivationDevicesChildFragment, view: WeakReference<ActivationDevicesListener>) {
        // The activity comes from the fragment's own mActivity field, not from fragment.activity.
        this.activity = fragment.mActivity

        this.model = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)

        this.activationView = view.get()
    }

    /**
     * Fetches the home summary for the devices-manager screen.
     */
    fun loadDevicesHome() {

        LoadingDialog.show(activity)

        model.loadHomeInfo().subscribe({

            LoadingDialog.dismiss(activity)
            devicesManagerView?.onHomeInfoLoaded(it)},

            {
                // Passing null on failure lets the screen clear or reset its home view before the
                // toast appears.
                devicesManagerView?.onHomeInfoLoaded(null)

                LoadingDialog.dismiss(activity)

                var toast: Toast? = null
                // The server's own message is preferred; any other Throwable, such as an I/O
                // error, falls back to the localized generic failure text.
                if (it is ResponseException) {
                    toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
                } else {
                    toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
                }

                toast.show()
            })

    }

    /**
     * Shares model.loadAllocateRecords with loadRecordsByStatus. This call passes startTime and 1,
     * while that one passes status and 2. Results go to devicesManagerView, not
     * allocateRecordView.
     */
    fun loadAllocateRecords(page: Int, startTime: String?) {

        LoadingDialog.show(activity)

        model.loadAllocateRecords(page, startTime, 1).subscribe({

            LoadingDialog.dismiss(activity)

            // Only a non-empty list is delivered. An empty or missing list, and any failure, leave
            // the manager screen's recent records untouched.
            if (!CollectionUtils.isEmpty(it?.getDataList)) {
                devicesManagerView?.onRecentRecordsLoaded(it?.getDataList!!)
            }

        }, {

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * The filter arguments go to model.loadDevices in the same order. loadMore is not used for the
     * request and is only echoed back to the listener.
     */
    fun loadMeDevices(page: Int, labelStatus: String?, productStatus: String?, androidId: String?,
                      productName: String?, esn: String?, serialNumber: String?, startTime: String?,
                      endTime: String?, loadMore: Boolean) {

        LoadingDialog.show(activity)

        model.loadDevices(page, labelStatus, productStatus, androidId, productName, esn, serialNumber, startTime, endTime).subscribe({

            LoadingDialog.dismiss(activity)

            // The third argument is true when CollectionUtils.isEmpty judges the returned list
            // empty. For example, page 3 returning no rows gives (emptyList, true, true).
            meDevicesView?.onDevicesLoaded(it.getDataList, loadMore, CollectionUtils.isEmpty(it.getDataList))

        }, {

            // A failure looks to the screen like an empty page: a new empty ArrayList with the
            // empty flag true.
            meDevicesView?.onDevicesLoaded(ArrayList(), loadMore, true)

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * Parameter order differs from UnboundDevicesRequest's constructor, because loadMore sits
     * between labelStatus and startTime here. The request line below must keep the constructor's
     * order.
     */
    fun loadUnboundDevices(page: Int, productName: String?, boxNum: String?, esnNum: String?,
                           labelStatus: String?, loadMore: Boolean, startTime: String?, endTime: String?,
                           statusCode: String?) {

        LoadingDialog.show(activity)

        // Arguments follow UnboundDevicesRequest's order: page, productName, boxNum, esnNum,
        // labelStatus, startTime, endTime, statusCode.
        model.loadUnboundDevices(UnboundDevicesRequest(page, productName, boxNum, esnNum, labelStatus, startTime, endTime, statusCode)).subscribe({

            LoadingDialog.dismiss(activity)

            unboundDevicesView?.onDevicesLoaded(it.getDataList, loadMore, CollectionUtils.isEmpty(it.getDataList))

        }, {

            unboundDevicesView?.onDevicesLoaded(ArrayList(), loadMore, true)

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * Feeds the allocate-details screen; esc is passed to the model as its second argument.
     */
    fun loadAllocateDetails(page: Int, esc: String?, startTime: String?, endTime: String?, loadMore: Boolean) {

        LoadingDialog.show(activity)

        model.loadAllocateDetails(page, esc, startTime, endTime).subscribe({

            LoadingDialog.dismiss(activity)

            // Same contract as the other list loads: the list, the unchanged loadMore, and whether
            // the list is empty.
            allocateDetailsView?.onAllocateDetailsLoaded(it.getDataList, loadMore, CollectionUtils.isEmpty(it.getDataList))

        }, {

            allocateDetailsView?.onAllocateDetailsLoaded(ArrayList(), loadMore, true)

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * Feeds the allocate-record screen through allocateRecordView, using status where
     * loadAllocateRecords passes startTime, and 2 as the last argument.
     */
    fun loadRecordsByStatus(page: Int, status: String?, loadMore: Boolean) {

        LoadingDialog.show(activity)

        model.loadAllocateRecords(page, status, 2).subscribe({

            LoadingDialog.dismiss(activity)

            allocateRecordView?.onAllocateRecordsLoaded(it.getDataList, loadMore, CollectionUtils.isEmpty(it.getDataList))

        }, {

            allocateRecordView?.onAllocateRecordsLoaded(ArrayList(), loadMore, true)

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * agentId may be null and is passed to the model as given; loadMore is echoed back to the
     * listener.
     */
    fun loadActivationDevices(agentId: Int?, pageNumber: Int, startTime: String?, endTime: String?,
                              filterType: String?, agentName: String?, posSn: String?, loadMore: Boolean) {

        LoadingDialog.show(activity)

        model.loadActivationDevices(agentId, pageNumber, startTime, endTime, filterType, agentName, posSn).subscribe({

            LoadingDialog.dismiss(activity)

            // onError carries the response's counts, which fall back to "0" when null, and is
            // called before the list is delivered.
            activationView?.onError(it.counts ?: "0")
            activationView?.onActivationDevicesLoaded(it.getDataList, loadMore, CollectionUtils.isEmpty(it.getDataList))

        }, {

            // Failure resets counts to "0" and then reports an empty page, matching the order used
            // on success.
            activationView?.onError("0")
            activationView?.onActivationDevicesLoaded(ArrayList(), loadMore, true)

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * Fetches one device for the me-devices screen by esnNum.
     */
    fun loadDeviceDetails(esnNum: String?) {

        LoadingDialog.show(activity)

        model.loadDeviceDetails(esnNum).subscribe({

            LoadingDialog.dismiss(activity)

            // transfer is delivered on every success, even when no posInfo entry exists.
            meDevicesView?.onDeviceLoaded(it.transfer)

            // Only the first posInfo entry is shown; a null or empty list skips
            // onDeviceDetailsLoaded, and the screen keeps its previous details.
            if (null != it.posInfo && !it.posInfo!!.isEmpty()) {
                meDevicesView?.onDeviceDetailsLoaded(it.posInfo!![0])
            }

        }, {

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * Binds the device esc to merchant appMerId. Only presenters built for BindDevicesActivity or
     * BindDevicesForBusinessActivity hold the bindDevicesView that hears of success.
     */
    fun sendDeviceRequest(esc: String?, appMerId: String?) {

        LoadingDialog.show(activity)

        model.bindDevice(esc, appMerId).subscribe({

            LoadingDialog.dismiss(activity)

            // A successful bind only asks the bind screen to refresh. Other screens learn of it
            // from the "bind_device_success" event that the bind screen posts.
            bindDevicesView?.onRefresh()

        }, {

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * applyId defaults to null, so callers without an application id can omit it.
     */
    fun allocateDevices(appOwnerSN: String?, esnNums: String?, remark: String?, applyId: String? = null) {

        LoadingDialog.show(activity)

        val allocateRequest = DeviceAllocateRequest(appOwnerSN, esnNums, remark)
        // id is set after construction because DeviceAllocateRequest's constructor takes only the
        // three fields above.
        allocateRequest.id = applyId

        model.allocateDevices(allocateRequest).subscribe({

            LoadingDialog.dismiss(activity)

            // Success is reported through onNoData on unboundDevicesView, so only presenters built
            // for the unbound screens see it; failure leaves the screen as it was.
            unboundDevicesView?.onNoData()

        }, {

            LoadingDialog.dismiss(activity)

            var toast: Toast? = null
            if (it is ResponseException) {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG)
            } else {
                toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
            }

            toast.show()
        })

    }

    /**
     * Valid only on a presenter built for MeDevicesActivity. On any other presenter
     * bindSuccessObservable is null and the !! throws.
     */
    fun unregisterBindSuccess() {
        RxBus.getDefault().unregister("bind_device_success", bindSuccessObservable!!)
    }

    /**
     * Valid only on a presenter built for DevicesManagerActivity; the Observable passed back is
     * the one stored at registration.
     */
    fun unregisterAllotSuccess() {
        RxBus.getDefault().unregister("device_allot_success", allotSuccessObservable!!)
    }

}
