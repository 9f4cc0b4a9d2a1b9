/*
 * Runs the account, password, card, withdrawal and feedback requests for many screens through one
 * MineApi model, and sends results back to whichever view the constructor stored. Most request
 * methods follow one path. They show LoadingDialog, call a MineApi method that returns an RxJava
 * Observable, and subscribe with two lambdas. The success lambda dismisses the dialog and calls a
 * view field or an ObjectCallback. The error lambda dismisses the dialog and shows a toast: the
 * server's baseResult.msg for a ResponseException, otherwise the generic request-failure string.
 * An SMS countdown timer is shared by the send-code flow and is cancelled when the lifecycle
 * reaches ON_DESTROY.
 */
package com.ixvaza.agent.mine.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.os.CountDownTimer
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.ui.activity.WithdrawalManageVerifyActivity
import com.ixvaza.agent.businessmanager.ui.fragment.WithdrawalManageFragment
import com.ixvaza.agent.businessmanager.view.FinishCallback
import com.ixvaza.agent.businessmanager.view.WithdrawalManageView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.Md5Utils
import com.ixvaza.agent.component.util.crypto.HashUtil
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.main.ui.fragment.HomeFragment
import com.ixvaza.agent.mine.model.MineApi
import com.ixvaza.agent.mine.model.impl.UserIModelImpl
import com.ixvaza.agent.mine.repository.bean.request.AgentNumRequest
import com.ixvaza.agent.mine.repository.bean.request.PassWordRequest
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageApplyForRequest
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageAuditRequest
import com.ixvaza.agent.mine.repository.bean.request.WithdrawalManageListRequest
import com.ixvaza.agent.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.agent.mine.repository.bean.response.ProfitDetailResult
import com.ixvaza.agent.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.agent.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.agent.mine.repository.bean.response.WithdrawalResult
import com.ixvaza.agent.mine.ui.activity.AccountDetailActivity
import com.ixvaza.agent.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.agent.mine.ui.activity.BindEnterpriseBusinessActivity
import com.ixvaza.agent.mine.ui.activity.BindPersonalBusinessActivity
import com.ixvaza.agent.mine.ui.activity.CardListActivityNew
import com.ixvaza.agent.mine.ui.activity.FeedbackActivity
import com.ixvaza.agent.mine.ui.activity.FindIdForgetPwdActivity
import com.ixvaza.agent.mine.ui.activity.FindPayPasswordActivity
import com.ixvaza.agent.mine.ui.activity.ForgetPwdActivity
import com.ixvaza.agent.mine.ui.activity.MyBalanceActivity
import com.ixvaza.agent.mine.ui.activity.PayPasswordActivity
import com.ixvaza.agent.mine.ui.activity.ProfitDetailActivity
import com.ixvaza.agent.mine.ui.activity.RegisterActivity
import com.ixvaza.agent.mine.ui.activity.SettlementActivity
import com.ixvaza.agent.mine.ui.activity.UpdatePwdActivity
import com.ixvaza.agent.mine.ui.activity.UserAdvanceActivity
import com.ixvaza.agent.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.agent.mine.ui.fragment.UserFragment
import com.ixvaza.agent.mine.view.AccountDetailView
import com.ixvaza.agent.mine.view.AdvanceView
import com.ixvaza.agent.mine.view.ApplyForView
import com.ixvaza.agent.mine.view.BindBusinessView
import com.ixvaza.agent.mine.view.CardListView
import com.ixvaza.agent.mine.view.ForgetPwdView
import com.ixvaza.agent.mine.view.PayPasswordView
import com.ixvaza.agent.mine.view.ProfitDetailView
import com.ixvaza.agent.mine.view.RegisterView
import com.ixvaza.agent.mine.view.UserView
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog
import java.lang.ref.WeakReference

/**
 * There is one secondary constructor per screen. Each one stores the host activity, gets a
 * UserIModelImpl ViewModel scoped to the given activity or fragment, and fills at most two view
 * fields. Every other view field stays null, so the ?. calls a method makes on a view that screen
 * never set do nothing.
 */
class UserPresenter : BasePresenter<Any> {

