/*
 * Hosts a zxing CaptureFragment for camera scanning and also lets the user pick an image from the
 * gallery, decoding either source to a text result that is returned to the caller. Both paths end
 * in analyzeCallback, which sets RESULT_OK with a "result_type" (1 for a decoded code, 2 for
 * failure) and a "result_string" (the text, or an empty string). It then finishes the activity.
 * The gallery path goes through onActivityResult, which loads the picked image as a Bitmap, passes
 * it to decodeBitmap and then recycles it.
 */
package com.ixvaza.agent.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import com.google.zxing.DecodeHintType
import com.google.zxing.BinaryBitmap
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.Result
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.uuzuche.lib_zxing.camera.BitmapLuminanceSource
import com.uuzuche.lib_zxing.decoding.DecodeFormatManager
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseActivity
import java.util.Hashtable
import java.util.Vector

class ScanningActivity : BaseActivity() {


    override fun getLayoutId(): Int = R.layout.activity_scanning

    /**
     * 解析二维码图片的方法
     */
    fun decodeBitmap(bitmap: Bitmap?, callback: CodeUtils.AnalyzeCallback?) {
        // Stays null if any step below throws, which sends control to onAnalyzeFailed.
        var result: Result? = null
        val hints = Hashtable<DecodeHintType, Any>(2)
        val allFormats = Vector<Any>()

        if (allFormats.isEmpty()) {
            allFormats.addAll(DecodeFormatManager.ONE_D_FORMATS)
            allFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS)
            allFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
        }
        // Restricts the reader to 1D barcodes, QR codes and Data Matrix, so other 2D formats are
        // not tried.
        hints[DecodeHintType.POSSIBLE_FORMATS] = allFormats
        val multiFormatReader = com.google.zxing.MultiFormatReader()
        multiFormatReader.setHints(hints)

        try {
            val source = BitmapLuminanceSource(bitmap)
            val bHit = BinaryBitmap(HybridBinarizer(source))

            // zxing throws when no code is found; the catch turns that into a null result instead
            // of an error.
            result = multiFormatReader.decodeWithState(bHit)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With a null callback neither outcome is reported, and the method returns silently.
        if (result != null) {
            if (callback != null) {
                callback.onAnalyzeSuccess(bitmap, result.text)
            }
        } else {
            if (callback != null) {
                callback.onAnalyzeFailed()
            }
        }
    }

    override fun initView() {
        setTitleText(R.string.text_scann)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {
        val captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)

        // Camera decodes report to the same callback as gallery decodes, so both return the same
        // result bundle.
        captureFragment.setAnalyzeCallback(analyzeCallback)
        // replace puts the camera view into the container, swapping out anything already there.
        supportFragmentManager.beginTransaction().replace(R.id.id_activity_scanning_container, captureFragment).commit()

        // 开启相册的点击事件
        setRightClickListener {
            // 打开手机中的相册
            val innerIntent = Intent("android.intent.action.GET_CONTENT")
            // The openable category and the image MIME type limit the picker to images the
            // resolver can open as a stream.
            innerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            innerIntent.type = "image/*"
            startActivityForResult(innerIntent, REQUEST_IMAGE)
        }
    }

    override fun initListener() {

    }

    /**
     * Both outcomes use RESULT_OK, so callers have to read result_type to tell success from
     * failure.
     */
    private var analyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 1)
            bundle.putString("result_string", result)
            resultIntent.putExtras(bundle)
            this@ScanningActivity.setResult(Activity.RESULT_OK, resultIntent)
            this@ScanningActivity.finish()
        }

        override fun onAnalyzeFailed() {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 2)
            bundle.putString("result_string", "")
            resultIntent.putExtras(bundle)
            this@ScanningActivity.setResult(Activity.RESULT_OK, resultIntent)
            this@ScanningActivity.finish()
        }
    }

    /**
     * The request code links the gallery intent in initData to the check in onActivityResult.
     */
    private val REQUEST_IMAGE:Int = 0x20


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理二维码扫描结果
        if (requestCode == REQUEST_IMAGE) {
            // With null data nothing is decoded, and the activity stays open on the camera view.
            if (null != data) {
                val uri = data.data
                try {
                    // A failure while loading the image, such as a bad uri, is caught below and
                    // reported as a failed scan, which also finishes the activity.
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver,uri)
                    decodeBitmap(bitmap,analyzeCallback)
                    // decodeBitmap calls back synchronously before this line, so the callback only
                    // reads the text and never sees a recycled bitmap.
                    bitmap?.recycle()
                } catch (e: Exception) {
                    analyzeCallback.onAnalyzeFailed()
                }
            }
        }
    }
}
