/*
 * Shows a form for adding an agent, checks what was entered and submits it through
 * AgentManagerPresenter. Two region pickers share showRegionPicker, told apart by a type number,
 * and store the chosen names and codes in the public fields. The account-type popup sets
 * accountType and shows or hides the bank branch row. On submit, collectAndValidate reads every
 * input, stops at the first failing check with a toast, and otherwise builds an AddAgentRequest.
 * When the presenter reports success through onRealAuthentication, the screen posts an event on
 * RxBus and closes.
 */
package com.ixvaza.agent.agentmanager.ui.activity

import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.agent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.agent.agentmanager.view.RealAuthListener
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.kernel.network.ObjectCallback
import com.ixvaza.agent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.agent.uikit.widget.CityPickerDialog
import com.ixvaza.agent.uikit.widget.SmallSimplePopWindow
import com.ixvaza.agent.uikit.widget.ToastUtils
import com.ixvaza.agent.uikit.widget.bean.CityBean
import kotlinx.android.synthetic.main.activity_add_agent.*
import java.lang.ref.WeakReference

/**
 * 添加代理商
 */
class AddAgentActivity : BaseActivity(), RealAuthListener {

    /**
     * The form fields are re-read from the views on each submit attempt, so they hold only the
     * latest read.
     */
    private var agentFullName: String? = null
    /**
     * Set by the first picker to comma-joined province, city and district names, with only the
     * province and city codes; the request takes these rather than the label text.
     */
    var region: String? = null
    var provinceCode: String? = null
    var cityCode: String? = null
    private var address: String? = null
    private var contactName: String? = null
    private var contactPhone: String? = null
    private var bankAccount: String? = null
    private var bankAccountName: String? = null
    private var bankName: String? = null
    /**
     * Set by the second picker, which keeps comma-joined names and comma-joined codes for all
     * three levels, including the district code.
     */
    var accountOpeningRegion: String? = null
    var accountOpeningCode: String? = null
    private var bankBranch: String? = null
    private var loginAccount: String? = null
    /**
     * "1" comes from the first popup item and "2" from the second; it starts as "1", so the branch
     * check applies until the second item is picked.
     */
    var accountType: String = "1"

    /**
     * Created in initListener; until then, submitting does nothing because the call goes through
     * ?.
     */
    private var presenter: AgentManagerPresenter? = null

    /**
     * Type 1 fills the agent region and type 2 the account-opening region; any other value opens
     * the picker but ignores the selection.
     */
    private fun showRegionPicker(type: Int){
        // load the city list first, then open the picker again
        if (CollectionUtils.isEmpty(AppSettings.getCityList())) {
            RequestHelper.fetchAreas(this, object : ObjectCallback {
                override fun onResult(`object`: Any?) {
                    showRegionPicker(type)
                }
            })
            return
        }
        val title = resources.getString(R.string.text_choice_region)
        CityPickerDialog(this, title).setListener(object: CityPickerDialog.CityPickerListener {
            override fun onCitySelected(province: CityBean?, city: CityBean?, district: CityBean?) {
                if(type == 1){
                    provinceCode = province?.code
                    cityCode = city?.code
                    // The stored value keeps commas between levels while the label joins them with
                    // none: names A, B and C give region "A,B,C" and label "ABC". A null level
                    // shows as the text "null" in both, by Kotlin string templates.
                    region = "${province?.name},${city?.name},${district?.name}"
                    id_activity_add_agent_agent_region?.text = "${province?.name}${city?.name}${district?.name}"
                } else if(type == 2){
                    accountOpeningRegion = "${province?.name},${city?.name},${district?.name}"
                    accountOpeningCode = "${province?.code},${city?.code},${district?.code}"
                    id_activity_add_agent_account_opening?.text = "${province?.name}${city?.name}${district?.name}"
                }
            }
        }).setItems(AppSettings.getCityList()).show()
    }

