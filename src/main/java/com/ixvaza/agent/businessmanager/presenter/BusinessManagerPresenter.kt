/*
 * Runs the merchant onboarding and merchant list screens. Each constructor binds the presenter to
 * one screen: it takes the model from that activity's or fragment's ViewModel store and keeps only
 * the callbacks that screen passes in. Each request method shows a loading dialog, subscribes to
 * an observable from the model, and hides the dialog on both success and error. On success it
 * forwards the result to the callback field its screen set; callbacks that were never set turn
 * that step into a no-op through safe calls. Errors become long toasts carrying the server message
 * for ResponseException and a generic failure string otherwise. The photo-slot methods make no
 * request; they build fixed lists of upload slots and hand them to the screen.
 */
package com.ixvaza.agent.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.view.BusinessClearCallback
import com.ixvaza.agent.businessmanager.view.BusinessInfoCallback
import com.ixvaza.agent.businessmanager.view.BusinessInfoView
import com.ixvaza.agent.businessmanager.view.BusinessListView
import com.ixvaza.agent.businessmanager.view.LoadCallback
import com.ixvaza.agent.businessmanager.view.MessageView
import com.ixvaza.agent.businessmanager.view.StatusView
import com.ixvaza.agent.businessmanager.view.AddInfoStatusView
import com.ixvaza.agent.businessmanager.view.UploadPhotoCallback
import com.ixvaza.agent.businessmanager.view.UserPhotoView
import com.ixvaza.agent.businessmanager.model.BusinessService
import com.ixvaza.agent.businessmanager.model.impl.BusinessManagerIModelImpl
import com.ixvaza.agent.businessmanager.repository.bean.AddInfoStatus
import com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.agent.businessmanager.repository.bean.request.AddPersonalOneRequest
import com.ixvaza.agent.businessmanager.ui.activity.BusinessInfoActivity
import com.ixvaza.agent.businessmanager.ui.activity.BusinessNextListActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseFiveActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseFourActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseOneActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseThreeActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseTwoActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalFourActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalOneActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalThreeActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalTwoActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.ChoiceBusinessTypeActivity
import com.ixvaza.agent.businessmanager.ui.fragment.BusinessManagerChildFragment
import com.ixvaza.agent.common.callback2.CommonDetailedResultCallback
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog

import java.io.File
import java.lang.ref.WeakReference

/**
 * One presenter type serves about a dozen screens through overloaded constructors, so which
 * methods deliver results depends on which constructor built the instance.
 */
class BusinessManagerPresenter : BasePresenter<Any> {

    /**
     * Every constructor assigns this, so it is non-null after construction; the ?. calls on it are
     * never the reason a request is skipped.
     */
    private var model: BusinessService? = null
    /**
     * Each view field below is set only by the constructors whose screens supply that callback and
     * is null otherwise. A method called on a presenter built for another screen still sends its
     * request, but the success result goes nowhere.
     */
    private var addPersonalView: BusinessInfoCallback? = null
    private var addPersonalFourView: LoadCallback? = null
    private var addEnterPriseView: MessageView? = null
    private var addEnterPriseOneView: BusinessClearCallback? = null
    private var addEnterPriseFiveView: UploadPhotoCallback? = null
    private var uploadPhotoConfigView: UserPhotoView? = null

    private var businessTypeView: StatusView? = null
    private var choiceBusinessTypeView: AddInfoStatusView? = null
    private var commonDetailedView: CommonDetailedResultCallback? = null
    private var businessNextListView: BusinessInfoView? = null
    private var businessChildView: BusinessListView? = null

    /**
     * Used as the host for LoadingDialog and for string lookups; in the fragment constructor it
     * comes from getActivity(), which Android returns as null when the fragment is not attached.
     */
    private var activity: Activity? = null

