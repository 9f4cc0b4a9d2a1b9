/*
 * Runs one photo-upload step of adding a merchant, with a two-column grid of required photos and a
 * grid of optional ones, both filled by the presenter. A tapped tile becomes currentPhoto, and
 * BottomDialog then calls back to openCamera or openGallery. The image comes back in
 * onActivityResult, is downsampled and saved, and is then either uploaded at once (the listed
 * alias set) or only shown in the tile. submitPhotos checks the required tiles and sends the
 * remaining files in one call; presenter callbacks (setPhotoCount, hideProgress) refresh or clear
 * currentPhoto or close the screen.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.UploadUserPhotoAdapter
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.agent.businessmanager.view.UploadPhotoCallback
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.CameraUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.UriUtils
import com.ixvaza.agent.uikit.widget.BottomDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_add_enterprise_five.*
import java.io.File
import java.lang.ref.WeakReference

/**
 * 新增进件的上传照片页面
 */

class AddEnterPriseFiveActivity : BaseActivity(), UploadPhotoCallback, OnItemClickListener<UploadUserPhoto>, BottomDialog.Callback {

    /**
     * Sent with every upload call, both single-photo and batch.
     */
    private var merchantNo: String? = null

    private var merchantType: String? = null// 进件类型

    /**
     * The tile being filled; set in onItemClick and read by the dialog, result and presenter
     * callbacks, so only one capture can be in flight at a time.
     */
    private var currentPhoto: UploadUserPhoto? = null
    private var photoAdapter: UploadUserPhotoAdapter? = null
    private var optionalPhotoAdapter: UploadUserPhotoAdapter? = null
    private var presenter: BusinessManagerPresenter? = null

    /**
     * When true, submitPhotos sends every photo that has a path, including the listed aliases it
     * otherwise skips.
     */
    private var isRepulseCause: Boolean = false

    /**
     * Comma-separated aliases; when non-empty, showUploadedPhotos keeps only photos whose alias
     * appears in it.
     */
    private var pictureStatus: String? = null//拍照状态

    /**
     * Chooses the title text (0, 1, anything else) and is passed to showPhotoUploads to pick which
     * photos are listed.
     */
    private var businessType: Int? = 0//进件类型

    private val cameraRequestCode = 0x01
    private val albumRequestCode = 0x02

    /**
     * Reads all launch extras before building the title, because the title depends on
     * businessType.
     */
    override fun initView() {
        showBackButton(R.drawable.icon_nav_back)
        merchantNo = intent.getStringExtra("merNo")
        merchantType = intent.getStringExtra("merType")
        businessType = intent.getIntExtra("merBusinessType", 0)
        isRepulseCause = intent.getBooleanExtra("isRepulseCause", false)
        pictureStatus = intent.getStringExtra("merPictureStatus")
        val tipsStr = when (businessType) {
            0 -> resources.getString(R.string.text_enterprise_business)
            1 -> resources.getString(R.string.text_enterprise_business_of_the_private_legal_person)
            else -> resources.getString(R.string.text_enterprise_business_of_the_private)
        }
        setCenterTitle(resources.getString(R.string.text_add_enter_five_title, tipsStr))

        photoAdapter = UploadUserPhotoAdapter(this)
        id_activity_add_enterprise_five_recycler_view?.layoutManager = GridLayoutManager(this, 2)
        id_activity_add_enterprise_five_recycler_view?.adapter = photoAdapter

        optionalPhotoAdapter = UploadUserPhotoAdapter(this)
        id_activity_add_enterprise_five_optional_recycler_view?.layoutManager = GridLayoutManager(this, 2)
        id_activity_add_enterprise_five_optional_recycler_view?.adapter = optionalPhotoAdapter
    }

    override fun initData() {
        id_activity_add_enter_five_button?.setOnClickListener { submitPhotos() }

    }

