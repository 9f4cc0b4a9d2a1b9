/*
 * This activity is the second step of adding a personal merchant. It collects a bank card number,
 * the card's bank and branch, and a photo of the card. A scan started from the card image returns
 * through dataCallBack, which saves the full image, fills the card number and asks AuthPresenter
 * for a card-bin lookup; that lookup's reply lands in showBankName. submit validates the fields
 * and passes them with the photo file to BusinessManagerPresenter, whose reply arrives in
 * showMessage and decides the next screen. Extras read in setupViews are passed on to that screen,
 * and both presenters are created in bindEvents.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.businessmanager.ui.activity.AuthBaseActivity
import com.ixvaza.agent.businessmanager.view.MessageView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.SingleClickListener
import com.ixvaza.agent.mine.presenter.AuthPresenter
import com.ixvaza.agent.mine.repository.bean.CardBin
import com.ixvaza.agent.mine.view.AuthView
import com.ixvaza.agent.uikit.widget.ToastUtils
import exocr.bankcard.BankManager
import exocr.bankcard.DataCallBack
import exocr.bankcard.EXBankCardInfo
import java.io.File
import java.lang.ref.WeakReference

/**
 * add bank image for upload and ocr
 */
class AddPersonalTwoActivity : AuthBaseActivity(), MessageView, AuthView {
    /**
     * Card-bin lookup result: puts the bank name into the bank field, and a null result leaves
     * that field with null text.
     */
    override fun showBankName(bin: CardBin?) {
        (this.findCachedView(R.id.id_activity_add_personal_subordinate_banks) as EditText?)?.setText(bin?.bankname)
    }

    /**
     * True when this flow re-edits a rejected application; showMessage then routes by
     * repulseStatus instead of going straight to step four.
     */
    private var isRepulseCause: Boolean = false
    private var repulseStatus: String? = null
    private var merPictureStatus: String? = null
    private var merNo: String? = null
    private var merType:String?=null
    private var name: String? = null
    private var idNumber: String? = null
    private var businessManagerPresenter: BusinessManagerPresenter? = null
    /**
     * Path of the saved scan image; it is reset to "" when saving fails, and submit refuses to
     * upload while it is empty.
     */
    private var bankPhotoPath: String? = null
    private var authPresenter:AuthPresenter?=null
    /**
     * Number read by the scanner; submit reads the text field instead, so any edits the user typed
     * are what get uploaded.
     */
    private var bankNumber: String? = null

    override fun getStep(): Int {
        return 2
    }

    /**
     * Built lazily by findCachedView and maps each view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Called with the merchant id after the upload, which is passed on as merNo. For a rejected
     * application, the steps still needing correction decide the target screen; otherwise step
     * four opens.
     */
    override fun showMessage(id: String?) {
        if (isRepulseCause){
            val stups = BusinessInfo().getRepulseCauseStup(repulseStatus)
            // Step "2" is this screen, so it is dropped before choosing the next one. For example,
            // ["2","3"] becomes ["3"] and step three opens, while ["2"] becomes empty and only the
            // success toast shows.
            stups?.remove("2")
            if (stups != null && stups.size==0){
                ToastUtils.showLong(this,R.string.text_commit_success)
            }else{
                // A null step list also gives null here and falls into the else branch.
                when(stups?.get(0)){
                    "3"->{
                        val intent = Intent(this, AddPersonalThreeActivity::class.java)
                        intent.putExtra("merNo", id)
                        intent.putExtra("name", name)
                        intent.putExtra("merType",merType)
                        intent.putExtra("idNumber", idNumber)
                        intent.putExtra("repulseStatus", repulseStatus)
                        intent.putExtra("merPictureStatus", merPictureStatus)
                        intent.putExtra("isRepulseCause",isRepulseCause)
                        startActivity(intent)
                    }
                    else->{
                        finish()
                        // Returning here skips the shared finish below, so finish runs once on
                        // this path.
                        return
                    }
                }
            }
        }else{
            val intent = Intent(this, AddPersonalFourActivity::class.java)
            intent.putExtra("isRepulseCause",isRepulseCause)
            intent.putExtra("merNo", id)
            intent.putExtra("name", name)
            intent.putExtra("merType",merType)
            intent.putExtra("idNumber", idNumber)
            startActivity(intent)
        }
        // Every path that does not return early closes this step after starting the next screen or
        // showing the toast.
        finish()
    }

