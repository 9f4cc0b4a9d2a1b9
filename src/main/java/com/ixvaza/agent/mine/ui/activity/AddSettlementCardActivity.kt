/*
 * Collects a settlement card number, opening bank and sub-branch, checks them and submits them
 * through UserPresenter.addBankCard. The card number can be typed or read from the camera by the
 * exocr BankManager recognizer, which is set up in initView; a recognized number is written into
 * the card field. Both a successful recognition and the card field losing focus call
 * AuthPresenter.queryCardBin, and its answer arrives in showBankName, which fills in the
 * opening-bank field. The two presenters are created in initListener and observed by the
 * lifecycle; only AuthPresenter gets a weak reference to this activity as its view.
 */
package com.ixvaza.agent.mine.ui.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.SingleClickListener
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.mine.presenter.AuthPresenter
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.CardBin
import com.ixvaza.agent.mine.view.AuthView
import com.ixvaza.agent.uikit.widget.ToastUtils
import exocr.bankcard.BankManager
import exocr.bankcard.DataCallBack
import exocr.bankcard.EXBankCardInfo
import java.lang.ref.WeakReference

class AddSettlementCardActivity : BaseActivity(), AuthView {

    private var userPresenter: UserPresenter? = null
    var authPresenter:AuthPresenter? = null

    override fun getLayoutId() = R.layout.activity_add_settlement_card

    override fun initView() {
        setCenterTitle(R.string.text_add_settlement_card)
        showBackButton(R.drawable.icon_nav_back)
        // The recognizer is a shared singleton, so it is set up here before any recognize call: no
        // custom view, no logo, no photo, automatic flash and portrait orientation only.
        BankManager.getInstance().setView(null)
        BankManager.getInstance().showLogo(false)
        BankManager.getInstance().setShowPhoto(false)
        BankManager.getInstance().setAutoFlash(true)
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
    }

    /**
     * Checks run in order and the first failing one shows its toast and stops; for example, an
     * empty card shows the first message, a card number that fails isCardNumber shows the second,
     * and a valid card with no bank shows the third.
     */
    private fun submit() {
        val cardNum = findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.text.toString()
        val openingBank = findViewById<EditText>(R.id.id_activity_add_settlement_opening_bank)?.text.toString()
        val openingSubbranch = findViewById<EditText>(R.id.id_activity_add_settlement_opening_subbranch)?.text.toString()
        if (CollectionUtils.isEmpty(cardNum)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_settlement_card)
        }else if(!CollectionUtils.isCardNumber(cardNum)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_correct_card_num)
        }else if(CollectionUtils.isEmpty(openingBank)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_opening_bank)
        }else if(CollectionUtils.isEmpty(openingSubbranch)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_subbranch)
        }else{
            // The result object is ignored; any callback is treated as success, so the toast is
            // shown and the screen closes.
            userPresenter?.addBankCard(cardNum,openingBank,openingSubbranch,object :ObjectCallback{
                override fun onResult(obj: Any?) {
                    ToastUtils.showLong(ContextHolder.getContext(),R.string.text_add_success)
                    finish()
                }
            })
        }
    }

    override fun initData() {
        findViewById<Button>(R.id.id_activity_add_settlement_card_button)?.let {
            it.setOnClickListener(object :SingleClickListener(){
                override fun onSingleClick(v: View) {
                    submit()
                }
            })
        }
        findViewById<ImageView>(R.id.id_activity_replace_scan_code)?.let {
            it.setOnClickListener(object :SingleClickListener(){
                override fun onSingleClick(v: View) {
                    // Recognition starts only when the base class permission check passes;
                    // otherwise the user is asked by toast to allow camera access.
                    if (checkPermissions()){
                        BankManager.getInstance().recognize(dataCallBack,this@AddSettlementCardActivity)
                    }else{
                        ToastUtils.showText(ContextHolder.getContext(),getString(R.string.text_please_open_camera_power))
                    }
                }
            })
        }
        // look up the bank once the card number field loses focus
        findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.let {
            it.onFocusChangeListener = object : View.OnFocusChangeListener{
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // The lookup runs only when focus leaves the field, not while typing, and it
                    // is skipped when the field is empty.
                    if (!hasFocus){
                        val cardNum = findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.text?.toString()
                        if (!CollectionUtils.isEmpty(cardNum)){
                            // The text is read again here, and the empty-string fallback only
                            // applies if the text is null.
                            authPresenter?.queryCardBin(findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.text?.toString()?:"")
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        userPresenter = UserPresenter(this)
        this.lifecycle.addObserver(userPresenter!!)
        authPresenter = AuthPresenter(this,WeakReference(this))
        this.lifecycle.addObserver(authPresenter!!)
    }

    /**
     * The callback is created with the activity and passed to every recognize call; only success
     * has an effect, while camera denial, failure and cancellation leave the field unchanged.
     */
    val dataCallBack = object : DataCallBack{
        override fun onRecSuccess(i: Int, exBankCardInfo: EXBankCardInfo) {
            val strNumbers = exBankCardInfo.strNumbers
            // An empty recognition result is ignored, so it neither clears the typed number nor
            // triggers a lookup.
            if (!CollectionUtils.isEmpty(strNumbers)){
                findViewById<EditText>(R.id.id_activity_add_settlement_card_num)?.setText(strNumbers)
                authPresenter?.queryCardBin(strNumbers)
            }
        }

        override fun onCameraDenied() {
        }

        override fun onRecFailed(i: Int, bitmap: Bitmap?) {
        }

        override fun onRecCanceled(i: Int) {
        }
    }

    override fun showBankName(bin: CardBin?) {
        // A null bin sets null text, which TextView shows as an empty field.
        findViewById<EditText>(R.id.id_activity_add_settlement_opening_bank)?.setText(bin?.bankname)
    }

}