    constructor(registerActivity: RegisterActivity, weakView: WeakReference<RegisterView>) {
        activity = registerActivity
        // ViewModelProviders caches the model per owner, so presenters built for the same activity
        // share one UserIModelImpl instance.
        userModel = ViewModelProviders.of(registerActivity).get(UserIModelImpl::class.java)
        // The weak reference is read once here and the view is kept in an ordinary field; if the
        // reference was already cleared, registerView stays null and its callbacks are skipped.
        registerView = weakView.get()
    }
    /**
     * The personal and enterprise bind screens both fill bindBusinessView, which bindBusiness
     * notifies on success.
     */
    constructor(activity: BindPersonalBusinessActivity, weakView: WeakReference<BindBusinessView>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.bindBusinessView = weakView.get()
    }
    constructor(activity: BindEnterpriseBusinessActivity, weakView: WeakReference<BindBusinessView>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.bindBusinessView = weakView.get()
    }
    /**
     * Sets homeView, the same field the HomeFragment and UserFragment constructors fill, so
     * refreshFormRegisterData, loadWithdrawalAgreement and loadLoginInfo report to whichever of
     * these screens built the presenter.
     */
    constructor(activity: MyBalanceActivity, weakView: WeakReference<UserView>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.homeView = weakView.get()
    }
    constructor(activity: AccountDetailActivity, weakView: WeakReference<AccountDetailView>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.accountDetailView = weakView.get()
    }
    constructor(activity: ProfitDetailActivity, weakView: WeakReference<ProfitDetailView>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.profitDetailView = weakView.get()
    }
    /**
     * fragment.activity is null while the fragment is detached, which leaves activity null. The
     * model is scoped to the fragment, so it is a different instance from the one the host
     * activity would get.
     */
    constructor(homeFragment: HomeFragment, weakView: WeakReference<UserView>) {
        this.activity = homeFragment.activity
        userModel = ViewModelProviders.of(homeFragment).get(UserIModelImpl::class.java)
        this.homeView = weakView.get()
    }
    /**
     * The only constructor that fills two views: homeView for user info and applyForView for
     * loadFreezeState and applyWithdrawal results.
     */
    constructor(userFragment: UserFragment, weakView: WeakReference<UserView>, applyForIView: WeakReference<ApplyForView>) {
        this.activity = userFragment.activity
        userModel = ViewModelProviders.of(userFragment).get(UserIModelImpl::class.java)
        this.homeView = weakView.get()
        this.applyForView = applyForIView.get()
    }

    /**
     * withdrawalView receives pages from loadWithdrawalList.
     */
    constructor(fragment: WithdrawalManageFragment, weakView: WeakReference<WithdrawalManageView>) {
        this.activity = fragment.activity
        userModel = ViewModelProviders.of(fragment).get(UserIModelImpl::class.java)
        this.withdrawalView = weakView.get()
    }

    /**
     * The FinishCallback is stored as withdrawalManageView, and auditWithdrawal calls its
     * onComplete after a successful audit.
     */
    constructor(activity: WithdrawalManageVerifyActivity, weakView: WeakReference<FinishCallback>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.withdrawalManageView = weakView.get()
    }

