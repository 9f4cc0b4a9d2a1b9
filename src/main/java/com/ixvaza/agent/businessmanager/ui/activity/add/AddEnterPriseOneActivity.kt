/*
 * Collects the first page of an enterprise merchant application: licence data, legal
 * representative, business hours, region, MCC category and contacts. initView reads the intent
 * extras and builds the pickers, initListener creates the presenter and registers it with the
 * lifecycle, and initData wires each field to a picker, the region dialog, the MCC screen or the
 * lookup by social credit code. submit reads every view, maps the chosen labels to numeric codes,
 * validates in a fixed order and passes everything to the presenter. As a BusinessClearCallback,
 * the activity fills the form in showClearResult and picks the next screen in showClearInfo.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.businessmanager.repository.bean.LifeMccList
import com.ixvaza.agent.businessmanager.repository.bean.response.BusinessClrlesResult
import com.ixvaza.agent.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.agent.businessmanager.view.BusinessClearCallback
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.ActivityStack
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.uikit.widget.CityPickerDialog
import com.ixvaza.agent.uikit.widget.DateUtils
import com.ixvaza.agent.uikit.widget.DatePickerDialog
import com.ixvaza.agent.uikit.widget.OptionsPicker
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.bean.CityBean
import com.ixvaza.agent.uikit.widget.bean.PickerOption
import java.lang.ref.WeakReference
import java.util.Date

/**
 *商户信息一级页面
 */
class AddEnterPriseOneActivity : BaseActivity(),BusinessClearCallback{

    //商户业务参谋
    var presenter: BusinessManagerPresenter?= null
        /**
         * Assigned only in initListener. Until then every presenter?. call in this class, the
         * lookup and submit included, does nothing.
         */
        private set
    //MCC
    private var mccList: LifeMccList? = null

    /**
     * All three pickers are created in initView and reused. Each show call replaces their
     * listener, so a selection always goes to the view that opened the picker most recently.
     */
    private var optionPicker: OptionsPicker? = null            // 简易选择器
    private var datePicker: DatePickerDialog? = null           // 日期选择器
    /**
     * Configured in initView to show only the hour and minute columns. Used for the business start
     * and stop hours, formatted as HH:mm.
     */
    private var hourMinutePicker: DatePickerDialog? = null     // 日期选择器

    //商户业务类型
    private var businessType: Int = 0
    /**
     * 商户所在地域
     */
    private var regionName: String? = null
    /**
     * 商户所在地域编码
     */
    private var regionCode: String? = null

    /**
     * 商户类型
     */
    private var merType: String? = null
    /**
     * 商户编号
     */
    private var merNo: String? = null
    /**
     * 是否驳回原因进来
     */
    private var isRepulseCause: Boolean = false
    /**
     * 审核信息
     */
    private var repulseStatus: String? = null
    /**
     * 商户图片审核结果
     */
    private var merPictureStatus: String? = null

    /**
     * MCC返回
     */
    val mccRequestCode: Int = 1

    /**
     * Shared by every showOptionPicker call and cleared at the start of each one, so it only ever
     * holds the options of the field being edited.
     */
    private val options: MutableList<PickerOption> = ArrayList()           // 数据列表

    /**
     * Fills the shared options list according to which field was tapped, then shows the one
     * OptionsPicker. The chosen text is written back into that same field.
     */
    private fun showOptionPicker(view: TextView?) {
        // Hides the soft keyboard first so that it does not cover the picker. A null focus token
        // passes null, and the call still returns.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        options.clear()

        // The field is identified by comparing it against findViewById results. A view that
        // matches none of the three branches leaves the list empty, and the picker is shown with
        // no options.
        if (view == findViewById(R.id.id_activity_add_enterprise_certificates_type) as TextView?) {
            options.add(PickerOption(resources.getString(R.string.text_identity_card)))
        }else if (view == findViewById(R.id.id_activity_add_enterprise_business_type) as TextView?) {
            options.add(PickerOption(resources.getString(R.string.text_standard_class)))
            options.add(PickerOption(resources.getString(R.string.text_discount_class)))
            options.add(PickerOption(resources.getString(R.string.text_reduction_class)))
        }else if (view == findViewById(R.id.id_activity_add_enterprise_settle_cycle) as TextView?) {
            options.add(PickerOption(resources.getString(R.string.text_settle_cycle_t1)))
            // The D0 option is offered only when the intent supplied a non-zero merBusinessType.
            // When merBusinessType is 0, T1 is the only choice, and submit then maps the cycle to
            // 0.
            if (businessType != 0) {

                options.add(PickerOption(resources.getString(R.string.text_settle_cycle_d0)))
            }
        }
        optionPicker?.setOptions(options)
        // The listener captures this call's view. A later call replaces it, so there is no stale
        // reference to an earlier field.
        optionPicker?.setListener(object :OptionsPicker.OnOptionsSelectListener{
            override fun onOptionsSelected(v: String?, x: String?, y: String?) {
                view?.text = v
            }
        })

        optionPicker?.show()
    }

