/*
 * Runs the settlement-card screens' network steps (binding a card, updating or submitting card
 * details, looking up the bank for a card number, reading a card photo, and sending SMS codes) and
 * reports the results back to whichever view the screen handed in. Every request follows the same
 * path: show a LoadingDialog on the activity, subscribe to a model or ApiClient call, dismiss the
 * dialog, then either call a view callback or show a toast. Each constructor fills only the view
 * slots for its screen, so callbacks aimed at other slots are skipped through the null-safe calls.
 * After a successful sendSmsCode a shared 120-second timer reports seconds to authView, and
 * ON_DESTROY cancels it.
 */
package com.ixvaza.agent.mine.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.os.CountDownTimer

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseTwoActivity
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalTwoActivity
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.presenter.BasePresenter
import com.ixvaza.agent.kernel.network.ApiClient
import com.ixvaza.agent.kernel.network.ResponseException
import com.ixvaza.agent.mine.model.SettlementModel
import com.ixvaza.agent.mine.model.impl.AuthIModelImpl
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.agent.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.agent.mine.ui.activity.auth.AuthCreditCardActivity
import com.ixvaza.agent.mine.ui.activity.auth.AuthTradeCardActivity
import com.ixvaza.agent.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.agent.mine.view.AuthCardView
import com.ixvaza.agent.mine.view.AuthTradeCardView
import com.ixvaza.agent.mine.view.AuthView
import com.ixvaza.agent.mine.view.AuthView2
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.dialog.LoadingDialog

import java.io.File
import java.lang.ref.WeakReference
import java.util.Map

class AuthPresenter : BasePresenter<Any> {

    /**
     * Obtained from ViewModelProviders scoped to the activity, so the same AuthIModelImpl instance
     * is returned for the activity's lifetime.
     */
    private var authModel: SettlementModel
    /**
     * Filled only by the AuthCreditCardActivity constructor, so countdown ticks and
     * submitAuthWithDocs success reach a view only on that screen.
     */
    private var authView: AuthCardView? = null
    /**
     * Receives the bank name from queryCardBin; set by the BindSettlementCard, AddEnterPriseTwo,
     * AddPersonalTwo and AddSettlementCard constructors.
     */
    private var cardBinView: AuthView? = null
    /**
     * Receives OCR results from recognizeBankCard; set by the AuthTradeCard and AuthCreditCard
     * constructors.
     */
    private var ocrView: AuthView2? = null
    /**
     * Receives success from bindSettlementCard and submitAuth; set by the BindSettlementCard and
     * AuthTradeCard constructors.
     */
    private var tradeView: AuthTradeCardView? = null
    /**
     * Owns the loading dialog and supplies the localized error strings for every request.
     */
    private val activity: Activity

    /**
     * Each constructor reads its weak references once and stores the results in plain fields, so a
     * view that was already cleared stays null for this presenter's whole life.
     */
    constructor(activity: BindSettlementCardActivity, weakView: WeakReference<AuthTradeCardView>, weakView1: WeakReference<AuthView>) : super() {
        this.activity = activity
        this.authModel = ViewModelProviders.of(activity).get<AuthIModelImpl>(AuthIModelImpl::class.java)
        this.tradeView = weakView.get()
        this.cardBinView = weakView1.get()
    }

    constructor(activity: AuthTradeCardActivity, weakView: WeakReference<AuthTradeCardView>, weakView1: WeakReference<AuthView2>) : super() {
        this.activity = activity
        this.authModel = ViewModelProviders.of(activity).get<AuthIModelImpl>(AuthIModelImpl::class.java)
        this.tradeView = weakView.get()
        this.ocrView = weakView1.get()
    }

    constructor(activity: AuthCreditCardActivity, weakView: WeakReference<AuthCardView>, weakView1: WeakReference<AuthView2>) : super() {
        this.activity = activity
        this.authModel = ViewModelProviders.of(activity).get<AuthIModelImpl>(AuthIModelImpl::class.java)
        this.authView = weakView.get()
        this.ocrView = weakView1.get()
    }

    constructor(activity: AddEnterPriseTwoActivity, weakView: WeakReference<AuthView>) : super() {
        this.activity = activity
        this.authModel = ViewModelProviders.of(activity).get<AuthIModelImpl>(AuthIModelImpl::class.java)
        this.cardBinView = weakView.get()

    }

    constructor(activity: AddPersonalTwoActivity, weakView: WeakReference<AuthView>) : super() {
        this.activity = activity
        this.authModel = ViewModelProviders.of(activity).get<AuthIModelImpl>(AuthIModelImpl::class.java)
        this.cardBinView = weakView.get()

    }

    constructor(activity: AddSettlementCardActivity, weakView: WeakReference<AuthView>) : super() {
        this.activity = activity
        this.authModel = ViewModelProviders.of(activity).get<AuthIModelImpl>(AuthIModelImpl::class.java)
        this.cardBinView = weakView.get()
    }

    /**
     * Created on the first successful SMS send and reused for later sends instead of building a
     * new timer each time.
     */
    private var smsTimer: SmsCountDownTimer? = null

    private fun startCountdown() {
        if (smsTimer == null) {
            // Runs 120 * 1000L = 120000 ms in total and ticks every 1000 ms, giving about 120
            // updates.
            smsTimer = SmsCountDownTimer(120 * 1000L, 1000L)
        }
        smsTimer!!.start()
    }