    /**
     * Stops at the first required tile with no bitmap or no path and toasts its tips, except for
     * the "add" tile, which is never a real photo.
     */
    private fun submitPhotos() {
        val list = mutableListOf<UploadUserPhoto>()
        val requiredList = photoAdapter?.data as MutableList<UploadUserPhoto>
        for (photo in requiredList) {
            if (photo.bitmap == null || CollectionUtils.isEmpty(photo.path)) {
                if (photo.alias != "add") {
                    ToastUtils.showLong(ContextHolder.getContext(), "请${photo.tips}")
                    return
                }
            }
        }
        // Optional photos are never checked for completeness; they join the list only to have
        // their files sent when a path exists.
        val optionalList = optionalPhotoAdapter?.data as MutableList<UploadUserPhoto>
        list.addAll(requiredList)
        list.addAll(optionalList)

        val files = mutableListOf<File>()
        for (photo in list) {
            // In this mode every photo with a path is sent again, because the listed aliases must
            // also be resent.
            if (isRepulseCause) {
                if (CollectionUtils.isEmpty(photo.path)) {
                    continue
                }
                files.add(File(photo.path))
            } else {
                // The listed aliases were already uploaded one by one in onActivityResult, and
                // "hyzz" is also left out of the batch, as are tiles with no captured file.
                if (photo.alias == "sfz" || photo.alias == "sff" || photo.alias == "frsfz"
                    || photo.alias == "frsff" || photo.alias == "jssfz"
                    || photo.alias == "jssff"
                    || photo.alias == "bankz"
                    || photo.alias == "hyzz"
                    || CollectionUtils.isEmpty(photo.path)
                ) {
                    continue
                }
                files.add(File(photo.path))
            }
        }

        presenter?.uploadEnterprisePhotos(merchantNo, files, isRepulseCause)
    }

    /**
     * The presenter is created here, so submitPhotos and the upload calls do nothing until this
     * has run.
     */
    override fun initListener() {
        presenter = BusinessManagerPresenter(this, WeakReference(this))
        presenter?.showPhotoUploads(businessType)
        lifecycle.addObserver(presenter!!)
    }

    /**
     * A value of 0 means a single-photo upload finished, so the saved file is decoded into the
     * current tile; any other value, null included, is taken as batch success and closes the
     * screen.
     */
    override fun setPhotoCount(integer: Int?) {
        if (integer == 0) {
            val bitmap = BitmapUtils.decodeFile(File(currentPhoto?.path))
            currentPhoto?.bitmap = bitmap
            photoAdapter?.notifyDataSetChanged()
            optionalPhotoAdapter?.notifyDataSetChanged()
            return
        }

        ToastUtils.showShort(ContextHolder.getContext(), R.string.text_commit_success)
        finish()
    }

    /**
     * Filters both lists in place before handing them to the adapters. For example, pictureStatus
     * "sfz,hyzz" keeps only tiles with those two aliases, and the optional tips hide if no
     * optional tile is left.
     */
    override fun showUploadedPhotos(list: MutableList<UploadUserPhoto>, optionalList: MutableList<UploadUserPhoto>) {
        if (!CollectionUtils.isEmpty(pictureStatus)) {
            val picStatusList = mutableListOf<String>()
            // A split always yields at least one element, so an entry with no commas becomes a
            // one-alias filter.
            val picStatusArray: Array<out String> = if (pictureStatus?.split(",") == null) arrayOf() else pictureStatus!!.split(",").toTypedArray()
            for (status in picStatusArray) {
                picStatusList.add(status)
            }
            val itr = list.iterator()
            while (itr.hasNext()) {
                val photo = itr.next()
                if (!picStatusList.contains(photo.alias)) {
                    itr.remove()
                }
            }
            val itr2 = optionalList.iterator()
            while (itr2.hasNext()) {
                val photo = itr2.next()
                if (!picStatusList.contains(photo.alias)) {
                    itr2.remove()
                }
            }

            if (CollectionUtils.isEmpty(optionalList)) {
                id_activity_add_enterprise_five_optional_tips?.visibility = View.GONE
            }

        }
        photoAdapter?.replaceAll(list)
        optionalPhotoAdapter?.replaceAll(optionalList)
    }

    /**
     * The "add" tile appends another agreement-photo tile to the required grid; every other tile
     * opens the source picker.
     */
    override fun onItemClick(view: View?, position: Int, photo: UploadUserPhoto?) {
        val alias = photo?.alias ?: ""
        if(alias=="add"){
            val mAdapterData = photoAdapter?.data
            // Inserts at itemCount - 1, just before the last tile: with 5 tiles the new one goes
            // to index 4 and the "add" tile moves to 5.
            mAdapterData?.add((photoAdapter?.itemCount?:0)-1,UploadUserPhoto(
                "xieyi",
                R.drawable.icon_auth_shop_leasing_agree,
                "上传协议照片",
                true
            ))
            photoAdapter?.notifyDataSetChanged()
            return
        }
        val df = BottomDialog()
        df.setCallback(this)
        df.show(supportFragmentManager, "DF")
        // Set after show(), which is early enough because the dialog calls back only on a later
        // user action.
        currentPhoto = photo
    }

