/*
 * Drives the rate template screens. Each constructor ties the presenter to one screen: it fetches
 * RateMouldIModelImpl from that screen's ViewModelProvider and keeps the single callback the
 * screen hands in. Every action method asks the model for an Observable and subscribes with two
 * actions. The success action passes data to that callback, and the error action shows a long
 * toast. The other screens' callbacks stay null, so a method meant for a different screen still
 * sends its request but reports nothing, because of the safe calls.
 */
package com.ixvaza.agent.ratemould.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.ratemould.callback.FeeRateMouldCallback
import com.ixvaza.agent.ratemould.callback.MyRateDetailsCallback
import com.ixvaza.agent.ratemould.callback.MyRateMouldCallback
import com.ixvaza.agent.ratemould.callback.RateMouldCallback
import com.ixvaza.agent.ratemould.callback.RefreshCallback
import com.ixvaza.agent.ratemould.model.RateMouldApi
import com.ixvaza.agent.ratemould.model.impl.RateMouldIModelImpl
import com.ixvaza.agent.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.agent.ratemould.ui.activity.AddTemplateActivity
import com.ixvaza.agent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.agent.ratemould.ui.activity.MposRateMouldActivity
import com.ixvaza.agent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.agent.ratemould.ui.activity.TemplateDetailsActivity
import com.ixvaza.agent.ratemould.ui.fragment.MposRateMouldFragment
import com.ixvaza.agent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference
import java.util.ArrayList

class RateMouldPresenter : BasePresenter<Any> {

    /**
     * Every constructor assigns this from ViewModelProviders, so it is set after construction; the
     * nullable type only forces the ?. calls below.
     */
    private var model: RateMouldApi? = null
    /**
     * Used only to read the generic failure text from resources when an error is not a
     * ResponseException.
     */
    private var activity: Activity? = null
    /**
     * Only one of these five view fields is set per instance, chosen by the constructor;
     * mposRateView is shared by the fragment constructor and the MposRateMouldActivity
     * constructor.
     */
    private var mposRateView: MyRateMouldCallback? = null
    private var feeRateView: FeeRateMouldCallback? = null
    private var rateMouldView: RateMouldCallback? = null
    private var addTemplateView: RefreshCallback? = null
    private var detailsView: MyRateDetailsCallback? = null

    /**
     * Resources come from the fragment's mActivity, but the model is scoped to the fragment
     * itself, so it is a separate instance from any model the host activity obtains.
     */
    constructor(fragmet: MposRateMouldFragment,
                weakReference: WeakReference<MyRateMouldCallback>) {
        this.activity = fragmet.mActivity
        this.model = ViewModelProviders.of(fragmet).get(RateMouldIModelImpl::class.java)
        this.mposRateView = weakReference.get()
    }

    constructor(activity: FeeRateMouldActivity,
                weakReference: WeakReference<FeeRateMouldCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        this.feeRateView = weakReference.get()
    }

    constructor(activity: MposRateMouldActivity,
                weakReference: WeakReference<MyRateMouldCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        this.mposRateView = weakReference.get()
    }

    constructor(activity: AddTemplateActivity,
                weakReference: WeakReference<RefreshCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        this.addTemplateView = weakReference.get()
    }

    constructor(activity: RateMouldActivity,
                weakReference: WeakReference<RateMouldCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        this.rateMouldView = weakReference.get()
    }

    constructor(activity: TemplateDetailsActivity,
                weakReference: WeakReference<MyRateDetailsCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        this.detailsView = weakReference.get()
    }