    /**
     * isTime selects the hour-minute picker and the HH:mm format. Otherwise the date picker and
     * DateUtils.formatDate are used. The tapped view supplies the starting value and receives the
     * formatted result.
     */
    private fun showDateTimePicker(view: TextView?, isTime: Boolean) {
        if (isTime) {
            var strs=view?.text?.toString()
            // Seeds the picker from the field's current text only when it is non-empty and does
            // not contain 时间, such as a hint label. If that check fails, the picker keeps whatever
            // date it last held.
            if(!CollectionUtils.isEmpty(strs)){
                if(!(view?.text?.toString()?:"").contains("时间")){
                    hourMinutePicker?.setDate(DateUtils.parseTimeCalendar(view?.text?.toString()))
                }
            }
            hourMinutePicker?.setListener(object : DatePickerDialog.OnDateSelectedListener {
                override fun onDateSelected(date: Date?, view2: View?) {
                    view?.text = DateUtils.formatDateWith(date, "HH:mm")
                }
            })
            hourMinutePicker?.show()
        } else {

            // Same seeding rule as the time branch, but the text is parsed with
            // DateUtils.parseCalendar for a full date.
            var str=view?.text?.toString()
            if(!CollectionUtils.isEmpty(str)){
                if(!(view?.text?.toString()?:"").contains("时间")){
                datePicker?.setDate(DateUtils.parseCalendar(view?.text?.toString()))
                }
            }
            datePicker?.setListener(object : DatePickerDialog.OnDateSelectedListener {
                override fun onDateSelected(date: Date?, view2: View?) {
                    view?.text = DateUtils.formatDate(date)
                }
            })
            datePicker?.show()
        }
    }

    /**
     * Opens the province, city and county dialog when AppSettings already holds a city list. If
     * the list is empty, it requests the areas and calls itself again from the callback. The retry
     * fetches again while the list stays empty.
     */
    private fun openRegionPicker() {
        if (CollectionUtils.isEmpty(AppSettings.getCityList())) {
            RequestHelper.fetchAreas(this, object : ObjectCallback {
                override fun onResult(value: Any?) {
                    openRegionPicker()
                }
            })

            // Returns so that no dialog opens with an empty list. The retry happens only from the
            // fetch callback.
            return
        }

        val title = resources.getString(R.string.text_choice_region)
        CityPickerDialog(this, title)
                .setListener(object : CityPickerDialog.CityPickerListener {
                    override fun onCitySelected(province: CityBean?, city: CityBean?, county: CityBean?) {
                        // Stores comma-separated names and codes for submit, for example names
                        // "A,B,C" and codes "1,2,3". The visible text is the same names joined
                        // with no separator ("ABC").
                        setRegionName(province?.name + "," + city?.name + "," + county?.name)
                        setRegionCode(province?.code.toString() + "," + city?.code + "," + county?.code)
                        val region_name = findViewById(R.id.id_activity_add_enterprise_business_regist_region) as TextView?
                        region_name?.text = (province?.name.toString() + "" + city?.name
                                + "" + county?.name)
                    }
                }).setCityList(AppSettings.getCityList()).show()

    }


    /**
     * Gives BaseActivity the layout to inflate. Every findViewById id used in this class is looked
     * up in this layout.
     */
    public override fun getLayoutId(): Int {
        return R.layout.activity_add_enterprise_one
    }

