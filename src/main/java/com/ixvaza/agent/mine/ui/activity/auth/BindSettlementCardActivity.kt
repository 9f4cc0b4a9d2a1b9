/*
 * Collects a settlement card's holder name, number, opening bank and reserved phone, plus an
 * optional card photo, and submits them through AuthPresenter. A photo comes either from the
 * gallery, via openImagePicker and onActivityResult, or from the BankManager recognizer callback.
 * Both paths save a JPEG under AppConfig.STORAGE_DIR and keep its path in bankPhotoPath, which
 * submitBinding attaches. Recognition also fills the card number and asks the presenter for the
 * card BIN, whose bank name comes back through showBankName. The presenter is only created in
 * bindEvents, so before that every presenter?. call does nothing.
 */
package com.ixvaza.agent.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.CameraUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.SingleClickListener
import com.ixvaza.agent.component.util.UriUtils
import com.ixvaza.agent.mine.presenter.AuthPresenter
import com.ixvaza.agent.mine.repository.bean.CardBin
import com.ixvaza.agent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.agent.mine.view.AuthTradeCardView
import com.ixvaza.agent.mine.view.AuthView
import com.ixvaza.agent.uikit.widget.BottomDialog
import com.ixvaza.agent.uikit.widget.ToastUtils

import exocr.bankcard.BankManager
import exocr.bankcard.DataCallBack
import exocr.bankcard.EXBankCardInfo

