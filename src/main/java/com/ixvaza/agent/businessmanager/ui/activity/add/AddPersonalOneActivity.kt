/*
 * Runs the first screen of adding a personal merchant: it collects identity-card photos, the
 * payee's name and ID number, the card's validity dates, the business name, industry, area,
 * address and phone, and sends them through BusinessManagerPresenter. Photos flow through shared
 * state. The presenter fills the adapter, a grid tap stores the tapped item in currentPhoto and
 * opens a BottomDialog, and the camera, album or OCR-engine result then writes a file path and
 * bitmap onto that same item. OCR text fills the name, ID and date fields, and checkDuplicateIdNum
 * sets the idNumDuplicate flag that submit later reads. When the screen reopens a rejected
 * application, onResult shows the stored values read-only, and showInfo sends the user on to the
 * next step that still needs fixing.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.UploadUserPhotoAdapter
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.businessmanager.repository.bean.LifeMccList
import com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.agent.businessmanager.ui.activity.AuthBaseActivity
import com.ixvaza.agent.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.agent.businessmanager.view.BusinessInfoCallback
import com.ixvaza.agent.businessmanager.view.UserPhotoView
import com.ixvaza.agent.common.bean.response.CommonDetailedResult
import com.ixvaza.agent.common.callback2.CommonDetailedResultCallback
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.CameraUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.UriUtils
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.uikit.widget.BottomDialog
import com.ixvaza.agent.uikit.widget.CityPickerDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.bean.CityBean
import exocr.cardrec.CardInfo
import exocr.cardrec.RecCardManager
import exocr.cardrec.Status
import exocr.engine.DataCallBack
import exocr.engine.EngineManager
import kotlinx.android.synthetic.main.activity_add_personal_one.*
import java.io.File
import java.lang.ref.WeakReference

/**
 * Acts as the callback target for the presenter, the photo grid and the photo-source dialog, so
 * most of its methods run when those components call back rather than in a fixed order.
 */
