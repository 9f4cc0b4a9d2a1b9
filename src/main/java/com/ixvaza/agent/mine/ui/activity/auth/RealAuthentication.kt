/*
 * Runs the first step of agent real-name authentication. The user enters an agent name, a legal
 * person, an 11-character login account and an address, then supplies ID-card front and back
 * images and a contract photo. Tapping an image sets scanType and shows one shared BottomDialog.
 * startRecognition (OCR scan or camera) and openPictureChooser (album) start the capture, and
 * results arrive in recognitionCallback or onActivityResult, which save bitmaps under
 * AppConfig.STORAGE_DIR and keep their paths in the image fields. submitAuthentication validates
 * the form and asks the presenter to check the login phone; onStatusChanged then uploads the form
 * with the non-empty image paths, and onRealAuthentication moves on to BindSettlementCardActivity.
 */
package com.ixvaza.agent.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.view.RealAuthListener
import com.ixvaza.agent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.agent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.agent.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.CameraUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.SingleClickListener
import com.ixvaza.agent.component.util.UriUtils
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.agent.uikit.widget.BottomDialog
import com.ixvaza.agent.uikit.widget.CityPickerDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.bean.CityBean
import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_auth_authentication.*

/**
 * 实名认证第一步
 */
class RealAuthentication : AuthNewBaseActivity(), View.OnClickListener, RealAuthListener, BottomDialog.Listener {

    // Created in bindEvents and null before that; every server call goes through ?., so a call
    // made before then does nothing.
    private var presenter: AgentManagerPresenter? = null

    /**
     * 上一次上传图片列表
     */
    private var frontImagePath: String? = null
    private var backImagePath: String? = null
    // Holds the path of the saved front, back or contract image. Each is set to "" when saving
    // fails, so onStatusChanged leaves that image out of the upload.
    private var contractImagePath: String? = null
    /**
     * 标识当前上传的是哪个图片 1:身份证正面，2:身份证反面，3:合同照片
     */
    private var scanType: String? = null


    /**
     * 地址区域（精确到区域）
     */
    private var areaName: String? = null

    /**
     * 地址省
     */
    private var province: String? = null

    /**
     * 地址市
     */
    private var city: String? = null

    /**
     * 实名认证人证
     */
    private var cardholderName: String? = null

    /**
     * 实名认证证件号
     */
    private var cardholderIdCard: String? = null

    /**
     * 代理商名称
     */
    private var agentName: String? = null

    /**
     * 法人姓名
     */
    private var legalPersonName: String? = null

    /**
     * 登录账号
     */
    private var loginName: String? = null

    /**
     * 选择图片弹框
     */
    private var cityDialog: BottomDialog? = null

    // These codes tell onActivityResult a camera contract photo apart from an album pick; album
    // results are then routed by scanType.
    private val requestCodeContract = 3
    private val requestCodeAlbum = 2

    // Fixed step number reported to AuthNewBaseActivity.
    override fun getStep(): Int {
        return 1
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_auth_authentication
    }

    // The result of checkPermissions is ignored here; startRecognition checks again before each
    // capture. The engine is initialized once, before any scan can be started.
    override fun setupViews() {
        checkPermissions()
        initRecognizer()
    }