    /**
     * Checks run in form order; the first one that fails shows one toast and returns, so nothing
     * is sent until every check passes.
     */
    private fun collectAndValidate(){
        agentFullName = id_activity_add_agent_agent_full_name?.text.toString()

        // The region and account-opening checks test the label text, not the fields the pickers
        // set.
        val regionText = id_activity_add_agent_agent_region?.text.toString()
        address = id_activity_add_agent_agent_address?.text.toString()
        contactName = id_activity_add_agent_contact_name?.text.toString()
        contactPhone = id_activity_add_agent_contact_phone?.text.toString()
        bankAccount = id_activity_add_agent_bank_account?.text.toString()
        bankAccountName = id_activity_add_agent_bank_account_name?.text.toString()
        bankName = id_activity_add_agent_bank_name?.text.toString()
        val accountOpeningText = id_activity_add_agent_account_opening?.text.toString()
        bankBranch = id_activity_add_agent_bank_branch?.text.toString()
        loginAccount = id_activity_add_agent_agent_login_accout?.text.toString()

        if(CollectionUtils.isEmpty(agentFullName)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_agent_full_name)
            return
        }
        if(CollectionUtils.isEmpty(regionText)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_agent_region)
            return
        }
        if(CollectionUtils.isEmpty(address)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_agent_address)
            return
        }
        if(CollectionUtils.isEmpty(contactName)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_contact_name)
            return
        }
        if(CollectionUtils.isEmpty(contactPhone)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_contact_phone)
            return
        }
        // The format check runs only after the empty check, so an empty phone gets the "input"
        // message rather than the "correct phone" one.
        if(!CollectionUtils.isPhoneNumber(contactPhone)) {
            ToastUtils.showMessage(ContextHolder.getContext(), resources.getString(R.string.text_please_input_correct_phone))
            return
        }
        if(CollectionUtils.isEmpty(bankAccount)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_bank_account)
            return
        }
        // As with the phone, the card-number format is checked only once the field is non-empty.
        if(!CollectionUtils.isBankCardNumber(bankAccount)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_correct_card_num)
            return
        }
        if(CollectionUtils.isEmpty(bankAccountName)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_bank_account_name)
            return
        }
        if(CollectionUtils.isEmpty(bankName)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_bank_name)
            return
        }
        if(CollectionUtils.isEmpty(accountOpeningText)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_select_account_opening)
            return
        }
        // the bank branch is only required for public accounts
        if(CollectionUtils.isEmpty(bankBranch) && accountType == "1"){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_bank_branch)
            return
        }
        if(CollectionUtils.isEmpty(loginAccount)){
            ToastUtils.showLong(ContextHolder.getContext(), R.string.text_please_input_agent_login_accout)
            return
        }
        // Some request fields take values from differently named form fields: bankHeadname gets
        // the bank name, bankName gets the branch, bankAddress gets the account-opening codes and
        // bankAddressName their names.
        val request = AddAgentRequest()
        request.agentName = agentFullName
        request.province = provinceCode
        request.city = cityCode
        request.areaName = region
        request.agentArea = address
        request.linkMan = contactName
        request.linkPhone = contactPhone
        request.screenNum = bankAccount
        request.screenName = bankAccountName
        request.bankHeadname = bankName
        request.bankAddress = accountOpeningCode
        request.bankAddressName = accountOpeningRegion
        request.bankName = bankBranch
        request.adminName = loginAccount
        request.nature = accountType
        // An empty file list is passed, so no files go with the new agent.
        presenter?.uploadAgentInfo(request, arrayListOf())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_agent
    }

    override fun initView() {
        setCenterTitle(R.string.text_add_agent)
        showBackButton(R.drawable.icon_nav_back)
    }

    /**
     * Wires the two region rows, the account-type popup and the submit button.
     */
    override fun initData() {
        id_activity_add_agent_agent_region?.setOnClickListener { showRegionPicker(1) }
        id_activity_add_agent_account_opening?.setOnClickListener { showRegionPicker(2) }
        // A new popup is built on each tap, with the public type at position 0 and the private
        // type at position 1.
        id_activity_add_agent_account_type?.setOnClickListener {
            val window = SmallSimplePopWindow(this)
            val b1 = resources.getString(R.string.text_account_type_public)
            val b2 = resources.getString(R.string.text_account_type_private)
            val b = arrayListOf<String>()
            b.add(b1)
            b.add(b2)
            window.setItems(b)
            window.showAtTopRight(id_activity_add_agent_account_type, false)
            window.setListener(object: SmallSimplePopWindow.OnItemSelectListener{
                override fun onSelected(position: Int) {
                    // Position 0 maps to "1" and shows the branch row and its divider; any other
                    // position maps to "2" and hides both, in line with the branch check in
                    // collectAndValidate.
                    if(position == 0){
                        accountType = "1"
                        id_activity_add_agent_bank_branch_layout?.visibility = View.VISIBLE
                        id_activity_add_agent_bank_branch_line?.visibility = View.VISIBLE
                    } else {
                        accountType = "2"
                        id_activity_add_agent_bank_branch_layout?.visibility = View.GONE
                        id_activity_add_agent_bank_branch_line?.visibility = View.GONE
                    }
                    // The label shows the chosen item's text from the list built above.
                    id_activity_add_agent_account_type?.text = b[position]
                }

            })
        }

        id_activity_add_agent_button?.setOnClickListener { collectAndValidate() }
    }

    override fun initListener() {
        // The presenter reaches this activity as its listener only through a WeakReference.
        presenter = AgentManagerPresenter(this, WeakReference(this))
        // Registered as a lifecycle observer so it receives this activity's lifecycle events.
        lifecycle.addObserver(presenter!!)
    }

    override fun onStatusChanged(name: String?, isSuccess: Boolean) {
    }

    /**
     * The response is not read: a success toast is shown, true is posted under the
     * "add_agent_success" key on the default RxBus for any subscriber of that key, and the screen
     * closes.
     */
    override fun onRealAuthentication(response: RealAuthenticationBean?) {
        ToastUtils.showLong(ContextHolder.getContext(), R.string.text_add_success)
        RxBus.getDefault().post("add_agent_success", true)
        finish()
    }
}