    /**
     * The weak references are read once here, and the presenter keeps whatever they returned, or
     * null if a reference was already cleared. This screen gets the ID card slot list, the detail
     * result callback and the callback used by addPersonalOneWithFiles.
     */
    constructor(activity: AddPersonalOneActivity, weakReference: WeakReference<BusinessInfoCallback>, uploadPhotoConfigIView: WeakReference<UserPhotoView>, commonDetailedIView: WeakReference<CommonDetailedResultCallback>) {
        this.activity = activity
        // ViewModelProviders.of(activity).get returns the instance already stored for this
        // activity if one exists, so repeated presenter creation within the same activity scope
        // reuses one model.
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.commonDetailedView = commonDetailedIView?.get()
        this.addPersonalView = weakReference?.get()
        this.uploadPhotoConfigView = uploadPhotoConfigIView?.get()
    }

    /**
     * The AddPersonalTwo, AddEnterPriseTwo, AddEnterPriseThree and AddEnterPriseFour screens all
     * fill addEnterPriseView, the field that the save and upload methods report through via
     * showMessage.
     */
    constructor(activity: AddPersonalTwoActivity, weakReference: WeakReference<MessageView>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.addEnterPriseView = weakReference?.get()
    }

    /**
     * Besides the message callback, this screen also sets uploadPhotoConfigView, so
     * showIdCardUploads delivers here too.
     */
    constructor(activity: AddPersonalThreeActivity, weakReference: WeakReference<MessageView>, weakReference1: WeakReference<UserPhotoView>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.addEnterPriseView = weakReference?.get()
        this.uploadPhotoConfigView = weakReference1?.get()
    }

    /**
     * Only this constructor sets addPersonalFourView, so submitPersonalFourInfo reports success
     * only on this screen.
     */
    constructor(activity: AddPersonalFourActivity, weakReference: WeakReference<LoadCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.addPersonalFourView = weakReference?.get()
    }

    /**
     * Sets addEnterPriseOneView, which receives both addEnterPriseOne's result and
     * loadBusinessClear's result.
     */
    constructor(activity: AddEnterPriseOneActivity, weakReference: WeakReference<BusinessClearCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.addEnterPriseOneView = weakReference?.get()
    }

    constructor(activity: AddEnterPriseTwoActivity, weakReference: WeakReference<MessageView>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.addEnterPriseView = weakReference?.get()
    }

    constructor(activity: AddEnterPriseThreeActivity, weakReference: WeakReference<MessageView>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.addEnterPriseView = weakReference?.get()
    }

    constructor(activity: AddEnterPriseFourActivity, weakReference: WeakReference<MessageView>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.addEnterPriseView = weakReference?.get()
    }

    /**
     * Sets addEnterPriseFiveView, the target of showPhotoUploads, uploadPhotoFile and
     * uploadEnterprisePhotos.
     */
    constructor(activity: AddEnterPriseFiveActivity, weakReference: WeakReference<UploadPhotoCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.addEnterPriseFiveView = weakReference?.get()
    }

    /**
     * Detail screen; only loadBusinessDetail forwards anything to it.
     */
    constructor(activity: BusinessInfoActivity, weakView: WeakReference<CommonDetailedResultCallback>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.commonDetailedView = weakView?.get()
    }
    /**
     * List screen fed by loadDirectLineBusinesses.
     */
    constructor(activity: BusinessNextListActivity, weakView: WeakReference<BusinessInfoView>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.businessNextListView = weakView?.get()
    }