    /**
     * 初始化证件识别引擎
     */
    private fun initRecognizer() {
        // The engine must be initialized before RecCardManager.recognize runs in startRecognition.
        // The options turn off the logo and the photo, and pick the high-quality image mode.
        EngineManager.getInstance().initEngine(this)
        RecCardManager.getInstance().setShowLogo(false)
        RecCardManager.getInstance().setShowPhoto(false)
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH)
    }

    override fun loadData() {
        // The two ID-card images use the SingleClickListener wrapper, while the contract image
        // goes through this Activity's onClick.
        this.id_activity_auth_idcard_positive?.setOnClickListener(clickListener)
        this.id_activity_auth_idcard_back?.setOnClickListener(clickListener)
        this.id_activity_auth_authentication_button?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                submitAuthentication()
            }
        })
        this.id_activity_auth_contract_iv?.setOnClickListener(this)
        this.id_activity_auth_agent_address?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                showAddressPicker()
            }
        })

        // When the login field loses focus and is not empty, the phone is checked with the flag
        // false; submitAuthentication uses true. Both results come back through onStatusChanged.
        this.id_activity_auth_agent_login_name?.setOnFocusChangeListener { _, hasFocus ->

            if (!hasFocus){
                val loginName = this.id_activity_auth_agent_login_name?.text?.toString()
                if (!CollectionUtils.isEmpty(loginName)){
                    presenter?.validatePhone(this.id_activity_auth_agent_login_name?.text.toString(),false)
                }
            }
        }

    }

    override fun bindEvents() {
        // The presenter holds the activity through a WeakReference and observes its lifecycle.
        // This must run before any click reaches the presenter.
        presenter = AgentManagerPresenter(this,WeakReference(this))
        lifecycle.addObserver(presenter!!)
        id_activity_auth_agent_name?.isFocusable = true
        id_activity_auth_agent_name?.isFocusableInTouchMode = true
        id_activity_auth_agent_name?.requestFocus()
        // One dialog instance serves all three images. scanType, set just before show, tells the
        // later callbacks which image is being captured.
        cityDialog = BottomDialog()
        cityDialog?.setListener(this)

    }

    private val clickListener = object : SingleClickListener() {

        // scanType is assigned before the null check, so it changes even when no dialog is shown.
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.id_activity_auth_idcard_positive -> {
                    //点击身份证正面
                    scanType = "1"
                    if (cityDialog == null) return
                    cityDialog?.show(supportFragmentManager, "DF")
                }
                R.id.id_activity_auth_idcard_back -> {
                    scanType = "2"
                    //点击身份证反面
                    if (cityDialog == null) return
                    cityDialog?.show(supportFragmentManager, "DF")
                }
            }
        }
    }

    /**
     * 启动扫描引擎
     */

    override fun startRecognition() {
        // Types "1" and "2" launch the same ID-card OCR; the pageType in the result, not scanType,
        // decides whether front or back is filled. If permissions are missing, control falls
        // through to the toast. An unknown scanType returns without one.
        when {

            scanType == "1" -> {

                if (checkPermissions()) {
                    RecCardManager.getInstance().recognize(recognitionCallback, this@RealAuthentication, RecCardManager.cardType.EXOCRCardTypeIDCARD)
                    return
                }
            }
            scanType == "2" -> {
                if (checkPermissions()) {
                    RecCardManager.getInstance().recognize(recognitionCallback, this@RealAuthentication, RecCardManager.cardType.EXOCRCardTypeIDCARD)
                    return
                }
            }
            scanType == "3" -> {
                if (checkPermissions()) {
                    // For example, a clock value of 1700000000000 ms gives "ht_1700000000000.jpg".
                    // The path is stored before the camera opens because onActivityResult reads
                    // the photo back from contractImagePath.
                    val fileName = String.format("ht_%d.jpg", System.currentTimeMillis())
                    contractImagePath = File(AppConfig.STORAGE_DIR, fileName).path
                    CameraUtils.takePhoto(this, AppConfig.STORAGE_DIR, fileName, requestCodeContract)
                    return
                }
            }
            else -> return
        }
        //异常情况下显示
        ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power))

    }

    /**
     * 打开相册
     */
    override fun openPictureChooser() {
        // The pick returns with requestCodeAlbum, and onActivityResult uses the current scanType
        // to choose the target image.
        CameraUtils.pickFromAlbum(this,requestCodeAlbum)
    }

    // The success toast is always shown. The activity only moves on and finishes when the agent
    // number is non-null and non-empty; otherwise the user stays on this step.
    override fun onRealAuthentication(t: RealAuthenticationBean?) {
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_auth_success)
        var merNo = t?.getAgentNum()
        if (merNo != null && merNo != "") {
            var intent = Intent(this,BindSettlementCardActivity::class.java)
            intent.putExtra("merNo",merNo)
            startActivity(intent)
            finish()
        }
    }

    // Code "1" with success builds the upload from the fields captured by the last
    // submitAuthentication. Images are added front, back, contract, and null or empty paths are
    // skipped, so one image gives a one-element list. Code "2" shows the account-exists toast; any
    // other code does nothing.
    override fun onStatusChanged(code: String?, success: Boolean) {
        if (code == "1" && success) {
            val uploadImages = arrayListOf<File>()
            if (!CollectionUtils.isEmpty(frontImagePath)) {
                uploadImages.add(File(frontImagePath))
            }
            if (!CollectionUtils.isEmpty(backImagePath)) {
                uploadImages.add(File(backImagePath))
            }
            if (!CollectionUtils.isEmpty(contractImagePath)) {
                uploadImages.add(File(contractImagePath))
            }

            ////获取输入的信息
            val params = AddAgentRequest()
            // Mapping to the request: legalPersonName goes to commissary, loginName to linkPhone
            // and cardholderName to linkMan. province and city hold the codes stored by the
            // address picker.
            params.setAgentName(agentName)
            params.setCommissary(legalPersonName)
            params.setLinkPhone(loginName)
            params.setIdentityNum(cardholderIdCard)
            params.setProvince(province)
            params.setCity(city)
            params.setAreaName(areaName)
            params.setLinkMan(cardholderName)
            // On success the presenter reports back through onRealAuthentication.
            presenter?.uploadAgentInfo(params, uploadImages)
        }else if (code == "2"){
            ToastUtils.showLong(ContextHolder.getContext(),getString(R.string.text_account_exist))
        }
    }

    /**
     * 识别回调
     */
    private val recognitionCallback = object : DataCallBack {

        // The particular-success, camera-denied, failure and cancel callbacks are empty. In those
        // cases the stored paths and fields keep their previous values.
        override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {

        }

        override fun onCameraDenied() {

        }

        // Only Status.SCAN_SUCCESS with a non-null result is acted on. pageType 1 is the front,
        // which supplies the name, number and image; pageType 2 is the back, which supplies only
        // the image.
        override fun onRecSuccess(status: Status, result: CardInfo?) {

            if (status == Status.SCAN_SUCCESS) {
                when {
                    //身份证正面
                    result != null && result.pageType == 1 ->
                        run {

                            // Name and number are set only for items whose keyword matches
                            // exactly. If a keyword is missing, the earlier value stays and is
                            // written back into the EditText below.
                            for (item in result.itemArray) {
                                when {
                                    item?.KeyWord == "姓名" -> setCardholderName(item.OCRText)
                                    item?.KeyWord == "公民身份号码" -> setCardholderIdCard(item.OCRText)
                                }
                            }
                            findViewById<EditText>(R.id.id_activity_auth_cardholder_name)?.setText(getCardholderName())
                            findViewById<EditText>(R.id.id_activity_auth_cardholder_idcard)?.setText(getCardholderIdCard())
                            if (result.cardImg != null) {
                                // Each scan gets a new timestamped "sz_" file name, so an earlier
                                // scan's file is not reused.
                                setFrontImagePath(AppConfig.STORAGE_DIR + String.format("sz_%d.jpg", System.currentTimeMillis()))
                                // If saving fails, the path becomes "" and the ImageView keeps its
                                // previous content. The preview only changes after a successful
                                // save.
                                if (!BitmapUtils.saveBitmap(result.cardImg, getFrontImagePath())) {
                                    //图片保存失败，使用降级逻辑
                                    setFrontImagePath("")
                                }else
                                    findViewById<ImageView>(R.id.id_activity_auth_idcard_positive)?.setImageBitmap(result.cardImg)
                            }
                        }
                    //身份证反面
                    result != null && result.pageType == 2 ->
                        run {
                            if (result.cardImg != null) {
                                // Same save-or-clear rule as the front, using the "sf_" prefix.
                                setBackImagePath(AppConfig.STORAGE_DIR + String.format("sf_%d.jpg", System.currentTimeMillis()))
                                if (!BitmapUtils.saveBitmap(result.cardImg, getBackImagePath())) {
                                    setBackImagePath("")
                                }else
                                    findViewById<ImageView>(R.id.id_activity_auth_idcard_back)?.setImageBitmap(result.cardImg)
                            }
                            for (item in result.itemArray) {

                                if (item?.KeyWord == "有效日期")
                                    break
                            }
                        }
                }
            }
        }

        override fun onRecFailed(status: Status, bitmap: Bitmap?) {
        }

        override fun onRecCanceled(status: Status) {

        }

    }

    // Public accessors used by recognitionCallback and the picker listener to read and write this
    // activity's state.
    fun setFrontImagePath(frontImagePath: String?) {
        this.frontImagePath = frontImagePath
    }

    fun setBackImagePath(backImagePath: String?) {
        this.backImagePath = backImagePath
    }

    fun setScanType(scanType: String?) {
        this.scanType = scanType
    }

    fun setAreaName(areaName: String?) {
        this.areaName = areaName
    }

    fun setProvince(province: String?) {
        this.province = province
    }

    fun setCity(city: String?) {
        this.city = city
    }

    fun setCardholderName(cardholderName: String?) {
        this.cardholderName = cardholderName
    }

    fun setCardholderIdCard(cardholderIdCard: String?) {
        this.cardholderIdCard = cardholderIdCard
    }

    fun getPresenter(): AgentManagerPresenter? {
        return presenter
    }

    fun getFrontImagePath(): String? {
        return frontImagePath
    }

    fun getBackImagePath(): String? {
        return backImagePath
    }

    fun getCardholderName(): String? {
        return cardholderName
    }

    fun getCardholderIdCard(): String? {
        return cardholderIdCard
    }

    fun getCityDialog(): BottomDialog? {
        return cityDialog
    }

    /**
     * 显示地址选择器
     */
    private fun showAddressPicker() {
        // With no cached city list, areas are fetched and the picker re-enters from the callback
        // whatever the result is. The empty check then runs again before the dialog opens.
        if (CollectionUtils.isEmpty(AppSettings.getCityList())) {
            //重新获取省市区
            RequestHelper.fetchAreas(this, object : ObjectCallback {
                override fun onResult(obj: Any?) {
                    showAddressPicker()
                }
            })
            return
        }

        val title = resources.getString(R.string.text_choice_region)
        val dialog = CityPickerDialog(this@RealAuthentication, title)
                .setListener(object : CityPickerDialog.CityPickerListener {
                    // Province and city are stored as codes, while areaName keeps the comma-joined
                    // names. For example, names P, C and D give areaName "P,C,D" and the label
                    // "PCD".
                    override fun onCitySelected(province: CityBean?, city: CityBean?, district: CityBean?) {

                        //存储地址信息
                        setProvince(province?.getCode())
                        setCity(city?.getCode())
                        setAreaName("${province?.getName()},${city?.getName()},${district?.getName()}")

                        this@RealAuthentication.id_activity_auth_agent_address?.text = "${province?.getName()}${city?.getName()}${district?.getName()}"


                    }
                })
        dialog.setCityList(AppSettings.getCityList()).show()

    }

    /**
     * 界面点击事件监听
     */

    override fun onClick(v: View) {
        // Only the contract image is handled here, and it has no single-click guard, unlike the
        // ID-card images.
        when (v.id) {
            //上传合同
            R.id.id_activity_auth_contract_iv -> {
                scanType = "3"
                cityDialog?.show(supportFragmentManager,"DF")
            }
        }
    }

    /**
     * 提交实名认证操作
     */
    fun submitAuthentication() {

        //获取输入的信息
        cardholderName = id_activity_auth_cardholder_name?.text.toString()
        // Every field is read again on each submit, so onStatusChanged later uploads what was
        // entered at this press.
        cardholderIdCard = id_activity_auth_cardholder_idcard?.text.toString()
        agentName = id_activity_auth_agent_name?.text.toString()
        legalPersonName = id_activity_auth_agent_legal_person?.text.toString()
        loginName = id_activity_auth_agent_login_name?.text.toString()

        //检查是否符合要求
        var tips: Int? = null
        // The first failing check decides the single toast that is shown. For example, a filled
        // form with the 10-character login "1380013800" stops at the login-account tip, even if
        // the ID number is also wrong.
        when {
            //代理商名称
            TextUtils.isEmpty(agentName) -> tips = R.string.text_please_input_agent_name
            //法人信息
            TextUtils.isEmpty(legalPersonName) -> tips = R.string.text_please_input_legal_person_name
            //代理商地址
            CollectionUtils.isEmpty(arrayOf(areaName,province,city)) ->tips = R.string.text_setting_shop_address
            // Only the length is checked here, so any 11-character text passes; the server-side
            // phone check follows in validatePhone.
            TextUtils.isEmpty(loginName) || loginName?.length != 11 -> tips = R.string.text_agent_input_login_account
            TextUtils.isEmpty(cardholderName) -> tips = R.string.text_please_input_real_name
            TextUtils.isEmpty(cardholderIdCard) -> tips = R.string.text_please_input_id_card
            //检查身份证是否正确
            CollectionUtils.checkIdCard(cardholderIdCard) != 0 -> tips = R.string.text_please_input_correct_idcard
        }
        if (tips != null){
            ToastUtils.showLong(ContextHolder.getContext(),tips)
            return
        }
        // The upload does not start here. It starts in onStatusChanged once the phone check
        // reports code "1" with success.
        presenter?.validatePhone(this.id_activity_auth_agent_login_name?.text.toString(),true)

    }

    /**
     * 照片获取的通用入口
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Three paths: a contract photo from the camera, an album pick routed by scanType, or a
        // cancelled camera capture. A cancelled album pick matches none of them and leaves the
        // paths unchanged.
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeContract && resultCode == RESULT_OK) {
            try {
                // The camera's file at contractImagePath is scaled to 640 by 960 bounds and
                // written back to the same path.
                val bitmap = BitmapUtils.scaleBitmap(contractImagePath, 640, 960)
                if (!BitmapUtils.saveBitmap(bitmap, contractImagePath)) {
                    contractImagePath = ""
                    id_activity_auth_contract_iv?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                    return
                }
                // Reloading from disk means the preview shows exactly the file that will be
                // uploaded.
                val uri = BitmapUtils.loadBitmap(File(contractImagePath))
                id_activity_auth_contract_iv?.setImageBitmap(uri)
                id_activity_auth_contract_iv?.scaleType = ImageView.ScaleType.FIT_XY
            }catch (e:Exception){
                contractImagePath = ""
                id_activity_auth_contract_iv?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
            }
            // Returns so the album branch cannot run for a camera result.
            return
        }else if (resultCode == Activity.RESULT_OK && requestCode == requestCodeAlbum && resultCode == RESULT_OK){
            //相册选择了图片

            when {
                scanType == "1" -> {
                    
                    val imageUri = data?.data
                    // A new timestamped path is set before saving; if the save fails, it is
                    // cleared to "" so no missing file is uploaded.
                    frontImagePath = AppConfig.STORAGE_DIR + String.format("sz_%d.jpg", System.currentTimeMillis())
                    val bitmap = BitmapUtils.scaleBitmap(UriUtils.getPath(this, imageUri), 640, 960)
                    if (!BitmapUtils.saveBitmap(bitmap, frontImagePath)) {
                        //图片保存失败，使用降级逻辑
                        frontImagePath = ""
                        id_activity_auth_idcard_positive?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                        return
                    }
                    val image = BitmapUtils.loadBitmap(File(frontImagePath))
                    id_activity_auth_idcard_positive?.setImageBitmap(image)
                    id_activity_auth_idcard_positive?.scaleType = ImageView.ScaleType.FIT_XY
                }
                scanType == "2" -> {
                    val imageUri = data?.data
                    backImagePath = AppConfig.STORAGE_DIR + String.format("sf_%d.jpg", System.currentTimeMillis())
                    // The album Uri is turned into a file path through UriUtils before scaling,
                    // the same as for the front image.
                    val bitmap = BitmapUtils.scaleBitmap(UriUtils.getPath(this, imageUri), 640, 960)
                    if (!BitmapUtils.saveBitmap(bitmap, backImagePath)) {
                        backImagePath = ""
                        //将异常图片资源的图片显示到界面
                        id_activity_auth_idcard_back?.setBackgroundResource(R.drawable.icon_auth_agreement_add)
                        return
                    }
                    val image = BitmapUtils.loadBitmap(File(backImagePath))
                    id_activity_auth_idcard_back?.setImageBitmap(image)
                    id_activity_auth_idcard_back?.scaleType = ImageView.ScaleType.FIT_XY
                }
                scanType == "3" -> {
                    //合同图片获取
                    val imageUri = data?.data
                    // Same "ht_" naming as the camera path, but the failure icon here is
                    // icon_auth_agreement rather than the camera branch's icon_auth_agreement_add.
                    contractImagePath = AppConfig.STORAGE_DIR + String.format("ht_%d.jpg", System.currentTimeMillis())
                    try {
                        // Any exception while scaling or saving is caught below and clears the
                        // contract path, the same as a failed save.
                        val bitmap = BitmapUtils.scaleBitmap(UriUtils.getPath(this, imageUri), 640, 960)
                        if (!BitmapUtils.saveBitmap(bitmap, contractImagePath)) {
                            //图片保存出现异常，使用降级逻辑
                            contractImagePath = ""
                            id_activity_auth_contract_iv?.setBackgroundResource(R.drawable.icon_auth_agreement)
                            return
                        }
                        val uri = BitmapUtils.loadBitmap(File(contractImagePath))
                        id_activity_auth_contract_iv?.setImageBitmap(uri)
                        id_activity_auth_contract_iv?.scaleType = ImageView.ScaleType.FIT_XY
                    }catch (e:Exception){
                        //异常情况
                        contractImagePath = ""
                        id_activity_auth_contract_iv?.setBackgroundResource(R.drawable.icon_auth_agreement)
                    }
                }
            }
        }else if (resultCode != Activity.RESULT_OK && requestCode == requestCodeContract){
            // A cancelled or failed camera capture clears the path that startRecognition set in
            // advance, so onStatusChanged does not upload a photo that was never taken.
            contractImagePath = ""
            id_activity_auth_contract_iv?.setBackgroundResource(R.drawable.icon_auth_agreement)
        }
    }

}