    /**
     * Stopping the timer on destroy keeps pending ticks from calling into a view whose screen is
     * gone.
     */
    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onLifecycleChanged(owner, event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            smsTimer?.cancel()
        }
    }

    // Countdown after an SMS code was sent, reported to the view in whole seconds
    private inner class SmsCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * At the end of the countdown the send button is restored so the user can ask for a new
         * code.
         */
        override fun onFinish() {
            authView?.resetSendCodeButton()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates toward zero, so 119500 ms left shows as 119 and 999 ms
            // left shows as 0.
            val second = millisUntilFinished / 1000
            authView?.showCountdown(second)
        }
    }

    /**
     * Sends the request together with the attached files through the model; on success the trade
     * view is told the card was added.
     */
    fun bindSettlementCard(request: BindSettlementaCardRequest, files: List<File>) {
        LoadingDialog.show(activity)
        authModel
                .bindSettlementCard(request, files)
                .subscribe({
                    LoadingDialog.dismiss(activity)
                    tradeView?.onAddCardSuccess()
                }, {
                    LoadingDialog.dismiss(activity)
                    // Error mapping shared by most requests: a ResponseException with code 5000
                    // shows the fixed "sent too often" string, any other code shows the server's
                    // msg, and any other throwable shows the generic failure string. For example,
                    // code 4001 with msg "bad card" shows "bad card".
                    val toast = if (it is ResponseException) {
                        val code = it.baseResult.code
                        val msg = it.baseResult.msg
                        if (code != 5000) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), msg, 1)
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_send_sms_often), 1)
                        }
                    } else {
                        ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
    }

    /**
     * Uploads the photo straight through ApiClient to the OCR path instead of going through the
     * model, asking for the response as a raw Map.
     */
    fun recognizeBankCard(file: File) {
        LoadingDialog.show(activity)
        ApiClient.uploadFile(
                "/ocr/getBankCard.do",
                file,
                Map::class.java)
                .subscribe({
                    LoadingDialog.dismiss(activity)
                    // The raw Map is cast to the view's mutable map type before it is passed on; a
                    // null result is passed through as null.
                    ocrView?.fillCardNumber(it as MutableMap<Any, Any>?)
                }, {
                    LoadingDialog.dismiss(activity)
                    val toast = if (it is ResponseException) {
                        val code = it.baseResult.code
                        val msg = it.baseResult.msg
                        if (code != 5000) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), msg, 1)
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_send_sms_often), 1)
                        }
                    } else {
                        ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
    }

    /**
     * Looks up card details for the entered number and hands the cardBin field of the result to
     * the card-bin view.
     */
    fun queryCardBin(cardNum: String) {
        LoadingDialog.show(activity)
        authModel.queryCardBin(cardNum).subscribe({
            LoadingDialog.dismiss(activity)
            cardBinView?.showBankName(it?.cardBin)
        }, {
            LoadingDialog.dismiss(activity)
            // Unlike the other requests, the server msg is shown for every response code here,
            // including 5000.
            val toast = if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeToastText(ContextHolder.getContext(), msg, 1)
            } else {
                ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), 1)
            }
            toast.show()
        })
    }

    /**
     * The countdown starts only after the server accepts the send, so a failed request leaves the
     * button usable for a retry.
     */
    fun sendSmsCode(phone: String, type: Int) {
        LoadingDialog.show(activity)
        authModel
                .sendSmsCode(phone, type)
                .subscribe({
                    LoadingDialog.dismiss(activity)
                    startCountdown()
                    ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_send_sms_success), 1).show()
                }, {
                    LoadingDialog.dismiss(activity)
                    val toast = if (it is ResponseException) {
                        val code = it.baseResult.code
                        val msg = it.baseResult.msg
                        if (code != 5000) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), msg, 1)
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_send_sms_often), 1)
                        }
                    } else {
                        ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
    }

    /**
     * Updates the settlement card from the typed-in identity and phone fields; success goes to the
     * trade view, not to authView.
     */
    fun submitAuth(name: String, idcard: String, cardNum: String, phone: String) {
        LoadingDialog.show(activity)
        authModel
                .updateSettlementCard(name, idcard, cardNum, phone)
                .subscribe({
                    LoadingDialog.dismiss(activity)
                    tradeView?.onAddCardSuccess()
                }, {
                    LoadingDialog.dismiss(activity)
                    val toast = if (it is ResponseException) {
                        val code = it.baseResult.code
                        val msg = it.baseResult.msg
                        if (code != 5000) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), msg, 1)
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_send_sms_often), 1)
                        }
                    } else {
                        ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
    }

    /**
     * Same flow as submitAuth but calls the model's bindSettlementCardInfo with two optional
     * document values, passed through unchanged even when null; success goes to authView.
     */
    fun submitAuthWithDocs(name: String, idcard: String, cardNum: String, phone: String, firstDoc: String?, secondDoc: String?) {
        LoadingDialog.show(activity)
        authModel
                .bindSettlementCardInfo(name, idcard, cardNum, phone, firstDoc, secondDoc)
                .subscribe({
                    LoadingDialog.dismiss(activity)
                    authView?.onAddCardSuccess()
                }, {
                    LoadingDialog.dismiss(activity)
                    val toast = if (it is ResponseException) {
                        val code = it.baseResult.code
                        val msg = it.baseResult.msg
                        if (code != 5000) {
                            ToastUtils.makeToastText(ContextHolder.getContext(), msg, 1)
                        } else {
                            ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_send_sms_often), 1)
                        }
                    } else {
                        ToastUtils.makeToastText(ContextHolder.getContext(), activity.getString(R.string.text_please_request_failure), 1)
                    }
                    toast.show()
                })
    }

}