    /**
     * With no view stored, this screen sees results only through ObjectCallback parameters or
     * toasts.
     */
    constructor(activity: FindIdForgetPwdActivity) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }
    /**
     * Besides its own results, forgetPwdView receives every countdown tick, because the timer
     * sends each non-RegisterActivity host to this field.
     */
    constructor(activity: ForgetPwdActivity, weakView: WeakReference<ForgetPwdView>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.forgetPwdView = weakView.get()
    }
    constructor(updatePwdActivity: UpdatePwdActivity) {
        this.activity = updatePwdActivity
        userModel = ViewModelProviders.of(updatePwdActivity).get(UserIModelImpl::class.java)
    }
    /**
     * The set and find pay-password screens share payPasswordView, which withdraw,
     * resetPayPassword, sendPayPassSms and validatePayPassword report to.
     */
    constructor(activity: PayPasswordActivity, weakView: WeakReference<PayPasswordView>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.payPasswordView = weakView.get()
    }
    constructor(activity: FindPayPasswordActivity, weakView: WeakReference<PayPasswordView>) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.payPasswordView = weakView.get()
    }

    /**
     * No view here; sendFeedback hands its result to the ObjectCallback its caller passes in.
     */
    constructor(activity: FeedbackActivity) {
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    constructor(activity: SettlementActivity){
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    constructor(activity: AddSettlementCardActivity){
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }
    /**
     * cardListView receives loadCardList results and is told to finish refreshing when that
     * request fails.
     */
    constructor(activity: CardListActivityNew, weakView: WeakReference<CardListView>){
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.cardListView = weakView.get()
    }
    /**
     * advanceView receives the result of loadBalanceInfo.
     */
    constructor(activity: UserAdvanceActivity, weakView: WeakReference<AdvanceView>){
        this.activity = activity
        userModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        this.advanceView = weakView.get()
    }

    /**
     * The host screen, used to show and dismiss LoadingDialog, to look up string resources, as the
     * toast context in some methods, and to choose the countdown target.
     */
    private var activity : Activity?= null
    /**
     * Every request goes through this model; while it is null the request methods never subscribe
     * to anything.
     */
    private var userModel: MineApi? = null
    /**
     * Only the fields matching the constructor that was used are non-null; all the rest stay null
     * for the presenter's lifetime.
     */
    private var homeView : UserView? = null//我的余额
    private var registerView : RegisterView?= null//注册
    private var bindBusinessView : BindBusinessView?= null//绑定企业业务员
    private var accountDetailView : AccountDetailView?= null//账户明细
    private var profitDetailView : ProfitDetailView?= null//分润明细
    private var payPasswordView : PayPasswordView?= null//设置支付密码
    private var withdrawalView : WithdrawalManageView?= null//验证提现
    private var withdrawalManageView : FinishCallback?= null//体现审核
    private var forgetPwdView : ForgetPwdView?= null//忘记密码
    private var cardListView : CardListView?= null//银行卡列表
    private var advanceView : AdvanceView?= null//垫资保证金
    private var applyForView : ApplyForView?= null//扣款申请

    /**
     * Created lazily by startCountDown, reused by later sends, and cancelled and cleared in
     * onLifecycleChanged on ON_DESTROY.
     */
    private var countDownTimer: SmsCountDownTimer? = null

    /**
     * An inner class, so each tick reads the presenter's current activity and view fields rather
     * than values captured when the timer was built.
     */
    private inner class SmsCountDownTimer(millisInFuture: Long,
                                          countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors to whole seconds; for example, 119,400 ms left gives 119.
            val s = millisUntilFinished / 1000
            // Only RegisterActivity hosts go to registerView; every other host goes to
            // forgetPwdView, and for screens that never set it the tick is dropped.
            if(activity is RegisterActivity){
                registerView?.showCountdown(s)
            } else {
                forgetPwdView?.showCountdown(s)
            }

        }

        /**
         * When the full duration runs out, the same activity check picks which view gets its send
         * button back.
         */
        override fun onFinish() {
            if(activity is RegisterActivity){
                registerView?.resetVerifyButton()
            } else {
                forgetPwdView?.showSendButtonIdle()
            }
        }
    }

    /**
     * The duration is 60 * 2 * 1000 = 120,000 ms with a tick every 1,000 ms, which gives a
     * 120-second countdown. Only the first call builds the timer; later calls call start on the
     * same instance.
     */
    private fun startCountDown(){
        if (countDownTimer == null) {
            countDownTimer = SmsCountDownTimer(60 * 2 * 1000L, 1000)
        }
        countDownTimer?.start()
    }

    /**
     * super runs first so the base presenter still handles every event. On ON_DESTROY the timer is
     * cancelled so no later tick reaches a destroyed view, and it is nulled so a later
     * startCountDown builds a new one.
     */
    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onLifecycleChanged(owner, event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**获取注册码**/
    fun sendSmsCode(phone : String ,smsCodeType: Int){
        // The dialog is shown before the request, and both subscribe lambdas dismiss it.
        LoadingDialog.show(activity)
        userModel?.let {
            // If sendCode returns null, nothing is subscribed and neither lambda runs.
            it.sendCode(phone,smsCodeType)?.let {
                it.subscribe({
                    LoadingDialog.dismiss(activity)
                    // The countdown starts only after the server has accepted the send.
                    startCountDown()
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_send_sms_success), 1).show()
                },{
                    // The lambda parameter named code is the Throwable, not a status code.
                    code: Throwable ->  LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (code is ResponseException){
                        // Server code 5000 gets the text_send_sms_often string; any other
                        // ResponseException shows the server's own message.
                        when (code.baseResult.code) {
                            5000 -> toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_send_sms_often), 1)
                            else -> toast = ToastUtils.makeToastText(ContextHolder.getContext(), code.baseResult.msg, 1)
                        }
                    } else {
                        // Failures that are not ResponseException, such as those thrown before a
                        // server result exists, get the generic request-failure text.
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })

            }
        }

    }
    /**绑定企业业务员 或者 个人业务员**/
    fun bindBusiness(name: String, idcard: String, num: String, type: Int){
        // Sends name, ID card, number and type to saveProfile. The same method serves both bind
        // screens, with type telling them apart in the request.
        LoadingDialog.show(activity)
        userModel?.let {
            // On success the result value is not read; the view is only told that binding
            // succeeded.
            it.saveProfile(name,idcard,num,type)?.let {
                it.subscribe({
                    LoadingDialog.dismiss(activity)
                    bindBusinessView?.onBindSuccess()
                },{throwable:Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast : Toast
                    if(throwable is ResponseException){
                        when(throwable.baseResult.code){
                            // Server code 888 skips the toast. It opens the complete-info dialog
                            // aimed at BindSettlementCardActivity, finishes the current screen,
                            // and return@subscribe leaves the lambda before toast.show. activity!!
                            // throws if activity is null.
                            888 ->{
                                DialogHelper.showCompleteInfoDialog(activity!!, BindSettlementCardActivity::class.java)
                                activity?.finish()
                                return@subscribe
                            }
                            else  -> toast = ToastUtils.makeToastText(activity,throwable.baseResult.msg,1)
                        }
                    } else{
                        toast = ToastUtils.makeToastText(activity, activity?.getString(R.string.text_please_request_failure),1)
                    }
                    toast.show()
                })
            }
        }
    }
    /**查询bd信息**/
    fun refreshFormRegisterData(){
        // Calls getAgentInfo. The emitted value is not read: success only dismisses the dialog and
        // calls homeView.onLoadFailed.
        LoadingDialog.show(activity)
        userModel?.let {
            it.getAgentInfo()?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    homeView?.onLoadFailed()
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException) {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**账户明细**/
    fun loadAccountDetail(page : Int, isRefresh : Boolean){
        // The page number goes straight to getAccountsList. isRefresh is not used here and is only
        // passed on to showAccountList with the result.
        LoadingDialog.show(activity)
        userModel?.let {
            it.getAccountsList(page)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    accountDetailView?.showAccountList(it,isRefresh)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast : Toast
                    if(it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**分润明細**/
    fun loadProfitDetail(type: Int, startDate: String?, endDate: String?, isRefresh: Boolean){
        // Local copies shadow the parameters so the dates can be reassigned below.
        var startDate = startDate
        var endDate = endDate
        // When CollectionUtils.isEmpty reports the start and end dates empty, both are sent as
        // empty strings instead of their original values.
        if(CollectionUtils.isEmpty(startDate,endDate)){
            startDate = ""
            endDate = ""
        }
        // No loading dialog is used in this method; both outcomes go through
        // profitDetailView.onDataLoaded.
        userModel?.let {
            it.getProfitDetail(type,startDate,endDate)?.let {
                // Success passes the list, an emptiness flag computed by CollectionUtils, and the
                // result's two profit count values.
                it.subscribe({it: ProfitDetailResult ->
                    profitDetailView?.onDataLoaded(it.list, isRefresh, CollectionUtils.isEmpty(it.list),it.addlevelTaxProfitCount,it.levelTaxProfitCount)
                },{it: Throwable ->
                    profitDetailView?.onDataLoaded(ArrayList(), isRefresh, true,"","")
                    // By this point the view has already had an empty ArrayList, a true empty flag
                    // and two blank counts. The toast then gives the failure reason.
                    val toast: Toast
                    if (it is ResponseException) {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**提现 **/
    fun withdraw(amount: String?, pwd: String){
        // WithdrawalResult is filled in and sent as the request body.
        val request = WithdrawalResult()

        // The password is SHA-1 hex-encoded, that hex string is MD5 hex-encoded, and the result is
        // lowercased. resetPayPassword and validatePayPassword use the same scheme, while
        // changePassword sends plain SHA-1.
        val amountHas = Md5Utils.md5Hex(HashUtil.sha1Hex(pwd)).toLowerCase()
        request.pwd = amountHas
        // The amount string is sent as given, including null.
        request.amount = amount

        LoadingDialog.show(activity)
        userModel?.let {
            it.submitWithdrawal(request)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    payPasswordView?.onResult(it)
                },{ it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast : Toast
                    // Only ResponseException carries a server code; anything else gets the generic
                    // text below.
                    if (it is ResponseException){
                        val code = it.baseResult.code
                        // Codes 500 and 501 both reach payPasswordView.onError, but only 500 also
                        // shows a toast. For example, code 501 gives onError(501) and no toast.
                        if(500 == code || 501 == code){
                            if (500 == code) {
                                toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                                toast.show()
                            }
                            payPasswordView?.onError(code)
                        } else {
                            // Any other server code only shows the server message, and the view
                            // gets no error callback.
                            toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                            toast.show()
                        }
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                        toast.show()
                    }
                })
            }
        }
    }

    /**修改交易密码**/
    fun changePassword(oldPwd: String,newPwd: String,loadListener: ObjectCallback){
        // Both passwords are SHA-1 hashed with no MD5 step, unlike the pay-password methods that
        // use md5Hex over sha1Hex.
        val request = PassWordRequest()

        request.password  = HashUtil.sha1Hex(oldPwd)
        request.newPwd = HashUtil.sha1Hex(newPwd)

        LoadingDialog.show(activity)
        userModel?.let {
            it.setPayPassword(request)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    // The raw result goes to loadListener; errors never reach the listener and are
                    // reported only as toasts.
                    loadListener.onResult(it)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**查询提现协议地址**/
    fun loadWithdrawalAgreement(agentNum : String?){
        // agentNum may be null and is wrapped as given in an AgentNumRequest.
        val request = AgentNumRequest()
        request.agentNum = agentNum

        LoadingDialog.show(activity)
        userModel?.let {
            it.getWithdrawalAgreement(request)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    // Only the url field of the result is passed on, through homeView.showMessage.
                    homeView?.showMessage(it.url)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**
     * The info string goes unchanged to getSmsCode, and the response is handed to loadListener.
     */
    fun submitInfo(info: String?, loadListener: ObjectCallback){
        LoadingDialog.show(activity)
        userModel?.let {
            it.getSmsCode(info)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    loadListener.onResult(it)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**
     * Builds the audit request from id, agentNum and status. Success is reported only through
     * withdrawalManageView.onComplete, with no result data.
     */
    fun auditWithdrawal(id: String?, agentNum: String?, status: String){
        val request = WithdrawalManageAuditRequest()
        request.id = id
        request.agentNum = agentNum
        request.status = status
        userModel?.let {
            it.auditWithdrawal(request)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    withdrawalManageView?.onComplete()
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException) {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**保存银行卡**/
    fun addBankCard(screenNum: String, bankHeadname: String, bankName: String, loadListener: ObjectCallback){
        // The three card fields go to changeBankCard. Success is forwarded to loadListener by
        // ResultCallbackAdapter, and failures go to the lambda below.
        LoadingDialog.show(activity)
        userModel?.let {
            it.changeBankCard(screenNum, bankHeadname, bankName)?.let {
                it.subscribe (ResultCallbackAdapter(loadListener),{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }
    /**
     * The identity fields are copied as given and only adminPass is SHA-1 hashed before
     * resetPayPass is called; the result goes to loadListener.
     */
    fun verifyAdmin(adminName : String?,screenIdnum: String?, screenNum: String?, adminPass : String?, loadListener : ObjectCallback){
        val request = PassWordRequest()
        request.screenIdnum = screenIdnum
        request.adminName = adminName
        request.screenNum = screenNum
        request.adminPass = HashUtil.sha1Hex(adminPass)

        LoadingDialog.show(activity)
        userModel?.let {
            it.resetPayPass(request)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    loadListener.onResult(it)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()

                })
            }
        }
    }
    /**
     * The status, date and page filters are copied into the request as given; pageNo is a string,
     * not an integer.
     */
    fun loadWithdrawalList(status: String?, startDate: String?, endDate: String?, pageNo: String, isRefresh : Boolean){
        val request = WithdrawalManageListRequest()
        request.endDate = endDate
        request.status = status
        request.startDate = startDate
        request.pageNo = pageNo

        LoadingDialog.show(activity)
        userModel?.let {
            it.getWithdrawalList(request)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    // isRefresh is not used here and is passed on unchanged with the list result.
                    withdrawalView?.showWithdrawalList(it,isRefresh)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }
    /**
     * Only the cashFrozenStatus field of the response reaches applyForView.
     */
    fun loadFreezeState(){
        LoadingDialog.show(activity)
        userModel?.let {
            it.getFreezeState()?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    applyForView?.showCashFrozenStatus(it.cashFrozenStatus)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }
    /**
     * UpdatePayPassResult serves as the request body, and its pwd uses the same lowercased
     * md5Hex(sha1Hex(...)) scheme as withdraw.
     */
    fun resetPayPassword(pwd : String){
        val request = UpdatePayPassResult()

        val pass = Md5Utils.md5Hex(HashUtil.sha1Hex(pwd)).toLowerCase()
        request.pwd = pass

        LoadingDialog.show(activity)
        userModel?.let {
            it.updatePayPass(request)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    // Success opens the pay-password page; the response content is not read.
                    payPasswordView?.openPayPasswordPage()
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    // On failure the view is told that loading has finished, the only path that
                    // calls onLoadingFinished, and then the toast shows.
                    payPasswordView?.onLoadingFinished()
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }
    /**
     * Sends the ID number and screen number through verifySmsCode. It shares its success and
     * failure handling with resetPayPassword and validatePayPassword.
     */
    fun sendPayPassSms(screenIdnum: String, screenNum: String){
        val request = PayPassSmsResult()
        request.screenIdnum = screenIdnum
        request.screenNum = screenNum

        LoadingDialog.show(activity)
        userModel?.let {
            it.verifySmsCode(request)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    payPasswordView?.openPayPasswordPage()
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    payPasswordView?.onLoadingFinished()
                    val toast: Toast
                    if (it is ResponseException) {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**修改登陆密码**/
    fun resetLoginPassword(phone: String, pwd : String, code : String){
        LoadingDialog.show(activity)
        userModel?.let {
            // The new password is SHA-1 hashed before it is sent to checkBankInfo along with the
            // phone number and code.
            val password = HashUtil.sha1Hex(pwd)
            it.checkBankInfo(phone,password,code)?.let {
                it.subscribe({
                    LoadingDialog.dismiss(activity)
                    // Success is reported through registerView, so only a presenter built by the
                    // RegisterActivity constructor shows it.
                    registerView?.onRegisterSuccess()
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast:Toast
                    if(it is ResponseException) {
                        //其他错误
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**重置交易密码**/
    fun resetAdminPassword(adminName: String?,newAdminPass: String?,smsCode:String?,loadListener: ObjectCallback){
        // adminName and smsCode are sent as given, and newAdminPass is SHA-1 hashed into adminPass
        // before checkPayPass is called.
        val request = PassWordRequest()

        request.adminName = adminName
        request.smsCode = smsCode
        request.adminPass = HashUtil.sha1Hex(newAdminPass)

        LoadingDialog.show(activity)
        userModel?.let {
            it.checkPayPass(request)?.let {
                it.subscribe({
                    LoadingDialog.dismiss(activity)
                    loadListener.onResult(it)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if(it is ResponseException) {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**
     * The card number goes to unbindCard, and the response is handed to loadListener.
     */
    fun deleteCard(cardNo: String?, loadListener: ObjectCallback){
        LoadingDialog.show(activity)
        userModel?.let {
            it.unbindCard(cardNo)?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    loadListener.onResult(it)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }
    /**
     * The entered password uses the same lowercased md5Hex(sha1Hex(...)) scheme as the other
     * pay-password calls and is sent as oldPass.
     */
    fun validatePayPassword(pwd: String){
        val request = ValidationPayPassResult()

        val passWord = Md5Utils.md5Hex(HashUtil.sha1Hex(pwd)).toLowerCase()
        request.oldPass = passWord

        LoadingDialog.show(activity)
        userModel?.let {
            it.validatePayPass(request)?.let {
                it.subscribe({
                    LoadingDialog.dismiss(activity)
                    payPasswordView?.openPayPasswordPage()
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    payPasswordView?.onLoadingFinished()
                    val toast: Toast
                    if(it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**保存反馈信息**/
    fun sendFeedback(content: String, email: String, phone: String, loadListener: ObjectCallback){
        // Sends content, email and phone through the model's bindCard method. The result goes to
        // loadListener through FeedbackCallbackAdapter.
        LoadingDialog.show(activity)
        userModel?.let {
            it.bindCard(content,email, phone)?.let {
                it.subscribe (FeedbackCallbackAdapter(loadListener),{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast: Toast
                    if (it is ResponseException) {
                        // Code 5000 and every other server code both toast the server message.
                        // This method uses the activity, not ContextHolder, as the toast context.
                        when (it.baseResult.code) {
                            5000 -> toast = ToastUtils.makeToastText(activity, it.baseResult.msg, 1)
                            else -> toast = ToastUtils.makeToastText(activity, it.baseResult.msg, 1)
                        }
                    } else {
                        toast = ToastUtils.makeToastText(activity, activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }
    /**申请扣款**/
    fun applyWithdrawal(){
        // The request object is sent with no fields set.
        val request = WithdrawalManageApplyForRequest()
        userModel?.let {
            it.applyWithdrawal(request)?.let {
                it.subscribe({
                    LoadingDialog.dismiss(activity)
                    applyForView?.onApplySuccess()
                    // Success also shows the msg carried by the response, after applyForView has
                    // been notified.
                    ToastUtils.makeToastText(ContextHolder.getContext(), it.msg, 1).show()
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast : Toast
                    if(it is ResponseException){
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    /**
     * No loading dialog here. The login state goes to homeView.showUserInfo, and failures only
     * produce a toast.
     */
    fun loadLoginInfo(){
        userModel?.let {
            it.getLoginState()?.let {
                it.subscribe({
                    homeView?.showUserInfo(it)
                },{ code: Throwable ->  if(code is ResponseException){
                        val toast = ToastUtils.makeToastText(ContextHolder.getContext(), code.baseResult.msg, 1)
                        toast.show()
                    } else {
                        val toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                        toast.show()
                    }
                })
            }
        }
    }
    /**
     * The balance info goes unchanged to advanceView.showBalanceInfo.
     */
    fun loadBalanceInfo(){
        userModel?.let {
            it.getBalanceInfo()?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    advanceView?.showBalanceInfo(it)
                },{it: Throwable ->
                    LoadingDialog.dismiss(activity)
                    val toast : Toast
                    if(it is ResponseException) {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), it.baseResult.msg, 1)
                    } else {
                        toast = ToastUtils.makeToastText(ContextHolder.getContext(), activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

    fun loadCardList(){
        LoadingDialog.show(activity)
        userModel?.let {
            it.getCardList()?.let {
                it.subscribe ({
                    LoadingDialog.dismiss(activity)
                    // A missing or empty data list is replaced by a new empty ArrayList, so
                    // showCardList always gets a list, together with the result's nature value.
                    cardListView?.showCardList(  if (CollectionUtils.isEmpty(it.getDataList))  ArrayList()  else  it.getDataList,it.nature)

                },{
                    // The view is told to finish refreshing before the dialog is dismissed and the
                    // toast appears.
                    it: Throwable ->
                    cardListView?.finishRefresh()
                    LoadingDialog.dismiss(activity)
                    val toast : Toast

                    if (it is ResponseException) {
                        when (it.baseResult.code) {
                            // Both branches of this when build the same toast from the server
                            // message, with the activity as context.
                            5000 -> toast = ToastUtils.makeToastText(activity, it.baseResult.msg, 1)
                            else -> toast = ToastUtils.makeToastText(activity, it.baseResult.msg, 1)
                        }
                    }  else {
                        toast = ToastUtils.makeToastText(activity, activity?.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
            }
        }
    }

}