class AddPersonalOneActivity : AuthBaseActivity(),
        BusinessInfoCallback,
        UserPhotoView,
        CommonDetailedResultCallback,
        OnItemClickListener<UploadUserPhoto>,
        BottomDialog.OnPhotoSourceListener {

    /**
     * Created in bindEvents and registered as a lifecycle observer; it stays null before then, and
     * the safe calls below then do nothing.
     */
    private var presenter: BusinessManagerPresenter? = null

    /**
     * Holds the photo slots shown in the grid; submit reads its data list to check that every slot
     * has an image.
     */
    var photoAdapter: UploadUserPhotoAdapter? = null

    /**
     * Comma-joined province, city and area names from the picker, for example "P,C,A"; the view
     * shows the same names with no commas.
     */
    var addressNames: String? = null

    /**
     * Comma-joined codes in the same order as addressNames; only the picker sets it, and submit
     * passes it on as it stands.
     */
    var addressCodes: String? = null

    /**
     * Set only from the industry-picker result; submit sends its mccNum, so it is null unless the
     * user picked an industry on this screen.
     */
    private var lifeMccList: LifeMccList? = null

    //商户号
    private var merNo: String? = null
    /**
     * Read from the launching intent and forwarded unchanged to the presenter and to the next
     * activity.
     */
    private var merType: String? = null

    //是否是被驳回件
    var isRepulseCause: Boolean = false

    /**
     * Codes of the steps still to redo on a rejected application; showInfo strips this step's code
     * and passes the rest on.
     */
    private var repulseStatus: String? = null

    /**
     * Comma-separated photo aliases; when it is not empty, showUserPhotos keeps only the photos
     * with these aliases.
     */
    private var merPictureStatus: String? = null

    /**
     * The photo slot the user last tapped; every camera, album and OCR result is written onto this
     * object, so a new tap retargets pending results.
     */
    var currentPhoto: UploadUserPhoto? = null

    var payeeName: String? = null //ocr识别姓名
    var payeeIdNum: String? = null //ocr识别身份证号
    var ocrAddress: String? = null //ocr识别地址信息
    /**
     * Holds the result of the last duplicate check; submit refuses to send while it is true.
     */
    var idNumDuplicate = false //身份证号是否重复

    /**
     * Request codes that onActivityResult uses to tell the industry picker, album and camera
     * results apart.
     */
    var mccRequestCode = 1
    private val albumRequestCode = 2
    private val cameraRequestCode = 3

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_personal_one
    }

    //判断身份证号是否已存在
    fun checkDuplicateIdNum(payeeIdNum: String?) {
        if (payeeIdNum == null || payeeIdNum == "")
            return
        else {
            // The stored list is one comma-separated string; when it is empty the loop is skipped
            // and the flag keeps its previous value.
            if (SettingStorage.preferences.getIdCards() != "") {
                var idCards = SettingStorage.preferences.getIdCards().split(",")
                // Wraps the split result in a one-element list, so index 0 is the list of stored
                // entries.
                val finIdNumArray = listOf(idCards)
                for (i in 0 until finIdNumArray[0].size) {
                    // An entry longer than the number cannot match, since take returns only the
                    // characters available. An empty entry, such as one left by a trailing comma,
                    // has length 0 and matches every number.
                    var checkFinIdNum = payeeIdNum.take(finIdNumArray[0][i].length).toString()
                    // The first match sets the flag, shows the error and returns. A mismatch
                    // clears the flag, so after the loop it is false only when no entry matched.
                    if (checkFinIdNum == finIdNumArray[0][i].toString()) {
                        idNumDuplicate = true
                        ToastUtils.showRes(ContextHolder.getContext(), R.string.error_message)
                        return
                    } else {
                        idNumDuplicate = false
                    }
                }
            }

        }
    }

    //初始化ocr识别
    private fun initRecCardEngine() {
        EngineManager.getInstance().initEngine(this)
        RecCardManager.getInstance().setShowLogo(false)
        RecCardManager.getInstance().setShowPhoto(true)
        RecCardManager.getInstance().setScanMode(RecCardManager.scanMode.IMAGEMODE_HIGH)
    }

    /**
     * Reads the launch extras that decide rejected-application mode. bindEvents and the click
     * handlers depend on these values, so this has to run before them.
     */
    override fun setupViews() {
        //被驳回件重新补充时，读取传入的相关参数
        isRepulseCause = intent.getBooleanExtra("isRepulseCause", false)
        repulseStatus = intent.getStringExtra("repulseStatus")
        merPictureStatus = intent.getStringExtra("merPictureStatus")

        merType = intent.getStringExtra("merType")

        merNo = intent.getStringExtra("merNo")

        photoAdapter = UploadUserPhotoAdapter(this)

        // The hint text shown above the photo grid depends on the stored app type.
        if ("1" == SettingStorage.preferences.getAppType()) {
            id_activity_add_personal_one_hint?.text = "请拍摄身份证正反面/手持身份证,信息仅用于示例收款终端实名认证"
        } else {
            id_activity_add_personal_one_hint?.text = "请拍摄身份证正反面/手持身份证,信息仅用于样例商户助手实名认证"
        }

        // Shows the photo slots two to a row.
        id_activity_add_personal_one_recycler_view?.layoutManager = GridLayoutManager(this, 2)
        id_activity_add_personal_one_recycler_view?.adapter = photoAdapter
    }

    /**
     * Once a rejected application is shown, the area and industry pickers ignore taps, so those
     * values stay fixed.
     */
    override fun loadData() {
        id_activity_add_personal_button?.setOnClickListener { submit() }
        id_activity_add_personal_business_addrsss_switch?.setOnClickListener { if (!isRepulseCause) pickAddress() }
        id_activity_add_personal_industry_cc?.setOnClickListener { if (!isRepulseCause) openActivityForResult(LifeMccTypeActivity::class.java, mccRequestCode) }
    }

    /**
     * Reads merNo and isRepulseCause, so it relies on setupViews having filled them from the
     * intent.
     */
    override fun bindEvents() {
        initRecCardEngine()

        // The presenter receives the callbacks only through weak references, so it does not keep
        // this activity alive.
        presenter = BusinessManagerPresenter(this@AddPersonalOneActivity,
                WeakReference<BusinessInfoCallback>(this@AddPersonalOneActivity),
                WeakReference<UserPhotoView>(this@AddPersonalOneActivity),
                WeakReference<CommonDetailedResultCallback>(this@AddPersonalOneActivity))
        lifecycle.addObserver(presenter!!)

        // Requests the photo slots; they arrive later in showUserPhotos.
        presenter?.showIdCardUploads()

        // Only a rejected application with a merchant number loads the stored details, which
        // arrive in onResult.
        if (isRepulseCause && merNo != null) {
            presenter?.loadBusinessDetail(merNo!!)
        }
    }


    /**
     * Handles three cases by request code: the industry picker, an album image and a camera image.
     * Results that are not RESULT_OK are ignored, and a failure in the album or camera branch
     * clears currentPhoto so the slot counts as empty in submit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == mccRequestCode && resultCode == Activity.RESULT_OK) {
            // Keeps the whole picked object so submit can send its mccNum; the view shows only its
            // name.
            lifeMccList = data?.getSerializableExtra("mccData") as LifeMccList?
            id_activity_add_personal_industry_cc?.text = lifeMccList?.mccName
        } else if (requestCode == albumRequestCode && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            //获取本地存储的图片路径url
            val picturePath = UriUtils.getPath(this, uri)
            if (currentPhoto != null) {
                // Gives the slot a new file name, the alias plus the current milliseconds, for
                // example alias "sc" at 1700000000000 gives sc_1700000000000.jpg under the storage
                // directory, so an earlier image file is not overwritten.
                currentPhoto!!.path = "${AppConfig.storageDir}${String.format("${currentPhoto?.alias}_%d.jpg", System.currentTimeMillis())}"
            }
            try {
                // The "sc" slot is decoded at 400 by 600 and passed through adjustBitmap; other
                // slots are decoded at 640 by 960 and also sent to the presenter for OCR.
                if ("sc" == currentPhoto?.alias) {
                    val cardFace = CameraUtils.adjustBitmap(BitmapUtils.decodeBitmap(picturePath, 400, 600))
                    if (BitmapUtils.saveBitmap(cardFace, currentPhoto?.path)) {
                        val fileTmp = File(currentPhoto?.path)
                        currentPhoto?.bitmap = BitmapUtils.loadBitmap(fileTmp)
                    } else {
                        // A failed save clears the path and returns before notifying the adapter,
                        // so the grid keeps showing the old bitmap until the next refresh.
                        currentPhoto?.path = ""
                        return
                    }
                } else {
                    val faceBitmap = BitmapUtils.decodeBitmap(picturePath, 640, 960)
                    if (BitmapUtils.saveBitmap(faceBitmap, currentPhoto?.path)) {
                        val fileTmp = File(currentPhoto?.path)
                        // Runs recognition on the saved file while the slot's bitmap is loaded
                        // from the same file.
                        presenter?.recognizeOcr(fileTmp)
                        currentPhoto?.bitmap = BitmapUtils.loadBitmap(fileTmp)
                    } else {
                        currentPhoto?.path = ""
                        return
                    }
                }
                photoAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                currentPhoto?.path = ""
                currentPhoto?.bitmap = null
                photoAdapter?.notifyDataSetChanged()
            }
        } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                // Reads the file at the path takePhoto set before opening the camera, adjusts it
                // and writes it back to the same path.
                val cardFace = CameraUtils.adjustBitmap(BitmapUtils.decodeBitmap(currentPhoto?.path, 400, 600))
                if (BitmapUtils.saveBitmap(cardFace, currentPhoto?.path)) {
                    val fileTmp = File(currentPhoto?.path)
                    currentPhoto?.bitmap = BitmapUtils.loadBitmap(fileTmp)
                    photoAdapter?.notifyDataSetChanged()
                } else {
                    currentPhoto?.path = ""
                    return
                }
            } catch (e: Exception) {
                currentPhoto?.path = ""
                currentPhoto?.bitmap = null
                photoAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called by the presenter after a save succeeds. A rejected application moves to the first
     * step still listed, and a new application always goes on to step two. Both branches finish
     * this activity.
     */
    override fun showInfo(merNo: String?, name: String?, idNumber: String?) {
        if (isRepulseCause) {
            val repulseStatusList = BusinessInfo().getRepulseCauseStup(repulseStatus)

            // Removes the code for this step, the value getStep returns, so the next code in the
            // list picks the following screen.
            repulseStatusList?.remove("1")

            // Nothing left to redo means the rejected application is complete; the success message
            // is shown and the activity finishes below.
            if (repulseStatusList?.size == 0) {
                ToastUtils.showRes(this, R.string.text_commit_success)
            } else {
                // "2" opens step two and "3" opens step three; any other first code finishes and
                // returns without starting a new screen.
                val nextActivity = when (repulseStatusList?.get(0)) {
                    "2" -> AddPersonalTwoActivity::class.java
                    "3" -> AddPersonalThreeActivity::class.java
                    else -> {
                        finish()
                        return
                    }
                }
                val intent = Intent(this, nextActivity)
                val sb = StringBuffer()
                if (repulseStatusList != null) {
                    for (file in repulseStatusList) {
                        sb.append(",$file")
                    }
                }
                // Joins the remaining codes with commas and then removes every comma, so ["2","3"]
                // becomes ",2,3" and then "23".
                repulseStatus = sb.toString().replace(",", "")

                intent.putExtra("merNo", merNo)
                intent.putExtra("name", name)
                intent.putExtra("idNumber", idNumber)
                intent.putExtra("merType", merType)
                intent.putExtra("repulseStatus", repulseStatus)
                intent.putExtra("merPictureStatus", merPictureStatus)
                intent.putExtra("isRepulseCause", isRepulseCause)
                startActivity(intent)
            }

            finish()
        } else {
            val intent = Intent(this, AddPersonalTwoActivity::class.java)
            intent.putExtra("merNo", merNo)
            intent.putExtra("name", name)
            intent.putExtra("merType", merType)
            intent.putExtra("idNumber", idNumber)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Fills the form from the key/value pairs of the first data entry; keys that do not appear in
     * the when are ignored.
     */
    override fun onResult(result: CommonDetailedResult) {
        val lists = result.getDataList?.get(0)?.list
        // Each key's value goes into its matching field; a field the layout lacks is skipped
        // through the null check.
        for (i in 0..result.getDataList?.get(0)?.list?.size!! - 1) {
            var tp = lists?.get(i)?.key
            when (tp) {
                "legalName" -> {
                    var payeeNameET = findViewById<EditText>(R.id.id_activity_add_personal_payee_name)
                    if (payeeNameET != null)
                        payeeNameET.setText(lists?.get(i)?.value)
                }
                "showLegalcerno" -> {
                    var payeeIdNumET = findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)
                    if (payeeIdNumET != null)
                        payeeIdNumET.setText(lists?.get(i)?.value)
                }
                "merName" -> {
                    var bussinessNameET = findViewById<EditText>(R.id.id_activity_add_personal_business_name)
                    if (bussinessNameET != null)
                        bussinessNameET.setText(lists?.get(i)?.value)
                }
                "mccName" -> {
                    var intustryCodeTV = findViewById<TextView>(R.id.id_activity_add_personal_industry_cc)
                    if (intustryCodeTV != null)
                        intustryCodeTV.setText(lists?.get(i)?.value)
                }
                "merArea" -> {
                    var bussinessPlaceTV = findViewById<TextView>(R.id.id_activity_add_personal_business_addrsss_switch)
                    if (bussinessPlaceTV != null)
                        bussinessPlaceTV.setText(lists?.get(i)?.value)
                }
                "merAddress" -> {
                    var bussinessAddrssET = findViewById<EditText>(R.id.id_activity_add_personal_business_address)
                    if (bussinessAddrssET != null)
                        bussinessAddrssET.setText(lists?.get(i)?.value)
                }
                "showLinkphone" -> {
                    var merLinkphoneET = findViewById<EditText>(R.id.id_activity_add_personal_contact_phone)
                    if (merLinkphoneET != null)
                        merLinkphoneET.setText(lists?.get(i)?.value)
                }
                "startDate" -> {
                    var SLegalcertDateStartSET = findViewById<EditText>(R.id.id_activity_add_personal_start_time)
                    if (SLegalcertDateStartSET != null)
                        SLegalcertDateStartSET.setText(lists?.get(i)?.value)
                }
                "endDate" -> {
                    var SLegalcertDateEndSET = findViewById<EditText>(R.id.id_activity_add_personal_end_time)
                    if (SLegalcertDateEndSET != null)
                        SLegalcertDateEndSET.setText(lists?.get(i)?.value)
                }
            }
        }
        //回显的驳回件信息不可更改
        disableEditFocus(id_activity_add_personal_payee_name)
        // Only the text inputs are locked here; the industry and area views stay fixed because
        // their click handlers check isRepulseCause.
        disableEditFocus(id_activity_add_personal_payee_id_num)
        disableEditFocus(id_activity_add_personal_business_name)
        disableEditFocus(id_activity_add_personal_business_address)
        disableEditFocus(id_activity_add_personal_contact_phone)
        disableEditFocus(id_activity_add_personal_start_time)
        disableEditFocus(id_activity_add_personal_end_time)
    }

    /**
     * Turns off focus in both modes, so the field shows its value but cannot be selected or typed
     * into.
     */
    fun disableEditFocus(et: EditText) {
        et.isFocusable = false
        et.isFocusableInTouchMode = false
    }

    /**
     * Receives results from the card engine started in takePhoto. Only SCAN_SUCCESS is handled,
     * and the failure, cancel and camera-denied callbacks do nothing, so the slot keeps its
     * previous state.
     */
    private var recCallBack = object : DataCallBack {
        override fun onRecFailed(status: Status, bitmap: Bitmap?) {
        }

        override fun onRecCanceled(status: Status) {
        }

        override fun onCameraDenied() {
        }

        override fun onRecParticularSuccess(status: Status, parcelable: Parcelable) {
        }

        override fun onRecSuccess(bstatus: Status, cardInfo: CardInfo?) {
            if (Status.SCAN_SUCCESS == bstatus) {
                // The pageType 1 result carries the name, ID number and address items; the
                // pageType 2 branch below reads the validity dates.
                if (null != cardInfo && 1 == cardInfo.pageType) {
                    //识别模式，结果图片
                    for (i in cardInfo.itemArray) {//遍历识别的结果
                        if (i?.KeyWord == "姓名")
                            payeeName = i.OCRText
                        else if (i?.KeyWord == "公民身份号码")
                            payeeIdNum = i.OCRText
                        else if (i?.KeyWord == "住址")
                            ocrAddress = i.OCRText
                    }
                    //OCR识别完即可进行查重操作
                    checkDuplicateIdNum(payeeIdNum)
                    //自动填入姓名等基础信息
                    if (!isRepulseCause) {
                        var payeeNameET = findViewById<EditText>(R.id.id_activity_add_personal_payee_name)
                        if (payeeNameET != null)
                            payeeNameET.setText(payeeName)
                        var payeeIdNumET = findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)
                        if (payeeIdNumET != null)
                            payeeIdNumET.setText(payeeIdNum)
                    }

                    try {
                        if (currentPhoto != null) {

                            currentPhoto!!.path = "${AppConfig.storageDir}${String.format("${currentPhoto?.alias}_%d.jpg", System.currentTimeMillis())}"
                        }
                        if (BitmapUtils.saveBitmap(cardInfo.cardImg, currentPhoto?.path)) {
                            // When the number is a duplicate, the file is saved but the slot gets
                            // no bitmap, so submit will stop at this photo.
                            if (idNumDuplicate) {
                                return
                            } else {
                                val fileTmp = File(currentPhoto?.path)
                                currentPhoto?.bitmap = BitmapUtils.loadBitmap(fileTmp)
                                photoAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            currentPhoto?.path = ""
                        }


                    } catch (e: Exception) {
                        currentPhoto?.path = ""
                        currentPhoto?.bitmap = null
                        photoAdapter?.notifyDataSetChanged()
                    }
                } else if (null != cardInfo && 2 == cardInfo.pageType) {
                    //识别模式，结果图片
                    if (null != cardInfo.cardImg) {

                        if (currentPhoto != null) {
                            currentPhoto!!.path = "${AppConfig.storageDir}${String.format("${currentPhoto?.alias}_%d.jpg", System.currentTimeMillis())}"
                        }

                        if (BitmapUtils.saveBitmap(cardInfo.cardImg, currentPhoto?.path)) {
                            val fileTmp = File(currentPhoto?.path)
                            currentPhoto?.bitmap = BitmapUtils.loadBitmap(fileTmp)
                            photoAdapter?.notifyDataSetChanged()
                        } else {
                            currentPhoto?.path = ""
                        }
                    }

                    //反面模式,结果文本
                    for (i in cardInfo.itemArray) {//遍历识别的结果
                        if (i?.KeyWord == "有效日期") {
                            // A date range such as "20200101-20400101" gives start "20200101" and
                            // end "20400101"; with no dash only the start field is filled.
                            var timeText = i.OCRText.split("-")
                            var SLegalcertDateStartSET = findViewById<EditText>(R.id.id_activity_add_personal_start_time)
                            SLegalcertDateStartSET?.setText(timeText[0])
                            if (timeText.size > 1) {
                                var SLegalcertDateEndSET = findViewById<EditText>(R.id.id_activity_add_personal_end_time)
                                SLegalcertDateEndSET?.setText(timeText[1])
                            }
                            // Stops at the first date item.
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Remembers the tapped slot so the dialog's later takePhoto or openAlbum call knows which slot
     * to fill.
     */
    override fun onItemClick(view: View?, position: Int, photo: UploadUserPhoto?) {
        val dialog = BottomDialog()
        dialog.setListener(this)
        dialog.show(supportFragmentManager, "DF")
        currentPhoto = photo
    }

    /**
     * Called with the presenter's photo slots. In rejected-application mode only the slots named
     * in merPictureStatus are kept, for example "sc" keeps just the slot with alias "sc".
     */
    override fun showUserPhotos(photos: MutableList<UploadUserPhoto>) {

        //根据被驳回的图片展示对应的照片
        if (!CollectionUtils.isEmpty(merPictureStatus)) {

            val picList = ArrayList<String>()
            val repeaseCodes = merPictureStatus?.split(",") ?: ArrayList()

            for (code in repeaseCodes) {
                picList.add(code)
            }

            // Removes items through the iterator so the list can shrink while it is being walked.
            val iterator = photos.iterator()
            while (iterator.hasNext()) {
                if (!picList.contains(iterator.next().alias)) {
                    iterator.remove()
                }
            }
        }

        // Replaces the grid contents; submit later requires every slot kept here to have an image.
        photoAdapter?.replaceAll(photos)
    }

    /**
     * The "sc" slot uses the system camera with a path fixed in advance, and its result comes to
     * onActivityResult. Every other slot uses the card engine, whose result comes to recCallBack.
     * Without permission, either case falls through to the toast.
     */
    override fun takePhoto() {
        if ("sc" == currentPhoto?.alias) {
            if (checkPermissions()) {
                val name = String.format("${currentPhoto?.alias}_%d.jpg", System.currentTimeMillis())
                val file = File(AppConfig.storageDir, name)
                // The path is stored before the camera opens because the camera result reads the
                // image from currentPhoto.path.
                currentPhoto?.path = file.path
                CameraUtils.openCamera(this, AppConfig.storageDir, name, cameraRequestCode)
                return
            }
        } else {
            if (checkPermissions()) {
                //调用识别方法 识别结果在recCallBack中
                RecCardManager.getInstance().recognize(recCallBack, this, RecCardManager.cardType.EXOCRCardTypeIDCARD)
                return
            }
        }
        ToastUtils.showText(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power))
    }

    override fun openAlbum() {
        CameraUtils.openAlbum(this, albumRequestCode)
    }

    /**
     * This screen is step 1; showInfo removes the same code from the list of steps to redo.
     */
    override fun getStep(): Int {
        return 1
    }

    /**
     * When no city list is cached, fetches the areas and calls itself again from the callback, so
     * the picker opens only once a list exists.
     */
    private fun pickAddress() {
        if (CollectionUtils.isEmpty(AppSettings.getCityList())) {
            RequestHelper.fetchAreas(this@AddPersonalOneActivity, object : ObjectCallback {
                override fun onResult(any: Any?) {
                    pickAddress()
                }
            })
            return
        }
        val title = resources.getString(R.string.text_choice_region)
        CityPickerDialog(this, title).setOnPickListener(object : CityPickerDialog.CityPickerListener {
            override fun onPicked(province: CityBean?, city: CityBean?, area: CityBean?) {
                // Stores names and codes comma-joined for submission, while the view shows the
                // names run together.
                this@AddPersonalOneActivity.addressNames = "${province?.name},${city?.name},${area?.name}"
                this@AddPersonalOneActivity.addressCodes = "${province?.code},${city?.code},${area?.code}"
                id_activity_add_personal_business_addrsss_switch?.text = "${province?.name}${city?.name}${area?.name}"
            }
        }).setCityList(AppSettings.getCityList()).showPicker()
    }

    /**
     * Checks that every photo slot has an image, then validates the fields, and only then calls
     * the presenter. A rejected application skips the field checks and uses only the duplicate
     * flag, because its fields were filled from the server and locked.
     */
    fun submit() {

        val payeeName = id_activity_add_personal_payee_name?.text.toString()
        val payeeIdNum = id_activity_add_personal_payee_id_num?.text.toString()
        val startTime = id_activity_add_personal_start_time.text.toString()
        val endTime = id_activity_add_personal_end_time.text.toString()
        val bussinessName = id_activity_add_personal_business_name?.text.toString()
        val intustryCode = id_activity_add_personal_industry_cc?.text.toString()
        val bussinessPlace = id_activity_add_personal_business_addrsss_switch?.text.toString()
        val bussinessAddrss = id_activity_add_personal_business_address?.text.toString()
        val merLinkphone = id_activity_add_personal_contact_phone?.text.toString()

        // Casts the adapter data to a non-null list, so the adapter must exist by the time the
        // button is pressed.
        val uploads = photoAdapter?.data as MutableList<UploadUserPhoto>
        val photos = ArrayList<UploadUserPhoto>()
        for (photo in uploads) {
            // Stops at the first slot with no bitmap or no path and shows that slot's own tip.
            if (photo.bitmap == null || CollectionUtils.isEmpty(photo.path)) {
                ToastUtils.showText(ContextHolder.getContext(), "请${photo.tips}")
                return
            } else {
                photos.add(photo)
            }
        }
        // The upload files follow the order of the slots in the adapter.
        val files = ArrayList<File>()
        for (photo in photos) {
            files.add(File(photo.path))
        }

        if (isRepulseCause) {
            if (idNumDuplicate) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.error_message)
            } else {
                presenter?.addPersonalOneWithFiles(merType, merNo, bussinessName, lifeMccList?.mccNum, payeeName, payeeIdNum,
                        addressNames, addressCodes, bussinessAddrss, merLinkphone, isRepulseCause, startTime, endTime, files)
            }
        } else {
            // Each check returns after its toast, so only the first problem found is reported.
            if (CollectionUtils.isEmpty(payeeName)) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_input_real_name)
                return
            } else if (CollectionUtils.isEmpty(payeeIdNum)) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_input_id_card)
                return
            } else if (CollectionUtils.checkIdCard(payeeIdNum) != 0) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_input_correct_idcard)
                return
            } else if (TextUtils.isEmpty(startTime)) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_input_time_start)
                return
            } else {
                try {
                    // Parses the start date as a number and requires eight digits. "20200101"
                    // passes; "2020-01-01" throws and fails, and "01234567" loses its leading
                    // zero, becomes seven digits and fails.
                    if (startTime.toInt().toString().length != 8) {
                        ToastUtils.showText(ContextHolder.getContext(), "时间格式不正确")
                        return
                    }
                } catch (e: Exception) {
                    ToastUtils.showText(ContextHolder.getContext(), "时间格式不正确")
                    return
                }
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_input_time_end)
                return
            } else {
                try {
                    if (endTime.toInt().toString().length != 8) {
                        ToastUtils.showText(ContextHolder.getContext(), "时间格式不正确")
                        return
                    }
                } catch (e: Exception) {
                    // The end date also accepts this one non-numeric literal in place of an
                    // eight-digit date.
                    if ("长期" != endTime) {
                        ToastUtils.showText(ContextHolder.getContext(), "时间格式不正确")
                        return
                    }
                }
            }
            // Re-checks the number as typed, because the user may have edited the OCR value since
            // the last check.
            checkDuplicateIdNum(payeeIdNum)
            if (CollectionUtils.isEmpty(bussinessName)) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_input_business_name)
                return
            } else if (CollectionUtils.isEmpty(bussinessPlace)) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_switch_business_address)
                return
            } else if (CollectionUtils.isEmpty(intustryCode)) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_switch_mcc)
                return
            } else if (CollectionUtils.isEmpty(bussinessAddrss)) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.text_please_input_business_address)
                return
            } else if (bussinessAddrss.length < 4) {
                ToastUtils.showText(this, "详细地址长度过短")
                return
            } else if (CollectionUtils.isEmpty(merLinkphone)) {
                ToastUtils.showText(ContextHolder.getContext(), getString(R.string.text_please_input_reserved_phone))
                return
            } else if (!CollectionUtils.isPhoneNumber(merLinkphone)) {
                ToastUtils.showText(ContextHolder.getContext(), getString(R.string.text_please_input_correct_phone))
                return
            }
            // The flag from the check above decides whether the request is sent; no other field
            // check follows it.
            if (idNumDuplicate) {
                ToastUtils.showRes(ContextHolder.getContext(), R.string.error_message)

            } else {
                presenter?.addPersonalOneWithFiles(merType, merNo, bussinessName, lifeMccList?.mccNum, payeeName, payeeIdNum,
                        addressNames, addressCodes, bussinessAddrss, merLinkphone, isRepulseCause, startTime, endTime, files)
            }
        }
    }

}