import kotlinx.android.synthetic.main.activity_auth_bind_settlement_card.*

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class BindSettlementCardActivity : AuthNewBaseActivity(),AuthTradeCardView,AuthView,BottomDialog.OnSelectListener {
    override fun getStep(): Int=2

    var bankNumber:String?=null
    var bankPhotoPath:String?=null
    private var presenter: AuthPresenter? = null
    /**
     * Sent as request.nature and never reassigned, so every request carries 2.
     */
    private var nature: Int? = 2
    /**
     * Read from the launching intent, sent as the request's seqId and passed on to
     * RateInfoActivity.
     */
    private var merNo: String? = ""
    /**
     * Tags the gallery request so onActivityResult can recognise its result.
     */
    private val pickRequestCode: Int = 2

    override fun getContentLayoutId(): Int =R.layout.activity_auth_bind_settlement_card
    /**
     * Passes merNo to the rate screen and finishes this one so Back does not return here.
     */
    override fun onAddCardSuccess() {
        val intent= Intent(this,RateInfoActivity::class.java)
        intent.putExtra("merNo",merNo)
        startActivity(intent)
        finish()
    }
    override fun setupViews() {
        setToolbarTitle(R.string.text_bind_settlement_info)
        showBackButton(R.drawable.icon_nav_back)
        merNo=intent.getStringExtra("merNo")
        // BankManager is a shared singleton, so this configures it before any recognize call: no
        // custom view, auto flash, portrait only.
        BankManager.getInstance().setView(null)
        // 不显示 logo 信息
        BankManager.getInstance().showLogo(false)
        // 不显示拍摄的切边照片和原图
        BankManager.getInstance().setShowPhoto(false)
        BankManager.getInstance().setAutoFlash(true)
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
    }

    override fun loadData() {
        // The activity itself is the dialog's select listener, so the user's choice comes back to
        // this class.
        id_activity_auth_bank_positive?.setOnClickListener(object :SingleClickListener(){
            override fun onSingleClick(view: View?) {
                val df= BottomDialog()
                df.setOnSelectListener(this@BindSettlementCardActivity)
                df.show(this@BindSettlementCardActivity.supportFragmentManager,"DF")
            }
        })
        id_activity_auth_bind_settlement_card_button?.setOnClickListener { submitBinding() }
        // Makes the type selector clickable while doing nothing on tap.
        activity_auth_bind_settlement_card_select_type?.setOnClickListener(EmptyClickListener)
    }
    override fun bindEvents() {
        id_activity_auth_cardholder_name?.isFocusable=true
        id_activity_auth_cardholder_name?.isFocusableInTouchMode=true
        id_activity_auth_cardholder_name?.requestFocus()
        // The presenter holds this activity's views only through weak references and follows its
        // lifecycle as an observer.
        presenter= AuthPresenter(this, WeakReference<AuthTradeCardView>(this), WeakReference<AuthView>(this))
        lifecycle.addObserver(presenter!!)
    }

    /**
     * Checks run in order and only the first failure is toasted; for example an empty name with an
     * empty card number shows only the name message. The phone must be exactly 11 characters, so a
     * 10-digit entry gets the correct-phone message.
     */
    fun submitBinding() {
        val screenName = id_activity_auth_cardholder_name?.text.toString()
        val bankNum = id_activity_auth_settlement_card_num?.text.toString()
        val bankName = id_activity_auth_opening_bank?.text.toString()
        val bankLine = id_activity_auth_pay_system_num?.text.toString()
        val phone = id_activity_auth_res_phone?.text.toString()
        if (CollectionUtils.isEmpty(screenName)) {
            ToastUtils.showLong(this, R.string.text_please_input_real_name)
        }else if (CollectionUtils.isEmpty(bankNum)){
            ToastUtils.showLong(this, R.string.text_please_input_settlement_card)
        }else if (!CollectionUtils.isValidCardNumber(bankNum)){
            ToastUtils.showLong(this, R.string.text_please_input_correct_card_num)
        }else if (CollectionUtils.isEmpty(bankName)){
            ToastUtils.showLong(this, R.string.text_please_input_opening_bank)
        }else if (CollectionUtils.isEmpty(phone)){
            ToastUtils.showLong(this, R.string.text_please_input_reserved_phone)
        }else {
            if (phone.length==11){
            val  request= BindSettlementaCardRequest()
                request.nature=nature
                request.screenName=screenName
                request.screenNum=bankNum
                request.bankName=bankName
                request.resphone=phone
                request.seqId=merNo
            val imgs: MutableList<File> = ArrayList()
                // The photo is optional; after a failed save the path is "", so the list is sent
                // empty.
                if (!CollectionUtils.isEmpty(bankPhotoPath)){
                    imgs.add(File(bankPhotoPath))
                }
            presenter?.bindSettlementCard(request,imgs)
            }else{
                ToastUtils.showLong(this, R.string.text_please_input_correct_reserved_phone)
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results carrying the gallery request code are handled; anything else is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                val imgUri: Uri? = data?.data
                // A timestamped name gives each pick a new file; the path is set before saving, so
                // a failed save has to clear it.
                bankPhotoPath = AppConfig.STORAGE_DIR + String.format("yz_%d.jpg", System.currentTimeMillis())
                val imgPath = UriUtils.getPath(this, imgUri)
                val realBitmap = BitmapUtils.decodeScaledBitmap(imgPath, 640, 960)
                // On failure the path is cleared so no photo is submitted, and the placeholder
                // images are restored.
                if (!BitmapUtils.saveBitmap(realBitmap, bankPhotoPath)) {
                    bankPhotoPath = ""
                    id_activity_auth_bank_positive?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                    id_activity_auth_bank_positive?.setImageResource(R.drawable.icon_auth_bank_positive)
                    return
                }
                // Shows the scaled copy as it was saved to disk rather than the picked original.
                val bitmap = BitmapUtils.decodeBitmap(File(bankPhotoPath))
                id_activity_auth_bank_positive?.setImageBitmap(bitmap)
                id_activity_auth_bank_positive?.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
    }

    /**
     * Only success is handled; failure, cancel and camera denial leave the screen unchanged.
     */
    private var recognitionCallback: DataCallBack? = object : DataCallBack {
            override fun onRecSuccess(i: Int, exBankCardInfo: EXBankCardInfo?) {
                bankNumber=exBankCardInfo?.strNumbers
                // With no full image, bankPhotoPath keeps any earlier photo path.
                exBankCardInfo?.fullImage?.let {
                    bankPhotoPath= AppConfig.STORAGE_DIR + String.format("yz_%d.jpg", System.currentTimeMillis())
                    if (!BitmapUtils.saveBitmap(it, bankPhotoPath)) {
                        bankPhotoPath = ""
                        id_activity_auth_bank_positive?.setImageResource(R.drawable.icon_auth_bank_positive)
                    }else{
                        id_activity_auth_bank_positive?.setImageBitmap(it)
                        id_activity_auth_bank_positive?.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
                // A recognised number fills the card field and triggers a BIN lookup that fills
                // the opening bank through showBankName.
                if (!CollectionUtils.isEmpty(bankNumber)){
                    id_activity_auth_settlement_card_num?.setText(bankNumber)
                    bankNumber?.let { presenter?.queryCardBin(it) }
                }
            }

            override fun onRecFailed(i: Int, bitmap: Bitmap?) {

            }

            override fun onRecCanceled(i: Int) {

            }

            override fun onCameraDenied() {

            }
        }

    override fun showBankName(card: CardBin?) {
        // A null card or bank name sets null text and so clears the field.
        id_activity_auth_opening_bank?.setText(card?.bankname)
    }

    override fun startRecognition() {
        // Recognition only starts when checkPermissions passes; otherwise a toast asks the user to
        // grant camera permission.
        if (checkPermissions()){
            BankManager.getInstance().recognize(recognitionCallback, this@BindSettlementCardActivity)
        }else{
            ToastUtils.showText(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power));
        }
    }

    override fun openImagePicker() {
        // The picked image comes back through onActivityResult under pickRequestCode.
        CameraUtils.openGallery(this, pickRequestCode)
    }
}
