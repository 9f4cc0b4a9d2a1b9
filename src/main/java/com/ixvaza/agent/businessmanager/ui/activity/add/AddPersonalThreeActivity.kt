/*
 * Third step of a personal onboarding flow. It shows a two-column grid of photo slots and lets the
 * user fill each slot from the camera or the album through a bottom dialog. Each image is
 * resampled, saved to app storage and reloaded as the slot's bitmap; all files are then uploaded
 * with merNo. The presenter feeds slots back through showUserPhotos and reports the upload result
 * through showMessage. currentPhoto carries the tapped slot from onItemClick through takePhoto or
 * openAlbum to onActivityResult.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.UploadUserPhotoAdapter
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.agent.businessmanager.ui.activity.AuthBaseActivity
import com.ixvaza.agent.businessmanager.view.MessageView
import com.ixvaza.agent.businessmanager.view.UserPhotoView
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.CameraUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.UriUtils
import com.ixvaza.agent.uikit.widget.BottomDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_add_personal_three.*
import java.io.File
import java.lang.ref.WeakReference

class AddPersonalThreeActivity : AuthBaseActivity(), MessageView, UserPhotoView, OnItemClickListener<UploadUserPhoto>, BottomDialog.OnSelectListener {

    /**
     * Created in bindEvents; submitPhotos calls it with a safe call, so a submit before bindEvents
     * uploads nothing.
     */
    private var presenter: BusinessManagerPresenter? = null
    private var merNo: String? = null
    private var name: String? = null
    private var idNumber: String? = null

    private var photoAdapter: UploadUserPhotoAdapter? = null
    private val requestCamera = 0x01
    private val requestAlbum = 0x02
    /**
     * The slot tapped last. takePhoto and onActivityResult write its path and bitmap, so a result
     * always lands on whichever item was tapped most recently.
     */
    private var currentPhoto: UploadUserPhoto? = null
    /**
     * When true, a successful upload shows a toast and closes instead of opening the fourth step.
     */
    private var isRepulseCause: Boolean = false

    /**
     * Comma-separated aliases. When non-empty, only slots whose alias is listed are shown, e.g.
     * "sc,a" keeps the slots with aliases "sc" and "a".
     */
    private var merPictureStatus : String? = null

    override fun getStep(): Int {
        return 3
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_personal_three
    }

    override fun setupViews() {
        isRepulseCause = intent.getBooleanExtra("isRepulseCause",false)
        merPictureStatus =  intent.getStringExtra("merPictureStatus")

        merNo = intent.getStringExtra("merNo")
        name = intent.getStringExtra("name")
        idNumber = intent.getStringExtra("idNumber")

        photoAdapter = UploadUserPhotoAdapter(this)
        id_activity_add_personal_three_recycler_view?.layoutManager = GridLayoutManager(this, 2)
        id_activity_add_personal_three_recycler_view?.adapter = photoAdapter
    }

    override fun loadData() {
        //提交相册
        id_activity_add_personal_authentication_three_button?.setOnClickListener { submitPhotos() }
    }

    override fun bindEvents() {
        presenter = BusinessManagerPresenter(this, WeakReference<MessageView>(this), WeakReference<UserPhotoView>(this))
        presenter?.showIdCardUploads()
        lifecycle.addObserver(presenter!!)
    }

    /**
     * Called by the presenter after upload; message is forwarded as merNo to the next step,
     * together with name and idNumber.
     */
    override fun showMessage(message: String) {
        if (isRepulseCause) {
            ToastUtils.showLong(this, R.string.text_commit_success)
        } else {
            startActivity(Intent(this,AddPersonalFourActivity::class.java).putExtra("merNo",message)
                    .putExtra("name",name).putExtra("idNumber",idNumber))
        }
        finish()
    }

    override fun showUserPhotos(items: List<UploadUserPhoto>) {
        //只保留merPictureStatus中列出的照片
        if (!CollectionUtils.isEmpty(merPictureStatus)){
            val list = ArrayList<String>()
            list.addAll(merPictureStatus?.split(",") ?: ArrayList())
            // Filters the presenter's list in place before it reaches the adapter. Matching is
            // exact, so with "sc, a" the entry " a" does not match alias "a".
            val iterator = (items as MutableList<UploadUserPhoto>).iterator()
            while (iterator.hasNext()) {
                if (!list.contains(iterator.next().alias)){
                    iterator.remove()
                }
            }
        }
        photoAdapter?.replaceAll(items)
    }

    override fun onItemClick(v: View, position: Int, item: UploadUserPhoto) {
        currentPhoto = item
        // The dialog calls back takePhoto or openAlbum on this activity.
        BottomDialog().apply { setOnSelectListener(this@AddPersonalThreeActivity) }.show(supportFragmentManager, "DF")
    }

    override fun takePhoto() {
        if (checkPermissions()) {
            // Builds alias_millis.jpg, e.g. alias "sc" at 123 ms gives "sc_123.jpg". The path is
            // stored before the camera opens because onActivityResult reads the captured file from
            // it.
            val name = String.format("${currentPhoto?.alias}_%d.jpg", System.currentTimeMillis())
            val file = File(AppConfig.storageDir, name)
            currentPhoto?.path = file.path
            CameraUtils.openCamera(this, AppConfig.storageDir, name, requestCamera)
        } else {
            ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power))
        }
    }

    override fun openAlbum() = CameraUtils.openAlbum(this, requestAlbum)

    /**
     * Fails fast: the first slot without both a bitmap and a path shows a toast built from its
     * tips, and nothing is uploaded. Otherwise every slot's file is uploaded in adapter order.
     */
    fun submitPhotos() {
        //提交认证
        val items = photoAdapter?.data as MutableList<UploadUserPhoto>
        val it = items.iterator()
        val photoItems: ArrayList<UploadUserPhoto> = ArrayList()
        while (it.hasNext()) {
            val uploadUserPhoto = it.next()
            if (uploadUserPhoto.bitmap == null || CollectionUtils.isEmpty(uploadUserPhoto.path)) {
                ToastUtils.showLong(ContextHolder.getContext(), "请${uploadUserPhoto.tips}")
                return
            }
        }
        photoItems.addAll(items)
        val files: MutableList<File> = java.util.ArrayList()
        for (photoItem in photoItems) {
            files.add(File(photoItem.path))
        }
        presenter?.uploadBusinessFiles(merNo, files,isRepulseCause)
    }

    /**
     * Only the camera and album request codes are handled. The image is downsampled, written back
     * to currentPhoto.path and reloaded as its bitmap. Slot "sc" uses 400x600 plus adjustBitmap;
     * the others use 640x960. A failed save clears the path and returns without refreshing the
     * grid. An exception clears both path and bitmap and falls through to the final refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {//拍照
            if (requestCode == requestCamera) {
                try {
                    if ("sc" == currentPhoto?.alias) {
                        // Camera input is the captured file itself, so the resampled image
                        // overwrites it at the same path.
                        val bitmap = CameraUtils.adjustBitmap(BitmapUtils.decodeSampledBitmap(currentPhoto?.path,400,600))
                        if(BitmapUtils.saveBitmap(bitmap,currentPhoto?.path)){
                            currentPhoto?.bitmap = BitmapUtils.getBitmap(File(currentPhoto?.path))
                        }else{
                            currentPhoto?.path = ""
                            return
                        }
                    } else {
                        val bitmap = BitmapUtils.decodeSampledBitmap(currentPhoto?.path,640,960)
                        if(BitmapUtils.saveBitmap(bitmap,currentPhoto?.path)){
                        currentPhoto?.bitmap = BitmapUtils.getBitmap(File(currentPhoto?.path))
                        }else{
                            currentPhoto?.path = ""
                            return
                        }
                    }
                    photoAdapter?.notifyDataSetChanged()
                    return
                } catch (e: Exception) {
                    currentPhoto?.path = ""
                    currentPhoto?.bitmap = null
                }
                //相册
            } else if (requestCode == requestAlbum) {
                val uri = data?.data
                val path = UriUtils.getPath(this, uri)
                // The picked image is read from path and saved under a new name in storage, so the
                // source file is not overwritten.
                currentPhoto?.path = AppConfig.storageDir + String.format("${currentPhoto?.alias}_%d.jpg", System.currentTimeMillis())
                try {
                    if ("sc" == currentPhoto?.alias) {
                        val bitmap = CameraUtils.adjustBitmap(BitmapUtils.decodeSampledBitmap(path,400,600))
                        if (BitmapUtils.saveBitmap(bitmap,currentPhoto?.path)){
                            currentPhoto?.bitmap = BitmapUtils.getBitmap(File(currentPhoto?.path))
                        }else{
                            currentPhoto?.path = ""
                            return
                        }
                    } else {
                        val bitmap = BitmapUtils.decodeSampledBitmap(path,640,960)
                        if (BitmapUtils.saveBitmap(bitmap,currentPhoto?.path)){
                            currentPhoto?.bitmap = BitmapUtils.getBitmap(File(currentPhoto?.path))
                        }else{
                            currentPhoto?.path = ""
                            return
                        }
                    }
                    photoAdapter?.notifyDataSetChanged()
                    return
                } catch (e: Exception) {
                    currentPhoto?.path = ""
                    currentPhoto?.bitmap = null
                }
            } else return
        } else if (requestCode == requestCamera) {
            currentPhoto?.path = ""
            currentPhoto?.bitmap = null
        } else return
        // Reached only after an exception in either branch or a cancelled camera, so the grid
        // shows the cleared slot.
        photoAdapter?.notifyDataSetChanged()
    }
}
