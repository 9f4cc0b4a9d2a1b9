/*
 * Runs the fourth step of adding a personal merchant. It reads the merchant number, cardholder
 * name, ID number and merchant type from the launching intent and shows the name and ID. The user
 * then picks a rate template and, for merchant type "5", a fee template, scans a device code, and
 * enters a credit card and a reserved phone. The picked templates come back through
 * onActivityResult and are kept in rateMould and feeRateMould, while a scanned code is written
 * into the device field. submit checks these values and passes them to BusinessManagerPresenter,
 * which reports success through onLoaded.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.ui.activity.AuthBaseActivity
import com.ixvaza.agent.businessmanager.view.LoadCallback
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.agent.ratemould.repository.bean.RateMould
import com.ixvaza.agent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.agent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

class AddPersonalFourActivity : AuthBaseActivity(), LoadCallback {

    override fun getStep(): Int {
        return 4
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_personal_four
    }

    private var presenter: BusinessManagerPresenter? = null
    private var merNo: String? = null
    private var cardholderName: String? = null
    /**
     * Only "0" and "5" change behaviour here. Any other value sends no modeltype to the rate list
     * and leaves the surcharge row at its layout default.
     */
    var merType: String? = null
        private set
    private var idNumber: String? = null

    override fun setupViews() {
        // The extras are read under the keys "merNo", "name", "idNumber" and "merType". A missing
        // extra leaves its field null.
        merNo = intent.getStringExtra("merNo")
        cardholderName = intent.getStringExtra("name")
        idNumber = intent.getStringExtra("idNumber")
        merType = intent.getStringExtra("merType")
        findViewById<TextView>(R.id.id_activity_add_personal_cardholder_name)?.text = cardholderName
        findViewById<TextView>(R.id.id_activity_add_personal_cardholder_idcard)?.text = idNumber
    }

    override fun loadData() {

        findViewById<Button>(R.id.id_activity_add_personal_four_button)?.setOnClickListener {
            submit()
        }

        findViewById<TextView>(R.id.id_activity_add_personal_surcharge)?.setOnClickListener {
            // Both surcharge views open the same fee template list under requestCodeFee, and
            // onActivityResult stores the chosen template.
            openActivityForResult(FeeRateMouldActivity::class.java, requestCodeFee)
        }
        findViewById<TextView>(R.id.id_activity_add_personal_surcharge_find)?.setOnClickListener {
            openActivityForResult(FeeRateMouldActivity::class.java, requestCodeFee)
        }

        findViewById<ImageView>(R.id.id_activity_add_personal_bind_device_scan_code)?.setOnClickListener {
            // If checkPermissions fails, only a toast is shown and no scan starts.
            if (checkPermissions()) {
                val intent = Intent(this, CaptureActivity::class.java)
                startActivityForResult(intent, requestCodeScan)
            } else {
                ToastUtils.showText(ContextHolder.getContext(), getString(R.string.text_please_open_camera_power))
            }
        }
        findViewById<TextView>(R.id.id_activity_add_personal_rate)?.setOnClickListener {
            val intent = Intent(this, RateMouldActivity::class.java)
            // Merchant type "0" asks the rate list for modeltype "3", and type "5" asks for "4".
            // The second rate view repeats this exactly, so a change to one should be made to
            // both.
            if (merType == "0") {
                intent.putExtra("modeltype", "3")
            } else if (merType == "5") {
                intent.putExtra("modeltype", "4")
            }
            launchForResult(intent, requestCodeRate)
        }
        findViewById<TextView>(R.id.id_activity_add_personal_rate_find)?.setOnClickListener {
            val intent = Intent(this, RateMouldActivity::class.java)
            if (merType == "0") {
                intent.putExtra("modeltype", "3")
            } else if (merType == "5") {
                intent.putExtra("modeltype", "4")
            }
            launchForResult(intent, requestCodeRate)
        }
    }

    override fun bindEvents() {
        // The presenter gets this activity as its context and, through a WeakReference, as its
        // LoadCallback. It also observes the activity lifecycle. submit does nothing while
        // presenter is still null.
        presenter = BusinessManagerPresenter(this, WeakReference(this)).also {
            lifecycle.addObserver(it)
        }
        // This relies on merType already having been read from the intent. For example, type "0"
        // hides the surcharge row, so the user cannot pick a fee template.
        if (merType == "0") {
            findViewById<RelativeLayout>(R.id.id_activity_add_personal_surcharge_rl)?.visibility = View.GONE
        } else if (merType == "5") {
            findViewById<RelativeLayout>(R.id.id_activity_add_personal_surcharge_rl)?.visibility = View.VISIBLE
        }
    }

    /**
     * These request codes tell the three results apart in onActivityResult, so they must stay
     * distinct.
     */
    val requestCodeScan = 100
    val requestCodeRate = 1
    val requestCodeFee = 2

    private var rateMould: RateMould? = null
    private var feeRateMould: FeeRateMould? = null


    fun submit() {
        val bindDevice = findViewById<EditText>(R.id.id_activity_add_personal_bind_device)?.text?.toString()
        val creditCard = findViewById<EditText>(R.id.id_activity_add_personal_credit_card)?.text?.toString()
        val reservedPhone = findViewById<EditText>(R.id.id_activity_add_personal_reserved_phone)?.text?.toString()
        // Checks run in a fixed order, and the first failure shows a toast and stops: rate
        // template, then the fee template (only for type "5"), device, card and phone. For
        // example, type "0" with no fee template goes straight on to the device check.
        if (CollectionUtils.isEmpty(rateMould?.id)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_rate_mould)
            return
        }
        if (merType == "5") {
            if (CollectionUtils.isEmpty(feeRateMould?.id)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_fee_rate_mould)
                return
            }
        }
        if (CollectionUtils.isEmpty(bindDevice)) {
            ToastUtils.makeToastText(ContextHolder.getContext(), getString(R.string.text_please_scan_device_num), Toast.LENGTH_LONG).show()
            return
        }

        if (CollectionUtils.isEmpty(creditCard)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_credit_card)
            return
        }

        if (CollectionUtils.isEmpty(reservedPhone)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.login_account_hint)
            return
        }
        // For type "0" the fee id is usually null, because the surcharge row is hidden.
        presenter?.submitPersonalFourInfo(merNo, feeRateMould?.id, rateMould?.id, bindDevice, creditCard, reservedPhone, merType)
    }

    override fun onLoaded() {
        // Success closes this step with a toast and finish.
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_add_business_success)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            requestCodeScan -> {
                // Scan result: type 1 carries the decoded text, type 2 means decoding failed
                val extras = intent?.getExtras()
                // The scan branch ignores resultCode. An intent with no extras, or with any other
                // result_type, leaves the device field unchanged.
                if (extras != null && extras!!.getInt("result_type") == 1) {
                    val result = extras!!.getString("result_string")
                    findViewById<EditText>(R.id.id_activity_add_personal_bind_device)?.setText(result)
                } else if (extras != null && extras!!.getInt("result_type") == 2) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), getString(R.string.text_analytic_qr_code_fail), Toast.LENGTH_LONG).show()
                }
            }
            // Only RESULT_OK is accepted, so a cancelled pick keeps the template chosen earlier,
            // and the view then shows that template's modelname.
            requestCodeRate -> if (resultCode == Activity.RESULT_OK) {
                rateMould = intent?.getSerializableExtra("data") as RateMould
                findViewById<TextView>(R.id.id_activity_add_personal_rate)?.setText(rateMould?.modelname)
            }
            requestCodeFee -> if (resultCode == Activity.RESULT_OK) {
                // The fee template is kept for submit, which requires its id only when merType is
                // "5".
                feeRateMould = intent?.getSerializableExtra("data") as FeeRateMould
                findViewById<TextView>(R.id.id_activity_add_personal_surcharge)?.setText(feeRateMould?.modelname)
            }
        }

    }
}