    /**
     * Copies the lookup result into the licence fields: credit code, term dates, full name, legal
     * representative, capital, establish date and address. A null result sets each field to empty
     * text, and fields that the result lacks are left as they were.
     */
    override fun showClearResult(resultTypeBean: BusinessClrlesResult?){

        (findViewById(R.id.id_activity_add_enterprise_social_code) as EditText?)?.setText(resultTypeBean?.creditCode)
        (findViewById(R.id.id_activity_add_enterprise_valid_start_time) as TextView?)?.setText(resultTypeBean?.businessTermFrom)
        (findViewById(R.id.id_activity_add_enterprise_valid_stop_time) as TextView?)?.setText(resultTypeBean?.businessTermTo)
        (findViewById(R.id.id_activity_add_enterprise_business_full_name) as EditText?)?.setText(resultTypeBean?.entName)
        (findViewById(R.id.id_activity_add_enterprise_legal_representative_name) as EditText?)?.setText(resultTypeBean?.legalName)
        (findViewById(R.id.id_activity_add_enterprise_register_funds) as EditText?)?.setText(resultTypeBean?.regCapital)
        (findViewById(R.id.id_activity_add_enterprise_establish_hours) as TextView?)?.setText(resultTypeBean?.establishDate)
        (findViewById(R.id.id_activity_add_enterprise_business_register_address) as EditText?)?.setText(resultTypeBean?.entAddress)

    }

    /**
     * Decides where to go after a save. Outside the rejection flow it always opens
     * AddEnterPriseTwoActivity. Inside it, the next screen depends on the rejected steps that
     * remain. Each branch ends with finish().
     */
    override fun showClearInfo(recordId: Int?, merchantNo: String?, name: String?, idNumber: String?){

        if(isRepulseCause){

            // The repulseStatus codes are turned into a collection of step codes. "1" is removed
            // because it is the step shown on this page.
            val repulseCause = BusinessInfo().getRepulseCauseStup(repulseStatus)
            repulseCause?.remove("1")

            // No step is left, so only a success toast is shown, and the finish() after the
            // if/else closes the page. A null collection does not take this branch. It reaches the
            // when as null and finishes there.
            if(repulseCause!=null&&repulseCause.size==0){
                ToastUtils.showLong(this,R.string.text_commit_success)

            }else{

                // The first remaining code picks the next page: "2" opens AddEnterPriseTwoActivity
                // and "3" opens AddEnterPriseFiveActivity. Any other code, or null, finishes this
                // page without navigating.
                val castActivity = when (repulseCause?.get(0)) {
                    "2" ->
                        AddEnterPriseTwoActivity::class.java
                    "3" ->
                        AddEnterPriseFiveActivity::class.java
                    else ->
                        return finish()

                }
                val intent = Intent(this, castActivity)


                // Rebuilds repulseStatus from the codes that remain, without "1". For example,
                // ["2","3"] becomes ",2,3", and removing the commas gives "23", which is passed to
                // the next page.
                val stringBuilder = StringBuffer()
                repulseCause?.forEach {
                    stringBuilder.append("," + it)
                }
                //将审核信息进行封装
                repulseStatus = stringBuilder.toString().replace(",", "")

                // The rejection flow forwards the picture status and the isRepulseCause flag but
                // not merBusinessType. The normal flow below does the opposite.
                intent.putExtra("merNo", merchantNo)
                intent.putExtra("name", name)
                intent.putExtra("idNumber", idNumber)
                intent.putExtra("merType", merType)
                intent.putExtra("repulseStatus", repulseStatus)
                intent.putExtra("merPictureStatus", merPictureStatus)
                intent.putExtra("isRepulseCause", isRepulseCause)
                startActivity(intent)
                finish()
                return
            }
        }else{
            // Closes ChoiceEnterpriseTypeActivity from the activity stack so that back navigation
            // does not return to the type choice.
            ActivityStack.getInstance().finishActivity(ChoiceEnterpriseTypeActivity::class.java)
            val intent = Intent(this, AddEnterPriseTwoActivity::class.java)
            intent.putExtra("merBusinessType", businessType)
            intent.putExtra("merNo", merchantNo)
            intent.putExtra("name", name)
            intent.putExtra("merType", merType)
            intent.putExtra("idNumber", idNumber)
            startActivity(intent)
        }
        finish()
    }



