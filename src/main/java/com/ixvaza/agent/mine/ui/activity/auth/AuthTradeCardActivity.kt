/*
 * Lets the user add a bank card by entering the holder's name, ID number, card number and reserved
 * phone, and submits them through AuthPresenter. A camera tap stores a new photo path, and
 * onActivityResult shrinks the photo and passes it to the presenter for card number recognition,
 * which comes back through fillCardNumber. Submission checks the fields in order and also requires
 * the ID number to pass CollectionUtils.validateIdCard.
 */
package com.ixvaza.agent.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.CameraUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.mine.presenter.AuthPresenter
import com.ixvaza.agent.mine.view.AuthTradeCardView
import com.ixvaza.agent.mine.view.AuthView2
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.io.File
import java.lang.ref.WeakReference

class AuthTradeCardActivity : BaseActivity(), AuthTradeCardView, AuthView2 {

    /**
     * Stays null until initListener runs; the null-safe calls below do nothing before then.
     */
    private var presenter: AuthPresenter? = null
    /**
     * Set on each scan tap and reset to "" when the capture is cancelled or processing fails.
     */
    private var imagePath: String? = null
    private var viewCache: HashMap<Int, View?>? = null
    val IMAGE_REQUEST_CODE = 0x01
    override fun getLayoutId(): Int = R.layout.activity_auth_trade_card

    /** Looks a view up by id once and keeps it for later calls. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // Null lookups are cached as null and are retried on the next call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    fun setImagePath(path: String) {
        this.imagePath = path
    }

    override fun fillCardNumber(map: MutableMap<Any, Any>?) {
        // Unlike the credit card screen, a missing map or key clears the field to "".
        findCachedView<EditText>(R.id.id_activity_auth_trade_card_credit_card)?.setText(map?.get("CardNum")?.toString() ?: "")
    }

    override fun initView() {
        setPageTitle(R.string.text_add_bank_card)
        showBackButton(R.drawable.icon_nav_back)
    }

    override fun initData() {

        findCachedView<ImageView>(R.id.id_activity_auth_trade_card_scan_code)?.setOnClickListener {
            // Each tap gets a new name from the current time, for example 12345 gives
            // "yz_12345.jpg".
            val fileName = String.format("yz_%d.jpg", System.currentTimeMillis())
            val file = File(AppConfig.storageDir, fileName)
            // Stored before the permission check, so it is set even when the camera is not opened.
            setImagePath(file.path)
            if (checkPermissions()) {
                CameraUtils.openCamera(this, AppConfig.storageDir, fileName, IMAGE_REQUEST_CODE)
            } else {
                ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power))
            }
        }
        findCachedView<Button>(R.id.id_activity_auth_trade_card_button)?.setOnClickListener {
            checkAndSubmit()
        }
    }

    override fun initListener() {
        // The presenter gets this activity as both views through weak references and follows its
        // lifecycle as an observer.
        presenter = AuthPresenter(this, WeakReference(this as AuthTradeCardView), WeakReference(this as AuthView2))
        this.lifecycle.addObserver(presenter!!)
    }

    override fun onAddCardSuccess() {
        ToastUtils.show(this, R.string.text_add_success)
        // Posts value 2 under "add_card_success", while the credit card screen posts 1 under the
        // same tag.
        RxBus.getDefault().post("add_card_success", 2)
        finish()
    }

    private fun checkAndSubmit() {
        val name = findCachedView<EditText>(R.id.id_activity_auth_trade_card_name)?.text.toString()
        val idCard = findCachedView<EditText>(R.id.id_activity_auth_trade_card_idcard)?.text.toString()
        val creditCard = findCachedView<EditText>(R.id.id_activity_auth_trade_card_credit_card)?.text.toString()
        val phone = findCachedView<EditText>(R.id.id_activity_auth_trade_card_reserved_phone)?.text.toString()
        // The first failing check shows its toast and returns, so later fields are not checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(ContextHolder.getContext(), R.string.text_please_input_real_name)
            return
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(ContextHolder.getContext(), R.string.text_please_input_id_card)
            return
        }
        // Any result other than 0 from validateIdCard rejects the ID number.
        if (CollectionUtils.validateIdCard(idCard) != 0) {
            ToastUtils.show(ContextHolder.getContext(), R.string.text_please_input_correct_idcard)
            return
        }
        if (CollectionUtils.isEmpty(creditCard)) {
            ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_credit_card))
            return
        }
        if (CollectionUtils.isEmpty(phone)) {
            ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_reserved_phone))
            return
        }
        presenter?.submitAuth(name, idCard, creditCard, phone)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A different request code or a cancelled capture clears the path and skips recognition.
        if (requestCode != IMAGE_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            imagePath = ""
            return
        }
        try {
            // Scale the photo down and write it back before sending it for recognition
            val bitmap = BitmapUtils.decodeSampledBitmap(imagePath, 640, 960)
            // When saving the scaled image fails, the path is cleared and nothing is sent.
            if (!BitmapUtils.saveBitmap(bitmap, imagePath)) {
                imagePath = ""
                return
            }
            val file = File(imagePath)
            presenter?.recognizeBankCard(file)
        } catch (e: Exception) {
            imagePath = ""
        }
    }
}
