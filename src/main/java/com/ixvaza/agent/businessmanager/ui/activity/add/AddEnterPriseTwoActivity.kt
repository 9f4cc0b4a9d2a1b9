/*
 * Second step of adding an enterprise merchant: it reads the first step's extras, adapts the form
 * to merBusinessType, validates the input and hands it to
 * BusinessManagerPresenter.saveBusinessInfoFull. The presenter answers through showMessage, which
 * chooses the next screen either from the normal step order or, in repulse mode, from the rejected
 * steps still pending. Losing focus on the card-number field asks AuthPresenter for the card BIN,
 * and its showBankName callback fills in the bank name. The region picker stores the chosen
 * province, city and region in regionName and regionCode, which the save call then sends.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.businessmanager.view.MessageView
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.mine.presenter.AuthPresenter
import com.ixvaza.agent.mine.repository.bean.CardBin
import com.ixvaza.agent.mine.view.AuthView
import com.ixvaza.agent.uikit.widget.CityPickerDialog
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.bean.CityBean
import java.io.Serializable
import java.lang.ref.WeakReference

//第二步
class AddEnterPriseTwoActivity : BaseActivity(), MessageView, AuthView {
    private var merNo: String? = null
    private var name: String? = null
    private var idNumber: String? = null
    /**
     * Comma-joined province, city and region names. It stays null until a region is picked in
     * chooseRegion.
     */
    private var regionName: String? = null
    /**
     * Comma-joined codes in the same order as regionName. It is also null until a region is
     * picked.
     */
    private var regionCode: String? = null
    private var businessManagerPresenter: BusinessManagerPresenter? = null
    private var authPresenter: AuthPresenter? = null

    /**
     * When true, this screen resubmits a rejected application, and showMessage routes only to the
     * steps that still need correcting.
     */
    private var isRepulseCause: Boolean = false
    private var repulseStatus: String? = null
    private var merPictureStatus: String? = null

    /**
     * Business type code: 1, 2 or any other value. It drives the label, the visible fields and
     * which checks submitInfo applies.
     */
    private var merBusinessType: Int? = 0
    private var merType: String? = "0"

    override fun getLayoutId(): Int {
        return R.layout.activity_add_enterprise_two
    }

    override fun initView() {
        setCenterTitle(R.string.text_enterprise_base_info)
        showBackButton(R.drawable.icon_nav_back)
        // A missing extra yields 0, which takes the public-account path in both when blocks below.
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
        isRepulseCause = intent.getBooleanExtra("isRepulseCause", false)
        repulseStatus = intent.getStringExtra("repulseStatus")
        merPictureStatus = intent.getStringExtra("merPictureStatus")
        merNo = intent.getStringExtra("merNo")
        name = intent.getStringExtra("name")
        // getStringExtra returns null when the extra is absent, which replaces the "0" default
        // above.
        merType = intent.getStringExtra("merType")
        idNumber = intent.getStringExtra("idNumber")

        val content: String
        // Maps 1 to the private legal-person label, 2 to the private label, and every other value
        // to the public label.
        when (merBusinessType) {
            1 -> {
                content = resources.getString(R.string.text_enterprise_business_of_the_private_legal_person)
            }
            2 -> {
                content = resources.getString(R.string.text_enterprise_business_of_the_private)
            }
            else -> {
                content = resources.getString(R.string.text_enterprise_business_of_the_public)
            }
        }
        findViewById<TextView>(R.id.id_activity_add_enter_account_type)?.text = content

        // Type 1 shows the passed name and ID number read-only. Type 0 hides the ID layout and
        // shows the region and subbranch rows. Type 2 and other values only set hints on editable
        // fields.
        when (merBusinessType) {
            1 -> {
                findViewById<EditText>(R.id.id_activity_add_enter_name)?.setText(name)
                findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setText(idNumber)
                findViewById<EditText>(R.id.id_activity_add_enter_name)?.isEnabled = false
                findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.isEnabled = false
            }
            0 -> {//对公
                findViewById<EditText>(R.id.id_activity_add_enter_name)?.setHint(R.string.text_please_input_add_enter_name)
                findViewById<LinearLayout>(R.id.id_activity_add_enter_idcard_layout)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.id_activity_add_enter_addrsss_switch_layout)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.id_activity_add_enter_opening_subbranch_layout)?.visibility = View.VISIBLE
            }
            else -> {
                findViewById<EditText>(R.id.id_activity_add_enter_name)?.setHint(R.string.text_please_input_add_enter_name)
                findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setHint(R.string.text_please_input_add_enter_idcard)
            }
        }
    }

    override fun initData() {
        findViewById<Button>(R.id.id_activity_add_enter_two_button)?.setOnClickListener {
            submitInfo()
        }
        // The BIN lookup runs only when the card field loses focus, so the bank name is filled
        // after the user leaves the field, not on every keystroke.
        findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val cardId =
                    findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.text?.toString()
                // An empty card number skips the lookup, so no request is sent for a blank field.
                if (CollectionUtils.isEmpty(cardId)) return@setOnFocusChangeListener
                getAuthPresenter()?.queryCardBin(
                    findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.text?.toString()
                        ?: ""
                )
            }
        }

        findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.setOnClickListener {
            chooseRegion()
        }
    }

    override fun initListener() {
        // Each presenter gets this activity as its view through a WeakReference, so it does not
        // hold the activity strongly.
        businessManagerPresenter = BusinessManagerPresenter(this, WeakReference(this))
        authPresenter = AuthPresenter(this, WeakReference(this))
        // Registering both presenters as lifecycle observers ties them to this activity's
        // lifecycle.
        lifecycle.addObserver(businessManagerPresenter!!)
        lifecycle.addObserver(authPresenter!!)
    }

    fun getAuthPresenter(): AuthPresenter? {
        return authPresenter
    }

    fun setRegionName(regionName: String?) {
        this.regionName = regionName
    }

    fun setRegionCode(regionCode: String?) {
        this.regionCode = regionCode
    }

    /**
     * Called when the save succeeds. The message is forwarded as merNo to the next step. In
     * repulse mode, this step's code "2" is removed from the pending steps that
     * getRepulseCauseStup derives from repulseStatus. For example, ["2","3"] becomes ["3"], which
     * opens AddEnterPriseFiveActivity. An empty list ends the flow with a success toast. Any other
     * first code, or a null list, just finishes.
     */
    override fun showMessage(message: String?) {
        if (isRepulseCause) {
            val listResult = BusinessInfo().getRepulseCauseStup(repulseStatus)
            listResult?.remove("2")
            if (listResult?.size == 0) {
                ToastUtils.showLong(this@AddEnterPriseTwoActivity, R.string.text_commit_success)
                finish()
            } else {
                when (listResult?.get(0)) {
                    "3" -> {
                        var intentBank = Intent(this@AddEnterPriseTwoActivity, AddEnterPriseFiveActivity::class.java)
                        intentBank.putExtra("merNo", message)
                        intentBank.putExtra("name", name)
                        intentBank.putExtra("merType", merType)
                        intentBank.putExtra("idNumber", idNumber)
                        intentBank.putExtra("repulseStatus", repulseStatus)
                        intentBank.putExtra("merPictureStatus", merPictureStatus)
                        intentBank.putExtra("isRepulseCause", isRepulseCause)
                        startActivity(intentBank)
                        finish()
                    }
                    else -> {
                        finish()
                    }
                }
            }
        } else {
            // The normal flow always continues to step three, carrying the type, the new merchant
            // number and the identity extras.
            var intentBank = Intent(this@AddEnterPriseTwoActivity, AddEnterPriseThreeActivity::class.java)
            intentBank.putExtra("merBusinessType", merBusinessType as Serializable?)
            intentBank.putExtra("merNo", message)
            intentBank.putExtra("name", name)
            intentBank.putExtra("idNumber", idNumber)
            intentBank.putExtra("merType", merType)
            startActivity(intentBank)
            finish()
        }
    }

    /**
     * Checks run in a fixed order, and the first failing check shows one toast and stops. Only
     * when every check passes is the save request sent.
     */
    private fun submitInfo(){
        val name = findViewById<EditText>(R.id.id_activity_add_enter_name)?.text?.toString()
        val idCard = findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.text?.toString()
        val cardNum = findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.text?.toString()
        val bankName = findViewById<EditText>(R.id.id_activity_add_enter_subordinate_banks)?.text?.toString()
        val phoneNum = findViewById<EditText>(R.id.id_activity_add_enter_reserved_phone)?.text?.toString()
        val branch = findViewById<EditText>(R.id.id_activity_add_enter_opening_subbranch)?.text?.toString()
        val systemNum = findViewById<EditText>(R.id.id_activity_add_enter_pay_system_num)?.text?.toString()

        //校验
        when {
            // The name is required only for types 2 and 0, because type 1 arrives prefilled and
            // locked.
            CollectionUtils.isEmpty(name) && (merBusinessType == 2 || merBusinessType == 0) -> {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_add_enter_name)
                return
            }
            CollectionUtils.isEmpty(idCard) && merBusinessType == 2 -> {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_add_enter_idcard)
                return
            }
        }
        //校验身份证号码
        if (merBusinessType == 2) {
            var setting = SettingStorage.LoginStorage.getRestrictedIdPrefixes()
            if (setting != "") {
                val split = setting?.split(",")
                for (i in split!!.indices) {
                    var isIdCard2 = idCard?.take(split!![i].length)
                    if (isIdCard2 == split!![i]) {
                        ToastUtils.showLong(ContextHolder.getContext(), R.string.error_message)
                        return
                    }
                }
            }
        }
        when {
            CollectionUtils.isEmpty(cardNum) -> {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_card_num)
            }
            CollectionUtils.isEmpty(bankName) -> {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_subordinate_banks)
            }
            // The region check reads the picker's displayed text, not regionCode.
            CollectionUtils.isEmpty(findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.text?.toString()) && merBusinessType == 0 -> {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_bank_region)
            }
            CollectionUtils.isEmpty(branch) && merBusinessType == 0 -> {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_subbranch)
            }
            CollectionUtils.isEmpty(systemNum) && merBusinessType == 0 -> {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_pay_system_num)
            }
            CollectionUtils.isEmpty(phoneNum) -> {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_bank_reserved_phone)
            }
            else -> {
                // regionName and regionCode are sent as they stand, so they are null for any type
                // where no region was picked.
                businessManagerPresenter?.saveBusinessInfoFull(merNo, merBusinessType, name, idCard, cardNum, bankName, regionName, regionCode, branch, systemNum, phoneNum, isRepulseCause)
            }
        }
    }

    /**
     * AuthPresenter calls this after queryCardBin. A null CardBin sets a null text on the
     * bank-name field.
     */
    override fun showBankName(cardBin: CardBin?) {
        findViewById<EditText>(R.id.id_activity_add_enter_subordinate_banks)?.setText(cardBin?.bankname)
    }

    /**
     * If no city list is cached yet, the areas are fetched first, and the callback re-enters this
     * method to open the picker once the fetch returns.
     */
    private fun chooseRegion() {
        if (CollectionUtils.isEmpty(AppSettings.getCityList())) {
            RequestHelper.fetchAreas(this, object : ObjectCallback {
                override fun onResult(props: Any?) {
                    chooseRegion()
                }
            })
            return
        }
        var title = resources.getString(R.string.text_choice_region)
        val picker = CityPickerDialog(this, title).setOnCitySelectedListener(object : CityPickerDialog.CityPickerListener {
            override fun onCitySelected(province: CityBean?, city: CityBean?, region: CityBean?) {
                // The stored values are comma-joined, for example "P,C,R". The label below shows
                // the same names concatenated with no separator.
                setRegionName(province?.name + "," + city?.name + "," + region?.name)
                setRegionCode(province?.code + "," + city?.code + "," + region?.code)
                findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.text = province?.name + city?.name + region?.name
            }
        })
        picker.setCityList(AppSettings.getCityList()).show()
    }
}