    /**
     * Looks a view up by id once and then serves it from viewCache. A null result is stored too,
     * and the next call reads it as a miss and searches again.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var targetView: View?
        targetView = viewCache!![resId]

        if (targetView == null) {
            targetView = findViewById(resId)
            viewCache!!.put(resId, targetView)
        }

        return targetView
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_personal_two
    }

    override fun setupViews() {
        // Reads the extras from the previous step; missing strings stay null and the flag defaults
        // to false.
        isRepulseCause = intent.getBooleanExtra("isRepulseCause",false)
        repulseStatus = intent.getStringExtra("repulseStatus")
        merPictureStatus = intent.getStringExtra("merPictureStatus")
        merNo = intent.getStringExtra("merNo")
        merType = intent.getStringExtra("merType")
        name = intent.getStringExtra("name")
        idNumber = intent.getStringExtra("idNumber")

        CollectionUtils.isEmpty(name)
    }

    /**
     * loadData
     */
    override fun loadData() {
        (findCachedView(R.id.id_activity_add_personal_two_button) as Button?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                submit()
            }
        })
        (findCachedView(R.id.id_activity_add_personal_bank_card) as EditText?)?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {
                // Only when the card field loses focus and holds text is a card-bin lookup sent;
                // the reply fills the bank field through showBankName.
                if (!p1){
                    val text = (findCachedView(R.id.id_activity_add_personal_bank_card) as EditText?)?.text?.toString()
                    if (!CollectionUtils.isEmpty(text)){
                        // The text is read again from the field; the empty-string fallback applies
                        // only if the view itself is missing.
                        authPresenter?.queryCardBin((findCachedView(R.id.id_activity_add_personal_bank_card) as EditText?)?.text?.toString()?:"")
                    }
                }
            }
        })
        (this.findCachedView(R.id.id_activity_add_personal_bank_positive) as ImageView?)?.setOnClickListener(object:SingleClickListener(){
            override fun onSingleClick(v: View?) {
                // Scanning needs camera permission; the scan result is delivered to dataCallBack.
                if (checkPermissions()){
                    BankManager.getInstance().recognize(dataCallBack,this@AddPersonalTwoActivity)
                }else{
                    ToastUtils.showLong(ContextHolder.getContext(),this@AddPersonalTwoActivity.getString(R.string.text_please_open_camera_power))
                }
            }
        })
    }

    override fun bindEvents() {
        // These calls set up the shared BankManager instance used by the scan click: no custom
        // view, no logo, photo shown, flash on, portrait only.
        BankManager.getInstance().setView(null)
        BankManager.getInstance().showLogo(false)
        BankManager.getInstance().setShowPhoto(true) // 设置是否显示照片
        BankManager.getInstance().setAutoFlash(true) // 自动开启闪光灯
        BankManager.getInstance().openPhoto()
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait)
        // Both presenters get a weak reference to this view and are tied to the activity lifecycle
        // as observers.
        businessManagerPresenter = BusinessManagerPresenter(this, WeakReference(this))
        authPresenter = AuthPresenter(this,WeakReference(this))
        lifecycle.addObserver(businessManagerPresenter!!)
        lifecycle.addObserver(authPresenter!!)
    }

    private val dataCallBack = object : DataCallBack {
        // Camera denial, recognition failure and cancellation are all no-ops, so the previous
        // number, photo and fields stay as they were.
        override fun onCameraDenied() {

        }

        // The number is stored first. If a full image came back, it is saved under storageDir with
        // the current time in milliseconds in the file name, so each scan writes a new file. A
        // failed save clears the path and restores the placeholder image; a successful one shows
        // the bitmap stretched to fit.
        override fun onRecSuccess(resultCode: Int, ocrResult: EXBankCardInfo?) {
            setBankNumber(ocrResult?.strNumbers)
            val originBmp = ocrResult?.fullImage // 银行卡全幅图像
            if (originBmp != null) {
                bankPhotoPath = AppConfig.storageDir + String.format("bankz_%d.jpg", System.currentTimeMillis())
                if (!BitmapUtils.saveBitmap(originBmp, bankPhotoPath)) {
                    bankPhotoPath = ""
                    // 上传的图片文件不存在
                    (findCachedView(R.id.id_activity_add_personal_bank_positive) as ImageView?)?.setImageResource(R.drawable.icon_auth_bank_positive)
                } else {
                    (findCachedView(R.id.id_activity_add_personal_bank_positive) as ImageView?)?.setImageBitmap(originBmp)
                    (findCachedView(R.id.id_activity_add_personal_bank_positive) as ImageView?)?.scaleType = ImageView.ScaleType.FIT_XY
                }
            }
            // The number stored by setBankNumber above is copied into the field and sent for a
            // card-bin lookup, which will fill the bank name.
            if (!CollectionUtils.isEmpty(bankNumber)) {
                (findCachedView(R.id.id_activity_add_personal_bank_card) as EditText?)?.setText(bankNumber)
                this@AddPersonalTwoActivity.bankNumber?.let { authPresenter?.queryCardBin(it) }//查询银行卡所属银行
            }
        }

        override fun onRecFailed(resultCode: Int, originBmp: Bitmap?) {

        }

        override fun onRecCanceled(resultCode: Int) {

        }

    }

    /**
     * These public accessors expose the callback, scan state and auth presenter to other code.
     */
    fun getDataCallBack(): DataCallBack {
        return dataCallBack
    }

    fun setBankNumber(bankNumber: String?) {
        this.bankNumber = bankNumber

    }

    fun setBankPhotoPath(path:String?) {
        this.bankPhotoPath =path
    }
    fun getBankPhotoPath() = bankPhotoPath
    fun getBankNumber()=bankNumber
    fun getAuthPresenter() = authPresenter
    /**
     * Checks run in order, and only the first failing one shows its toast: card number present,
     * card number valid, bank present, branch present. Upload happens only when a scan photo was
     * saved, sending that one file with the typed values and the rejection flag.
     */
    fun submit(){
        val bankNumber = (findCachedView(R.id.id_activity_add_personal_bank_card) as EditText?)?.text.toString()
        val subordinate = (findCachedView(R.id.id_activity_add_personal_subordinate_banks) as EditText?)?.text.toString()
        val subbranch = (findCachedView(R.id.id_activity_add_personal_subbranch) as EditText?)?.text.toString()
        if (CollectionUtils.isEmpty(bankNumber)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_bank_card);
        }else if(!CollectionUtils.isValidBankCard(bankNumber)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_correct_card_num)
        }else if (CollectionUtils.isEmpty(subordinate)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_subordinate_banks)
        }else if (CollectionUtils.isEmpty(subbranch)){
            ToastUtils.showLong(ContextHolder.getContext(),R.string.text_please_input_subbranch)
        }else{
            val uploadFiles = ArrayList<File>()
            if (!CollectionUtils.isEmpty(bankPhotoPath)){
                uploadFiles.add(File(bankPhotoPath))
                businessManagerPresenter?.uploadEnterpriseFiles(merNo, subordinate,subbranch,bankNumber,isRepulseCause,uploadFiles)
            }else ToastUtils.showLong(this,R.string.text_please_upload_positive_card)
        }
    }
}
