/*
 * Shows one rate template's details for the logged-in agent and lets them share or save a QR code
 * built from those details. initView reads the MyRateMould from the intent extra "data".
 * initListener uses it to build a RateMouldPresenter and request the details. The presenter
 * replies through onDetailsLoaded, which fills the rate fields and turns the returned qrCode
 * string into a bitmap in mQrCode. The share and save buttons both pass the storage-permission
 * check, write mQrCode to a timestamped PNG, and then either hand the path to ShareHelper or add
 * the file to the system gallery.
 */
package com.ixvaza.agent.ratemould.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import com.uuzuche.lib_zxing.activity.CodeUtils
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.PhotoPathHelper
import com.ixvaza.agent.component.util.share.ShareHelper
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.ratemould.callback.MyRateDetailsCallback
import com.ixvaza.agent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.agent.ratemould.repository.bean.MyRateMould
import com.ixvaza.agent.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.agent.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.iosdoalog.listener.OnItemClickListener
import com.ixvaza.agent.uikit.widget.iosdoalog.widget.IosActionSheet

import kotlinx.android.synthetic.main.activity_template_details.*

import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

class TemplateDetailsActivity : BaseActivity(), MyRateDetailsCallback {

    /**
     * Created in initListener and added as a lifecycle observer. The callback is wrapped in a
     * WeakReference, so the presenter's link back to this activity does not keep it reachable.
     */
    private var presenter: RateMouldPresenter? = null

    /**
     * Stays null if the "data" extra is absent. The details request then carries null marks.
     */
    private var myRateMould: MyRateMould? = null

    /**
     * Stays null until onDetailsLoaded runs showQrCode. Other classes can read it, but only this
     * class assigns it.
     */
    var mQrCode: Bitmap? = null
        private set

    /**
     * Requests write, then read storage permission; returns true only when both are already granted.
     */
    private fun checkStoragePermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // Returns false straight after asking, so the button action is skipped on this tap
            // even if the user then grants the permission.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
            return false
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            return false
        }
        return true
    }

    private fun saveImage() {
        // Each call makes a new name such as share_rate_<current millis>.png, so repeated saves
        // never overwrite an earlier file.
        val picName = String.format("share_rate_%s.png", System.currentTimeMillis())
        val picFile = PhotoPathHelper.getPhotoFilePath(picName)
        // Writes mQrCode to the app's photo path first. If this returns false, no toast is shown.
        val isSuccessful = BitmapUtils.saveBitmap(mQrCode, picFile)
        if (isSuccessful) {
            try {
                // Adds the written file to MediaStore. insertImage throws FileNotFoundException
                // when the path cannot be opened, which the catch turns into the failure toast.
                MediaStore.Images.Media.insertImage(contentResolver, picFile, picName, null)
                val photoFile = File(picFile)
                // Asks the media scanner to index the file at its own path, so it also appears in
                // gallery apps.
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)))
                ToastUtils.makeToastText(this, "图片保存成功", Toast.LENGTH_LONG).show()
            } catch (e: FileNotFoundException) {
                ToastUtils.makeToastText(this, "图片保存失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_template_details
    }

    override fun initView() {
        setTitleText(R.string.text_mpos_rate_mould_rate_text)
        showBackButton(R.drawable.icon_nav_back)
        id_template_details_name?.text = SettingStorage.LoginStorage.getName()
        id_template_details_phone?.text = SettingStorage.LoginStorage.getPhone()
        // initListener builds its request from this value, so it must be set before initListener
        // runs.
        myRateMould = intent.extras.getSerializable("data") as MyRateMould?
    }

    override fun initData() {
        id_template_details_share?.setOnClickListener {
            if (checkStoragePermission()) {
                val picName = String.format("share_rate_%s.png", System.currentTimeMillis())
                val picFile = PhotoPathHelper.getPhotoFilePath(picName)
                // Writes the same kind of timestamped PNG as saveImage, but on failure it shows
                // the share-failure string instead of staying silent.
                val isSuccessful = BitmapUtils.saveBitmap(mQrCode, picFile)
                if (isSuccessful) {
                    ShareHelper.getInstance().share(this, picFile)
                } else {
                    ToastUtils.makeToastText(this, getString(R.string.text_share_rate_code_fail), Toast.LENGTH_LONG).show()
                }
            }

        }

        id_template_details_preserve?.setOnClickListener {
            if (checkStoragePermission()) {
                // Saving is offered only after the details have loaded and produced a QR bitmap.
                if (mQrCode == null) return@setOnClickListener
                val bottomItems = arrayOf("保存图片")
                // The sheet has one item, so any item click means "save". The listener therefore
                // ignores position.
                val sheet = IosActionSheet(this, bottomItems, null)
                sheet.setTitle("是否将该二维码保存至系统相册")
                        .setTextSize(14.5f)
                        .setLayoutAnimation(null)
                        .show()
                sheet.setCanceledOnTouchOutside(false)
                sheet.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        sheet.dismiss()
                        saveImage()
                    }
                })
            }
        }
    }

    override fun initListener() {
        // The details request uses myRateMould's arMark and fjArMark as they stand, null included.
        presenter = RateMouldPresenter(this, WeakReference<MyRateDetailsCallback>(this))
        lifecycle.addObserver(presenter!!)
        presenter?.loadRateMouldDetails(RateMouldDetailsRequest(myRateMould?.arMark, myRateMould?.fjArMark))
    }

    override fun onDetailsLoaded(datas: MyRateInfoDetailsResult) {
        // The D0 fields join the percentage rate and the extra fee. For example, mPosDjD "0.6" and
        // mPosDjFj "3" display as "0.6%+3".
        id_template_details_credit_t1?.text = "${datas.mPosDjT}%"
        id_template_details_credit_d0?.text = "${datas.mPosDjD}%+${datas.mPosDjFj}"
        id_template_details_debit_t1?.text = "${datas.mPosJjT}%"
        // Shown raw, with no percent sign added, unlike the neighbouring rate fields.
        id_template_details_top_max?.text = datas.mPosJjFd
        id_template_details_debit_d0?.text = "${datas.mPosJjD}%+${datas.mPosJjFj}"
        id_template_details_ysf_debit_t1?.text = "${datas.mPosYJT}%"
        id_template_details_ysf_debit_d0?.text = "${datas.mPosYJD}%"
        id_template_details_ysf_credit_t1?.text = "${datas.mPosYDT}%"
        id_template_details_ysf_credit_d0?.text = "${datas.mPosYDD}%"
        id_template_details_agent_number?.text = datas.agentNum
        showQrCode(datas.qrCode)
    }

    private fun showQrCode(qrContent: String?) {
        // Uses the zxing helper to encode the string as a 400 by 400 bitmap, with the launcher
        // icon passed as the logo.
        mQrCode = CodeUtils.createImage(qrContent, 400, 400, BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
        id_template_details_QR_code.setImageBitmap(mQrCode)
    }

}
