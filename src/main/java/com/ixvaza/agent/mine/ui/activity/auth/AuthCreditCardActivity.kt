/*
 * Lets the user enter cardholder and credit card details, fill the card number by photographing
 * the card, and submit them through AuthPresenter. Each camera tap picks a new file path, and
 * onActivityResult shrinks the saved photo and hands it to the presenter for recognition. The
 * presenter reports back through fillCardNumber, showCountdown, resetSendCodeButton and
 * onAddCardSuccess. The "isSendCode" extra decides both whether the SMS code row is shown and
 * whether an empty code blocks submission. Every presenter call goes through a null-safe call, so
 * nothing is sent until initListener has created the presenter.
 */
package com.ixvaza.agent.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppConfig
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.BitmapUtils
import com.ixvaza.agent.component.util.CameraUtils
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.mine.presenter.AuthPresenter
import com.ixvaza.agent.mine.view.AuthCardView
import com.ixvaza.agent.mine.view.AuthView2
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.io.File
import java.lang.ref.WeakReference

class AuthCreditCardActivity : BaseActivity(), AuthCardView, AuthView2 {

    /**
     * Outside code can read it but only this class assigns it; it stays null until initListener
     * runs.
     */
    var presenter: AuthPresenter? = null
        private set
    /**
     * Set to a new path on each scan tap and reset to "" when the camera result is cancelled or
     * processing fails.
     */
    private var cardImagePath: String? = null
    /**
     * Read once from the "isSendCode" extra, defaulting to false when the extra is absent.
     */
    private var sendCodeRequired: Boolean = false
    /**
     * The "" default is replaced in initView by getStringExtra, which yields null when the "merno"
     * extra is missing.
     */
    private var merNo: String? = ""
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Passed to the camera launch and matched in onActivityResult to recognise that result.
     */
    val IMAGE_REQUEST_CODE = 0x01
    override fun getLayoutId(): Int = R.layout.activity_auth_credit_card

    /** Looks a view up by id once and keeps it for later calls. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A stored null counts as a miss, so an id that was not found is looked up again on the
        // next call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        // The cast is unchecked here, so a wrong type argument fails where the caller uses the
        // view, not inside this method.
        return view as T?
    }

    override fun showCountdown(seconds: Long) {
        // Clears the background, greys the text, shows the seconds left and disables the button;
        // resetSendCodeButton reverses each of these steps.
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)!!.background = null
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.text = getString(R.string.text_get_verify_code_count, "$seconds")
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.isEnabled = false
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.isClickable = false
    }

    fun setCardImagePath(path: String) {
        this.cardImagePath = path
    }

    override fun fillCardNumber(map: MutableMap<Any, Any>?) {
        // Returns early and leaves the field as it was when the map is null or has no "CardNum"
        // entry; any value type is shown through toString.
        val cardNum = map?.get("CardNum") ?: return
        findCachedView<EditText>(R.id.id_activity_auth_credit_card)?.setText(cardNum.toString())
    }

    override fun initView() {
        setPageTitle(R.string.text_auth_credit_card)
        showBackButton(R.drawable.icon_nav_back)

        sendCodeRequired = intent.getBooleanExtra("isSendCode", false)
        merNo = intent.getStringExtra("merno")
        // The layout is visible only when the extra was true.
        findCachedView<LinearLayout>(R.id.id_activity_auth_send_code_layout)?.visibility = if (!sendCodeRequired) View.GONE else View.VISIBLE
    }

    override fun initData() {
        findCachedView<ImageView>(R.id.id_activity_auth_scan_code)?.setOnClickListener {
            // The current time makes each tap use a new file name, for example 12345 gives
            // "yz_12345.jpg".
            val fileName = String.format("yz_%d.jpg", System.currentTimeMillis())
            val file = File(AppConfig.storageDir, fileName)
            // The path is stored before the permission check, so it is set even when the camera
            // does not open.
            setCardImagePath(file.path)
            if (checkPermissions()) {
                CameraUtils.openCamera(this, AppConfig.storageDir, fileName, IMAGE_REQUEST_CODE)
            } else {
                ToastUtils.showLong(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power))
            }
        }
        findCachedView<Button>(R.id.id_activity_auth_credit_card_button)?.setOnClickListener{
            checkAndSubmit()
        }
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.setOnClickListener {
            val phone = findCachedView<EditText>(R.id.id_activity_auth_reserved_phone)?.text.toString()
            if (CollectionUtils.isEmpty(phone)) {
                ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_reserved_phone))
                return@setOnClickListener
            }
            // The phone text is passed along with the number 3 as is.
            presenter?.sendSmsCode(phone, 3)
        }
    }

    override fun initListener() {
        // Registering the presenter as a lifecycle observer ties it to this activity's lifecycle.
        presenter = AuthPresenter(this, WeakReference(this as AuthCardView), WeakReference(this as AuthView2))
        this.lifecycle.addObserver(presenter!!)
    }

    override fun onAddCardSuccess() {
        // Posts value 1 under "add_card_success", whereas the trade card screen posts 2 under the
        // same tag.
        RxBus.getDefault().post("add_card_success", 1)
        finish()
    }

    override fun resetSendCodeButton() {
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)!!.background = resources.getDrawable(R.drawable.shape_round_btn_theme_r5)
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.text = getString(R.string.text_send_sms)
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.isEnabled = true
        findCachedView<TextView>(R.id.id_activity_auth_card_send_code)?.isClickable = true
    }

    private fun checkAndSubmit() {
        val name = findCachedView<TextView>(R.id.id_activity_auth_cardholder_name)?.text.toString()
        val idCard = findCachedView<TextView>(R.id.id_activity_auth_cardholder_idcard)?.text.toString()
        val creditCard = findCachedView<EditText>(R.id.id_activity_auth_credit_card)?.text.toString()
        val phone = findCachedView<EditText>(R.id.id_activity_auth_reserved_phone)?.text.toString()
        val code = findCachedView<EditText>(R.id.id_activity_auth_card_code)?.text.toString()
        // Fields are checked in order, and the first empty one shows its toast and stops, so only
        // one message appears per tap.
        if (CollectionUtils.isEmpty(name)) {
            ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_real_name))
            return
        }
        if (CollectionUtils.isEmpty(idCard)) {
            ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_id_card))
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
        // The SMS code is only required when the code layout is shown
        if (CollectionUtils.isEmpty(code) && sendCodeRequired) {
            ToastUtils.showLong(ContextHolder.getContext(), resources.getString(R.string.text_please_input_sms_code))
            return
        }
        // merNo may be null here if the intent had no "merno" extra.
        presenter?.submitAuthWithDocs(name, idCard, creditCard, phone, code, merNo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any other request code or a cancelled capture drops the stored path.
        if (requestCode != IMAGE_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            cardImagePath = ""
            return
        }
        try {
            // Scale the photo down and write it back before sending it for recognition
            val bitmap = BitmapUtils.decodeSampledBitmap(cardImagePath, 640, 960)
            // When the scaled image cannot be saved, the path is cleared and no recognition
            // request is made.
            if (!BitmapUtils.saveBitmap(bitmap, cardImagePath)) {
                cardImagePath = ""
                return
            }
            val file = File(cardImagePath)
            presenter?.recognizeBankCard(file)
        } catch (e: Exception) {
            cardImagePath = ""
        }
    }
}