    /**
     * merType is the only request field; isRefresh is passed through untouched so the view can
     * choose to replace or append its list.
     */
    fun loadMyRates(isRefresh: Boolean, merType: String) {

        model?.queryMyRateInfo(MyRateInfoRequest(merType))
                ?.let {
                    it.subscribe(rx.functions.Action1 {
                        // The third argument flags an empty result, as judged by
                        // CollectionUtils.isEmpty on the returned list.
                        mposRateView?.onMyRateMouldsLoaded(it.getDataList, isRefresh, CollectionUtils.isEmpty(it.getDataList))
                    }, rx.functions.Action1 {
                        // On failure the view still gets an empty list with the empty flag true,
                        // so its loading state can end, before the toast is shown.
                        mposRateView?.onMyRateMouldsLoaded(ArrayList(), isRefresh, true)
                        if (it is ResponseException) {
                            // A ResponseException carries the server's BaseResult, so its own
                            // message is shown; any other error gets the generic string resource.
                            ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    })
                }
    }

    /**
     * Sends the template number, merchant type and name through the model; nothing from the
     * success result is read.
     */
    fun addRateMould(templateNo: String?, merType: String?, templateName: String?) {

        model?.removeRateMould(templateNo, merType, templateName)
                ?.let {
                    it.subscribe(rx.functions.Action1 {
                        // On success the screen is only told to refresh, so it reloads its own
                        // data.
                        addTemplateView?.refresh()
                    }, rx.functions.Action1 {
                        if (it is ResponseException) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    })
                }
    }

    /**
     * Same flow as loadMyRates, but the model packs searchName, merType and type into one
     * RateMouldRequest and the result goes to rateMouldView.
     */
    fun loadRates(searchName: String?, merType: String?, type: Int, isRefresh: Boolean) {
        model?.queryRateInfo(searchName, merType, type)
                ?.let {
                    it.subscribe(rx.functions.Action1 {
                        rateMouldView?.onRateMouldsLoaded(it.getDataList, isRefresh, CollectionUtils.isEmpty(it.getDataList))
                    }, rx.functions.Action1 {
                        // As in the other list loaders, a failure still delivers an empty list
                        // flagged empty, then the toast.
                        rateMouldView?.onRateMouldsLoaded(ArrayList(),isRefresh, true)
                        if (it is ResponseException) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    })
                }
    }

    /**
     * Same flow for fee rate templates, without a search name; results go to feeRateView.
     */
    fun loadFeeRates(merType: String?, type: Int, isRefresh: Boolean) {

        model?.queryFeeRateInfo(merType, type)
                ?.let {
                    it.subscribe(rx.functions.Action1 {
                        feeRateView?.onFeeRateMouldsLoaded(it.getDataList, isRefresh, CollectionUtils.isEmpty(it.getDataList))
                    }, rx.functions.Action1 {
                        feeRateView?.onFeeRateMouldsLoaded(ArrayList(), isRefresh, true)
                        if (it is ResponseException) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    })
                }
    }

    /**
     * Takes a ready request object and hands the whole result, not just a list, to the details
     * view.
     */
    fun loadRateMouldDetails(bean: RateMouldDetailsRequest) {
        model?.queryRateMouldDetails(bean)
                ?.let {
                    it.subscribe(rx.functions.Action1 {
                        detailsView?.onDetailsLoaded(it)
                    }, rx.functions.Action1 {
                        // Unlike the list loaders, a failure here makes no view call at all; the
                        // user sees only the toast.
                        if (it is ResponseException) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    })
                }
    }


    /**
     * statusCode is never sent to the server; on success it is only echoed back to the view.
     * Example: type 1 ends in onFinished(), while type 2 with statusCode 3 calls onStatusCode(3).
     */
    fun setRateMould(type: Int, statusCode: Int, appTagNo: String?, feeRateType: String?, templateName: String?) {
        model?.setRateMould(type, appTagNo, feeRateType, templateName)
                ?.let {
                    it.subscribe(rx.functions.Action1 {
                        if (type == 1) {
                            mposRateView?.onFinished()
                        } else {
                            mposRateView?.onStatusCode(statusCode)
                        }
                    }, rx.functions.Action1 {
                        // On failure neither onFinished nor onStatusCode runs, so the view learns
                        // of the error only through the toast.
                        if (it is ResponseException) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                        }
                    })
                }
    }

}