    override fun openCamera() {
        if (checkPermissions()) {
            // The file is named alias plus current millis, such as "sfz_12345.jpg", so repeated
            // shots of one tile don't share a name.
            val fileName = String.format("${currentPhoto?.alias}_%d.jpg", System.currentTimeMillis())
            val file = File(AppConfig.STORAGE_DIR, fileName)
            // The path is stored before the camera starts because onActivityResult reads the image
            // back from currentPhoto.path.
            currentPhoto?.path = file.path
            CameraUtils.openCamera(this, AppConfig.STORAGE_DIR, fileName, cameraRequestCode)
        } else {
            ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power))
        }
    }

    /**
     * No path is set here; the album branch of onActivityResult builds its own target path.
     */
    override fun openGallery() {
        CameraUtils.openAlbum(this, albumRequestCode)
    }

    /**
     * Every hideProgress call empties the current tile, which drops its file and thumbnail.
     */
    override fun hideProgress() {
        currentPhoto?.path = ""
        currentPhoto?.bitmap = null
        photoAdapter?.notifyDataSetChanged()
        optionalPhotoAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled camera needs a reset, because openCamera already wrote a path; a
        // cancelled album pick has changed nothing.
        if (resultCode != Activity.RESULT_OK) {
            when (requestCode) {
                cameraRequestCode -> {
                    currentPhoto?.path = ""
                    currentPhoto?.bitmap = null
                    photoAdapter?.notifyDataSetChanged()
                    optionalPhotoAdapter?.notifyDataSetChanged()
                }
            }
            return
        }
        when (requestCode) {
            cameraRequestCode -> {
                try {
                    // Decodes within 640×960 bounds and overwrites the captured file with the
                    // smaller image.
                    val bitmap = BitmapUtils.decodeSampledBitmap(currentPhoto?.path, 640, 960)
                    val success = BitmapUtils.saveBitmap(bitmap, currentPhoto?.path)
                    if (!success) {
                        currentPhoto?.path = ""
                        return
                    }
                    val file = File(currentPhoto?.path)
                    val alias = currentPhoto?.alias ?: ""
                    // 证件类照片直接上传
                    if (alias == "sfz" || alias == "sff"|| alias == "frsfz"
                        || alias == "frsff"|| alias == "jssfz"
                        || alias == "jssff"|| alias == "bankz") {
                        // The thumbnail isn't set here; it is filled when the presenter answers
                        // with setPhotoCount(0).
                        presenter?.uploadPhotoFile(merchantNo, file)
                        return
                    }
                    // Other photos are only shown now and are sent later by submitPhotos.
                    val bitmap1 = BitmapUtils.decodeFile(File(currentPhoto?.path))
                    currentPhoto?.bitmap = bitmap1
                    photoAdapter?.notifyDataSetChanged()
                    optionalPhotoAdapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    currentPhoto?.path = ""
                    currentPhoto?.bitmap = null
                    photoAdapter?.notifyDataSetChanged()
                    optionalPhotoAdapter?.notifyDataSetChanged()
                }
            }
            albumRequestCode -> {
                val uri = data?.data
                val path = UriUtils.getPath(this, uri)
                // The picked image is saved as a new file under STORAGE_DIR, and the gallery
                // source is only read.
                currentPhoto?.path = AppConfig.STORAGE_DIR + String.format("${currentPhoto?.alias}_%d.jpg", System.currentTimeMillis())
                try {
                    val bitmap = BitmapUtils.decodeSampledBitmap(path, 640, 960)
                    val success = BitmapUtils.saveBitmap(bitmap, currentPhoto?.path)
                    if (!success) {
                        currentPhoto?.path = ""
                        return
                    }
                    val file = File(currentPhoto?.path)
                    val alias = currentPhoto?.alias ?: ""
                    // 证件类照片直接上传
                    if (alias == "sfz" || alias == "sff"|| alias == "frsfz"
                        || alias == "frsff"|| alias == "jssfz"
                        || alias == "jssff"||alias == "bankz") {
                        // Same split as the camera branch: listed aliases upload now, the rest
                        // wait for submitPhotos.
                        presenter?.uploadPhotoFile(merchantNo, file)
                        return
                    }
                    val bitmap1 = BitmapUtils.decodeFile(File(currentPhoto?.path))
                    currentPhoto?.bitmap = bitmap1
                    photoAdapter?.notifyDataSetChanged()
                    optionalPhotoAdapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    currentPhoto?.path = ""
                    currentPhoto?.bitmap = null
                    photoAdapter?.notifyDataSetChanged()
                    optionalPhotoAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_enterprise_five
    }
}