    fun setRegionName(regionName: String?) {
        this.regionName = regionName
    }

    /**
     * Loads all intent state before the pickers are built. isRepulseCause and repulseStatus
     * control the branch in showClearInfo. merNo and merType go unchanged to the presenter.
     */
    public override fun initView() {
        setTitleText(R.string.text_enterprise_base_info)
        showBackButton(R.drawable.icon_nav_back)

        businessType = getIntent().getIntExtra("merBusinessType", 0)
        isRepulseCause=getIntent().getBooleanExtra("isRepulseCause",false)
        merNo= getIntent().getStringExtra("merNo")
        repulseStatus = getIntent().getStringExtra("repulseStatus")
        merPictureStatus = getIntent().getStringExtra("merPictureStatus")

        merType = getIntent().getStringExtra("merType")
        optionPicker = OptionsPicker(this,false)
        datePicker = DatePickerDialog(this)
        // 显示时和分
        hourMinutePicker = DatePickerDialog(this, booleanArrayOf(false, false, false, true, true, false), arrayOf("", "", "", "时", "分", ""))

    }

    fun setRegionCode(regionCode: String?) {
        this.regionCode = regionCode
    }

    /**
     * Attaches click handlers to each input. Most handlers look their view up again by id instead
     * of using the captured local.
     */
    public override fun initData() {
        //查询
        val info_query = findViewById(R.id.id_activity_add_enterprise_business_info_query) as TextView?
        info_query?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                    // The lookup needs a non-empty social code. Otherwise a toast is shown and no
                    // request is made.
                    var codes: String? = (findViewById(R.id.id_activity_add_enterprise_social_code) as EditText?)?.text?.toString()
                if (CollectionUtils.isEmpty(codes)) {
                    ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_social_code)
                    return
                }
                presenter?.loadBusinessClear(codes)

            }
        })

        val certificates_type = findViewById(R.id.id_activity_add_enterprise_certificates_type) as TextView?
        certificates_type?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showOptionPicker(findViewById(R.id.id_activity_add_enterprise_certificates_type) as TextView?)
            }
        })

        // This local TextView shadows the businessType field. It is used only to attach the
        // listener.
        val businessType = findViewById(R.id.id_activity_add_enterprise_business_type) as TextView?
        businessType?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showOptionPicker(findViewById(R.id.id_activity_add_enterprise_business_type) as TextView?)
            }
        })

        val settleCycle = findViewById(R.id.id_activity_add_enterprise_settle_cycle) as TextView?
        settleCycle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showOptionPicker(findViewById(R.id.id_activity_add_enterprise_settle_cycle) as TextView?)
            }
        })

        //营业执照注册所在地域
        val business_regist_region = findViewById(R.id.id_activity_add_enterprise_business_regist_region) as TextView?
        business_regist_region?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openRegionPicker()
            }
        })

        val business_industry_cc = findViewById(R.id.id_activity_add_enterprise_business_industry_cc) as TextView?
        business_industry_cc?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Starts the MCC screen with mccRequestCode. The chosen item comes back through
                // onActivityResult.
                openActivityForResult(LifeMccTypeActivity::class.java,mccRequestCode)
            }
        })
        val valid_forever = findViewById(R.id.id_activity_add_enterprise_valid_forever) as CheckBox?

        valid_forever?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // INVISIBLE hides the validity date row but keeps its space in the layout. A
                // permanent term makes submit skip the start and stop dates.
                if (isChecked) {
                    (findViewById(R.id.id_activity_add_enterprise_valid_layout) as LinearLayout?)?.visibility = View.INVISIBLE
                } else {
                    (findViewById(R.id.id_activity_add_enterprise_valid_layout) as LinearLayout?)?.visibility = View.VISIBLE

                }

            }
        })
        val valid_forever_text = findViewById(R.id.id_activity_add_enterprise_valid_forever_text) as TextView?
        valid_forever_text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                    // Tapping the label flips the checkbox. That fires the checked-change listener
                    // above, so the date row visibility follows.
                    var box = findViewById(R.id.id_activity_add_enterprise_valid_forever) as CheckBox?
                box?.isChecked = !box?.isChecked!!
            }
        })

        val valid_start_time = findViewById(R.id.id_activity_add_enterprise_valid_start_time) as TextView?
        valid_start_time?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDateTimePicker(findViewById(R.id.id_activity_add_enterprise_valid_start_time) as TextView?, false)
            }
        })

        val valid_stop_time = findViewById(R.id.id_activity_add_enterprise_valid_stop_time) as TextView?
        valid_stop_time?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDateTimePicker(findViewById(R.id.id_activity_add_enterprise_valid_stop_time) as TextView?, false)
            }
        })

        val start_hours = findViewById(R.id.id_activity_add_enterprise_business_start_hours) as TextView?
        start_hours?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                showDateTimePicker(findViewById(R.id.id_activity_add_enterprise_business_start_hours) as TextView?, true)
            }
        })

        val stop_hours = findViewById(R.id.id_activity_add_enterprise_business_stop_hours) as TextView?
        stop_hours?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDateTimePicker(findViewById(R.id.id_activity_add_enterprise_business_stop_hours) as TextView?, true)
            }
        })

        val establish_hours = findViewById(R.id.id_activity_add_enterprise_establish_hours) as TextView?
        establish_hours?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDateTimePicker(findViewById(R.id.id_activity_add_enterprise_establish_hours) as TextView?, false)
            }
        })

        val button: Button? = findViewById(R.id.id_activity_add_enterprise_one_button) as Button?
        button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // All validation and the request happen in submit. Nothing is sent from this
                // handler directly.
                submit()
            }
        })


    }

    /**
     * Creates the presenter with this activity as both context and a weakly held callback, then
     * registers it as a lifecycle observer so that it receives this activity's lifecycle events.
     */
    public override fun initListener() {
        presenter= BusinessManagerPresenter(this, WeakReference(this))

        lifecycle.addObserver(presenter!!)

    }

    /**
     * Reads every field once, maps labels to codes, and checks the fields in screen order. The
     * first failure shows a toast and returns, so nothing is sent. Only when every check passes is
     * the full set passed to presenter.addEnterPriseOne.
     */
    fun submit() {
        var socialCode: String? = (findViewById(R.id.id_activity_add_enterprise_social_code) as EditText?)?.text?.toString()

        // termType is 2 for a permanent licence and 1 for a dated one. With 2, both dates are sent
        // as empty strings.
        var forever:Boolean=(findViewById(R.id.id_activity_add_enterprise_valid_forever) as CheckBox?)?.isChecked == true
        var termType:Int
        if(forever){
            termType=2
        }else{
            termType=1
        }
        var validStartTime: String? = (findViewById(R.id.id_activity_add_enterprise_valid_start_time) as TextView?)?.text?.toString()
        var validStopTime: String? = (findViewById(R.id.id_activity_add_enterprise_valid_stop_time) as TextView?)?.text?.toString()
        var fullName: String? = (findViewById(R.id.id_activity_add_enterprise_business_full_name) as EditText?)?.text?.toString()
        var legalName: String? = (findViewById(R.id.id_activity_add_enterprise_legal_representative_name) as EditText?)?.text?.toString()
        var certificatesType: String? = (findViewById(R.id.id_activity_add_enterprise_certificates_type) as TextView?)?.text?.toString()
        var certificateType: Int
        // certificateType is 0 only when the field text equals the identity card label. Any other
        // text gives 1, and then the ID number and blocked-prefix checks are skipped.
        if(certificatesType!=resources.getString(R.string.text_identity_card)){
            certificateType=1
        }else{
            certificateType=0
        }
        var identityCard: String? = (findViewById(R.id.id_activity_add_enterprise_identity_card_or_passport) as EditText?)?.text?.toString()
        var mainBusiness: String? = (findViewById(R.id.id_activity_add_enterprise_main_business) as EditText?)?.text?.toString()
        var businessRegisterAddress: String? = (findViewById(R.id.id_activity_add_enterprise_business_register_address) as EditText?)?.text?.toString()
        var registerFunds: String? = (findViewById(R.id.id_activity_add_enterprise_register_funds) as EditText?)?.text?.toString()
        var startHours: String? = (findViewById(R.id.id_activity_add_enterprise_business_start_hours) as TextView?)?.text?.toString()
        var stopHours: String? = (findViewById(R.id.id_activity_add_enterprise_business_stop_hours) as TextView?)?.text?.toString()
        var establishHours: String? = (findViewById(R.id.id_activity_add_enterprise_establish_hours) as TextView?)?.text?.toString()
        var abbreviationName: String? = (findViewById(R.id.id_activity_add_enterprise_business_abbreviation_name) as EditText?)?.text?.toString()
        var businessType: String? = (findViewById(R.id.id_activity_add_enterprise_business_type) as TextView?)?.text?.toString()
        // Standard maps to 0 and discount to 1. Any other text, including the reduction option or
        // an untouched field, maps to 2.
        var shopBusinessType: Int?
        if(businessType==resources.getString(R.string.text_standard_class)){
            shopBusinessType=0
        }else if(businessType==resources.getString(R.string.text_discount_class)){
            shopBusinessType=1
        }else{
            shopBusinessType=2
        }
        var settleCycle: String? = (findViewById(R.id.id_activity_add_enterprise_settle_cycle) as TextView?)?.text?.toString()
        // Only the exact D0 label gives 1. T1, an empty field or any other text gives 0.
        var shopSettleType:Int=if(settleCycle==resources.getString(R.string.text_settle_cycle_d0)) 1 else 0
        var shopRegion: String? = (findViewById(R.id.id_activity_add_enterprise_business_regist_region) as TextView?)?.text?.toString()
        var businessAddress: String? = (findViewById(R.id.id_activity_add_enterprise_business_address) as EditText?)?.text?.toString()
        var industryCc: String? = (findViewById(R.id.id_activity_add_enterprise_business_industry_cc) as TextView?)?.text?.toString()
        var businessAgreementNum: String? = (findViewById(R.id.id_activity_add_enterprise_business_agreement_num) as EditText?)?.text?.toString()
        var businessContacts: String? = (findViewById(R.id.id_activity_add_enterprise_business_business_contacts) as EditText?)?.text?.toString()
        var businessPeopleEmail: String? = (findViewById(R.id.id_activity_add_enterprise_business_business_contacts_email) as EditText?)?.text?.toString()
        var businessContactsPhone: String? = (findViewById(R.id.id_activity_add_enterprise_business_business_contacts_phone) as EditText?)?.text?.toString()


            if (CollectionUtils.isEmpty(socialCode)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_social_code)
                return
            }

        if (termType == 1) {
            // A term date counts as missing when it is empty or still equals the button's default
            // label.
            if (CollectionUtils.isEmpty(validStartTime) || validStartTime == resources.getString(R.string.btn_valid_start_time)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_valid_start_time)
                return
            }
            if (CollectionUtils.isEmpty(validStopTime) || validStopTime == resources.getString(R.string.btn_valid_stop_time)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_valid_stop_time)
                return
            }
        }else{
            validStartTime=""
            validStopTime=""
        }

            if (CollectionUtils.isEmpty(fullName)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_business_full_name)
                return
            }
            if (CollectionUtils.isEmpty(legalName)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_legal_representative_name)
                return
            }
            if (CollectionUtils.isEmpty(identityCard)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_identity_card_or_passport)
                return
            }
        // For an identity card, a non-zero result from CollectionUtils.checkIdCard rejects the
        // number before the blocked-prefix check runs.
        if (certificateType == 0) {
            if (CollectionUtils.checkIdCard(identityCard) != 0) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_correct_idcard)
                return
            }
        }

        if (certificateType == 0) {
            //查询本地身份证黑名单
            //从本地获取
            val blockedPrefixes = SettingStorage.getBlockedPrefixes()
            if(blockedPrefixes!=""){
                //分割字符串
                var listString= listOf(blockedPrefixes?.split(","))
                //取第一组
                var dataList=listString[0]

                // Each prefix is compared with the same number of leading characters of the ID
                // number. For example, with prefixes "12,34" an ID starting "34" matches the
                // second prefix and is rejected.
                for((index) in dataList!!.withIndex()){
                    var sub=identityCard?.substring(0,dataList[index].length)
                    if(sub==dataList[index]){
                        ToastUtils.showLong(ContextHolder.getContext(), R.string.error_message)
                        return
                    }
                }
            }

        }

            if (CollectionUtils.isEmpty(mainBusiness)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_main_business)
                return
            }
            if (CollectionUtils.isEmpty(businessRegisterAddress)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_business_register_address)
                return
            }
            if (CollectionUtils.isEmpty(registerFunds)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_register_funds)
                return
            }
        if (CollectionUtils.isEmpty(startHours) || startHours == resources.getString(R.string.btn_start_time)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_business_start_time)
            return
        }
        if (CollectionUtils.isEmpty(stopHours) || stopHours == resources.getString(R.string.btn_stop_time)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_business_end_time)
            return
        }
        // The establish date counts as unset when it still shows the btn_start_time label, the
        // same label the start-hours field is checked against.
        if (CollectionUtils.isEmpty(establishHours) || establishHours == resources.getString(R.string.btn_start_time)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_establish_time)
            return
        }
            if (CollectionUtils.isEmpty(abbreviationName)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_business_abbreviation_name)
                return
            }

        if (CollectionUtils.isEmpty(shopRegion)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_business_shop_region)
            return
        }

        if (CollectionUtils.isEmpty(businessAddress)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_business_shop_address)
            return
        }
        // Reached only after the empty check, so the detailed address must have at least 4
        // characters. For example, "abc" is rejected and "abcd" passes.
        if(businessAddress?.length!!<4){
            ToastUtils.showText(this,"详细地址长度过短")
            return
        }
        // Checks the text shown in the MCC field. The codes actually sent come from mccList.
        if (CollectionUtils.isEmpty(industryCc)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_business_industry_cc)
            return
        }
            if (CollectionUtils.isEmpty(businessAgreementNum)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_business_agreement_num)
                return
            }

            if (CollectionUtils.isEmpty(businessContacts)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_business_contacts)
                return
            }

        if (CollectionUtils.isEmpty(businessPeopleEmail)) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_business_contacts_email)
            return
        }
        if (!(CollectionUtils.isEmail(businessPeopleEmail))) {
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_correct_verify_email)
            return
        }
            if (CollectionUtils.isEmpty(businessContactsPhone)) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_business_contacts_phone)
                return
            }
            // The contact phone must be exactly 11 characters long. The characters themselves are
            // not checked here.
            if (businessContactsPhone?.length != 11) {
                ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_correct_phone)
                return
            }

            // this.businessType is the Int from the intent, not the local label string. regionName
            // and regionCode are sent as stored by the region dialog, and shopRegion is used only
            // for the empty check.
            presenter?.addEnterPriseOne(merType,merNo,this.businessType,socialCode,termType,validStartTime,validStopTime,fullName,legalName,certificateType,
                    identityCard,mainBusiness,businessRegisterAddress,registerFunds,startHours,stopHours,establishHours,abbreviationName,shopBusinessType,shopSettleType,
                    regionName, regionCode,businessAddress,mccList?.fineClass,mccList?.mccNum,businessAgreementNum,businessContacts,businessPeopleEmail,
                    businessContactsPhone,isRepulseCause)

    }

    /**
     * Handles only mccRequestCode with RESULT_OK. A cancelled pick keeps the earlier mccList and
     * its label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //mcc分类
        if(requestCode==mccRequestCode){
            if(resultCode== Activity.RESULT_OK){
                // The extra is cast to LifeMccList?, and its mccName becomes the text of the MCC
                // field, which submit checks for emptiness.
                mccList= data?.getSerializableExtra("mccData") as LifeMccList?
                val business_industry_cc = findViewById(R.id.id_activity_add_enterprise_business_industry_cc) as TextView?
                business_industry_cc?.text = mccList?.mccName
            }
        }
    }


}