    /**
     * Sets two callbacks: one for checkAddStatus results and one for removeBusiness completion.
     */
    constructor(activity: ChoiceBusinessTypeActivity, weakReference: WeakReference<AddInfoStatusView>, weakReference1: WeakReference<StatusView>) {
        this.activity = activity
        this.model = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java!!)
        this.choiceBusinessTypeView = weakReference?.get()
        this.businessTypeView = weakReference1?.get()
    }



    constructor(fragment: BusinessManagerChildFragment, weakReference: WeakReference<BusinessListView>) {
        this.activity = fragment?.getActivity()
        // Scoped to the fragment rather than its activity, so this model instance is separate from
        // the one the activity's own screens obtain.
        this.model = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        this.businessChildView = weakReference?.get()
    }

    /***获取身份证照片上传类型*/
    fun showIdCardUploads() {
        // Builds three slots in a fixed order: front, back and hand-held ID card photo. Each slot
        // carries a key, an icon and a label. The screen only receives them if
        // uploadPhotoConfigView was set.
        var photos: MutableList<UploadUserPhoto> = mutableListOf()
        photos.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传身份证正面"))
        photos.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传身份证反面"))
        photos.add(UploadUserPhoto("sc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))
        uploadPhotoConfigView?.showUserPhotos(photos)
    }

    /**
     * type selects personal (1) or enterprise (any other value), and merType selects which pair of
     * status fields in the response is read. Only "0" and "5" are handled; any other merType hides
     * the dialog and delivers nothing.
     */
    fun checkAddStatus(type: Int, merType: String) {
        LoadingDialog.show(activity)
        this.model?.queryAddStatus()?.subscribe({
            LoadingDialog.hide(activity)
            if (merType == "0") {
                // Example: type 1 with merType "0" reads it.personal, passes it to
                // canAddBusiness(personal, 1), and sends that verdict, the type and the same
                // status object to setAddInfoStatus.
                choiceBusinessTypeView?.apply { setAddInfoStatus(canAddBusiness(if (type == 1) it!!.personal else it!!.enterprise, type), type, if (type == 1) it!!.personal else it!!.enterprise) }
            } else if (merType == "5") {
                // With merType "5" the same selection reads the D-suffixed fields, e.g. type 2
                // uses enterpriseD for both the check and the forwarded status.
                choiceBusinessTypeView?.apply { setAddInfoStatus(canAddBusiness(if (type == 1) it!!.personalD else it!!.enterpriseD, type), type, if (type == 1) it!!.personalD else it!!.enterpriseD) }
            }

        }, {
            // The dialog is hidden before the toast in every error branch, so a failed request
            // never leaves the dialog showing.
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    // The server's own message is shown for ResponseException; every other
                    // throwable falls to the generic failure string.
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }
    /**
     * Success reports setStatus(true, type) to businessTypeView, echoing the caller's type.
     * Failure reports nothing to that view, only a toast, so the view keeps its previous state.
     */
    fun removeBusiness(merNo: String?, type: Int) {
        LoadingDialog.show(activity)
        this.model?.cancelBusiness(merNo)?.subscribe({
            LoadingDialog.hide(activity)
            businessTypeView?.apply { setStatus(true, type) }
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * On success only the dialog is hidden; the emitted value is not passed to any view callback.
     */
    fun recognizeOcr(file: File) {
        LoadingDialog.show(activity)
        this.model?.uploadOcr(file)?.subscribe({
            LoadingDialog.hide(activity)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * The third showBusinessInfos argument is an emptiness flag computed from the same data list,
     * so an empty page is reported as empty=true alongside the refresh mode.
     */
    fun loadDirectLineBusinesses(businessType: Int, keyword: String?, isRefresh: Boolean) {
        LoadingDialog.show(activity)
        this.model?.queryDirectLineBusiness(businessType, keyword)?.subscribe({
            LoadingDialog.hide(activity)
            businessNextListView?.showBusinessInfos(it!!.getDataList, isRefresh, CollectionUtils.isEmpty(it!!.getDataList))
        }, {
            // On error the view still gets an empty list with empty=true and the caller's
            // isRefresh, so it is told the load finished even though no data arrived.
            businessNextListView?.showBusinessInfos(ArrayList(), isRefresh, true)
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    // Uses the resource-id toast overload, while some methods pass
                    // activity?.getString(...), which becomes null when activity is null.
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /* type 为 1 时按个人商户状态判断，否则按企业商户状态判断 */
    fun canAddBusiness(status: AddInfoStatus?, type: Int): Boolean {
        // Returns false when merStatus is 1, 2 or 3 for type 1, and when it is 1, 2, 3, 5 or 6 for
        // any other type; everything else returns true. A null status makes status?.merStatus
        // null, which matches none of these, so a missing status allows adding. Example: merStatus
        // 5 gives true for type 1 but false for type 2.
        if (type == 1) {
            if (status?.merStatus == 1) {
                return false
            }
            if (status?.merStatus == 2) {
                return false
            }
            if (status?.merStatus == 3) {
                return false
            }
        } else {
            if (status?.merStatus == 1) {
                return false
            }
            if (status?.merStatus == 2) {
                return false
            }
            if (status?.merStatus == 3) {
                return false
            }
            if (status?.merStatus == 6) {
                return false
            }
            if (status?.merStatus == 5) {
                return false
            }

        }
        return true
    }

    /*加载商户详细数据*/
    fun loadBusinessDetail(merNo: String) {
        LoadingDialog.show(activity)
        this.model?.queryCommonDetail(merNo)?.subscribe({
            LoadingDialog.hide(activity)
            commonDetailedView?.onResult(it!!)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Shows no loading dialog, unlike the other requests. All filters and paging values, nulls
     * included, go to the model unchanged.
     */
    fun loadBusinessList(merNo: String?, merType: String?, page: Int?, pageSize: Int?, bisActPhone: String?, rectifyStatus: String?, isRefresh: Boolean) {
        this.model?.queryBusinessList(merNo, merType, page, pageSize, bisActPhone, rectifyStatus)?.subscribe({
            businessChildView?.showBusinessList(it, isRefresh)
        }, {
            // On error the list view receives null with the caller's isRefresh, so
            // showBusinessList must accept a null list.
            businessChildView?.showBusinessList(null, isRefresh)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /*企业认证1*/
    fun addEnterPriseOne(merId: String?, channel: String?, merType: Int?, legalId: String?, cardType: Int?, name: String?, mobile: String?, email: String?, settlespace: String?, settleGroupNo: Int?,
                         settleAccountName: String?, settleAccountType: String?,
                         settleBankNo: String?, settleBankName: String?, settleAreaNo: String?, settleNetNo: String?,
                         settleCardName: String?, corporateName: String?, certificateType: Int?, certificateAddress: Int?, certificateNo: String?,
                         periodStart: String?, periodEnd: String?, corporateCertificateNo: String?, permanent: String?,
                         agentCode: String?, merchantGroupCode: String?, autoSettleOrder: String?, openType: String?, flag: Boolean) {
        // The thirty arguments are forwarded positionally in the same order the method receives
        // them. Many neighbouring parameters share the type String?, so a reordering on either
        // side still compiles but sends fields to the wrong slots.
        LoadingDialog.show(activity)
        this.model?.addEnterprise(merId, channel, merType, legalId, cardType, name, mobile, email, settlespace, settleGroupNo, settleAccountName,
                settleAccountType, settleBankNo, settleBankName, settleAreaNo, settleNetNo, settleCardName, corporateName, certificateType,
                certificateAddress, certificateNo, periodStart, periodEnd, corporateCertificateNo, permanent,
                agentCode, merchantGroupCode, autoSettleOrder, openType, flag)?.subscribe({
            LoadingDialog.hide(activity)
            // Only merNo comes from the response. merType, settlespace and settleAccountName are
            // echoed back from this call's own arguments.
            addEnterPriseOneView?.showClearInfo(merType, it!!.merNo, settlespace, settleAccountName)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Twelve text fields are packed into AddPersonalOneRequest, while isPermanent and the file
     * list travel to the model as separate arguments.
     */
    fun addPersonalOneWithFiles(operatorId: String?, source: String?, agentCode: String?, stubleId: String?, legalName: String?, cardNo: String?, alias: String?, bankCard: String?, mobile: String?, bankCode: String?, isPermanent: Boolean,
                      didPeriodStart: String?, didPeriodEnd: String?, files: List<File>) {
        LoadingDialog.show(activity)
        // Argument order in the request constructor must match AddPersonalOneRequest's parameter
        // order. The two period strings go last, after bankCode.
        this.model?.addPersonalOne(AddPersonalOneRequest(operatorId, source, agentCode, stubleId, legalName, cardNo, alias, bankCard, mobile, bankCode, didPeriodStart, didPeriodEnd), isPermanent, files)?.subscribe({
            LoadingDialog.hide(activity)
            // The merchant number comes from the response; legalName and cardNo are the caller's
            // inputs passed back to the view.
            addPersonalView?.showInfo(it!!.merNo, legalName, cardNo)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * @param merNo 商户号
     */
    fun saveBusinessContact(merNo: String?, linkmanName: String?, linkmanPhone: String?, linkmanCertNo: String?) {
        // Sends the contact fields through model.saveCertificate. On success it passes the
        // caller's merNo, not a value from the response, to showMessage.
        LoadingDialog.show(activity)
        this.model?.saveCertificate(merNo, linkmanName, linkmanPhone, linkmanCertNo)?.subscribe({
            LoadingDialog.hide(activity)
            addEnterPriseView?.showMessage(merNo)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Short form of the store detail update; saveBusinessInfoFull calls a different model method
     * with six extra fields, including the commit flag.
     */
    fun saveBusinessInfo(merNo: String?, channel: Int?, shopName: String?, channelNoDetailAddress: String?, merchType: String?, merchTypeName: String?) {
        LoadingDialog.show(activity)
        this.model?.updateMerchantContact(merNo, channel, shopName, channelNoDetailAddress, merchType, merchTypeName)?.subscribe({
            LoadingDialog.hide(activity)
            addEnterPriseView?.showMessage(merNo)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Both the short and full form report success the same way, so the view cannot tell from the
     * callback which one ran.
     */
    fun saveBusinessInfoFull(merNo: String?, channel: Int?, shopName: String?, channelNoDetailAddress: String?, merchType: String?, merchTypeName: String?,
                             unionLoginName: String?, unionLoginEmail: String?, longitude: String?, latitude: String?, updateBaiduMap: String?, isCommit: Boolean) {
        LoadingDialog.show(activity)
        this.model?.updateMerchantDetail(merNo, channel, shopName, channelNoDetailAddress, merchType, merchTypeName,
                unionLoginName, unionLoginEmail, longitude, latitude, updateBaiduMap, isCommit)?.subscribe({
            LoadingDialog.hide(activity)
            addEnterPriseView?.showMessage(merNo)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Uploads enterprise files together with the map key, bank account and mobile. isCommit is
     * passed through unchanged, and success reports merNo via showMessage.
     */
    fun uploadEnterpriseFiles(merNo: String?, mapKey: String?, bankAccount: String?, mobile: String?, isCommit: Boolean, files: MutableList<File>) {
        LoadingDialog.show(activity)
        this.model?.uploadEnterpriseFiles(merNo, mapKey, bankAccount, mobile, isCommit, files)?.subscribe({
            LoadingDialog.hide(activity)
            addEnterPriseView?.showMessage(merNo)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Same success and error handling as uploadEnterpriseFiles, but sends only merNo, the files
     * and isCommit.
     */
    fun uploadBusinessFiles(merNo: String?, files: List<File>, isCommit: Boolean) {
        LoadingDialog.show(activity)
        this.model?.uploadMerchantFiles(merNo, files, isCommit)?.subscribe({
            LoadingDialog.hide(activity)
            addEnterPriseView?.showMessage(merNo)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * photoType 0 produces eight slots, 1 produces nine, and any other value including null
     * produces twelve. Every branch ends with the "add" slot. The last branch uses different keys
     * ("frsfz"/"frsff") for the legal-person ID slots than the other two ("sfz"/"sff"), so
     * anything matching on keys must accept both.
     */
    fun showPhotoUploads(photoType: Int?) {
        var photos: MutableList<UploadUserPhoto>? = mutableListOf()
        if (photoType == 0) {
            photos?.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
            photos?.add(UploadUserPhoto("khzm", R.drawable.icon_auth_shop_prove, "上传开户证明"))
            photos?.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
            photos?.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
            photos?.add(UploadUserPhoto("frsc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))
            photos?.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
            photos?.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
            photos?.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
        } else {
            if (photoType == 1) {
                photos?.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
                photos?.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
                photos?.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
                photos?.add(UploadUserPhoto("frsc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))
                photos?.add(UploadUserPhoto("bankz", R.drawable.icon_auth_bank_positive, "上传法人银行卡正面"))
                photos?.add(UploadUserPhoto("bankf", R.drawable.icon_auth_bank_back, "上传法人银行卡反面"))
                photos?.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
                photos?.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
                photos?.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
            } else {
                photos?.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
                photos?.add(UploadUserPhoto("frsfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
                photos?.add(UploadUserPhoto("frsff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
                photos?.add(UploadUserPhoto("jssfz", R.drawable.icon_auth_idcard_positive, "上传法人结算人身份证正面"))
                photos?.add(UploadUserPhoto("jssff", R.drawable.icon_auth_idcard_back, "上传法人结算人身份证反面"))
                photos?.add(UploadUserPhoto("jsrsc", R.drawable.icon_auth_idcard_hold, "上传法人结算人手持身份证"))
                photos?.add(UploadUserPhoto("bankz", R.drawable.icon_auth_bank_positive, "上传法人银行卡正面"))
                photos?.add(UploadUserPhoto("bankf", R.drawable.icon_auth_bank_back, "上传法人银行卡反面"))
                photos?.add(UploadUserPhoto("noLpProve", R.drawable.icon_auth_idcard_positive, "上传非法人结算证明文件"))
                photos?.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
                photos?.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
                photos?.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
            }
        }
        // This second list of three slots is the same for every photoType and is passed as the
        // second argument to showUploadedPhotos.
        var photosOne: MutableList<UploadUserPhoto>? = mutableListOf()
        photosOne?.add(UploadUserPhoto("mt", R.drawable.icon_auth_shop_door, "上传门头照片"))
        photosOne?.add(UploadUserPhoto("dianpu", R.drawable.icon_auth_shop_cashier, "上传店铺收银台照片"))
        photosOne?.add(UploadUserPhoto("dianjing", R.drawable.icon_auth_shop_photo, "上传经营内景照片"))
        addEnterPriseFiveView?.showUploadedPhotos(photos, photosOne)
    }

    /*上传图片文件*/
    fun uploadPhotoFile(merNo: String?, files: File) {
        LoadingDialog.show(activity)
        this.model?.uploadPersonalPictures(merNo, 0, mutableListOf(files), false)?.subscribe({
            LoadingDialog.hide(activity)
            addEnterPriseFiveView?.setPhotoCount(0)
        }, {
            LoadingDialog.hide(activity)
            // Only this upload also calls hideProgress on failure; uploadEnterprisePhotos does
            // not.
            addEnterPriseFiveView?.hideProgress()
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Forwards the emitted value to showClearResult as it is, without the !! the other success
     * handlers use.
     */
    fun loadBusinessClear(merNo: String?) {
        LoadingDialog.show(activity)
        this.model?.queryBusinessClrles(merNo)?.subscribe({
            LoadingDialog.hide(activity)
            addEnterPriseOneView?.showClearResult(it)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Same model call as uploadPhotoFile, but with 1, the caller's list and the caller's isCommit.
     * setPhotoCount then receives 1, mirroring the number sent to the model.
     */
    fun uploadEnterprisePhotos(merNo: String?, files: MutableList<File>, isCommit: Boolean) {
        LoadingDialog.show(activity)
        this.model?.uploadPersonalPictures(merNo, 1, files, isCommit)?.subscribe({
            LoadingDialog.hide(activity)
            addEnterPriseFiveView?.setPhotoCount(1)
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToast(ContextHolder.context, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Sends the final personal step's fields in one call. Success calls onLoaded with no data, so
     * the view learns only that the save finished.
     */
    fun submitPersonalFourInfo(merNo: String?, openType: String?, pause: String?, posVersion: String?, actResult: String?, actMsg: String?, unionLoginName: String?) {
        LoadingDialog.show(activity)
        this.model?.saveMerchantInfo(merNo, openType, pause, posVersion, actResult, actMsg, unionLoginName)?.subscribe({
            LoadingDialog.hide(activity)
            addPersonalFourView?.onLoaded()
        }, {
            LoadingDialog.hide(activity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeToastText(ContextHolder.context, it!!.baseResult.getMsg(), Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeToastText(ContextHolder.context, activity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
