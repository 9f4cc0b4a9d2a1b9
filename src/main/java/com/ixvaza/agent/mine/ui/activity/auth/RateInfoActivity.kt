/*
 * Collects fee rates for up to three device groups (pos, mpos and dp pos), each shown as one or
 * two RateInfoAdapterBean rows in a RecyclerView through RateInfoAdapter. The presenter created in
 * bindEvents loads the allowed ranges. fillRateRanges stores them on all five beans and seeds the
 * list with the mpos pair, which matches mposSelected's default of true. Checkbox listeners add
 * and remove beans in rateList and keep pos and dp pos mutually exclusive, gated by the login POS
 * type. The submit button validates each shown row field by field through checkRateInput, copies
 * the values into one RateInfoBean and hands it to the presenter; submitRates then moves on and
 * finishes.
 */
package com.ixvaza.agent.mine.ui.activity.auth

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.RateInfoAdapter
import com.ixvaza.agent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoAdapterBean
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.agent.businessmanager.repository.bean.RateRangeBean
import com.ixvaza.agent.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.util.RxBus
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.mine.view.RateInfoView
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.lang.ref.WeakReference

/**
 * 新增 费率信息
 *
 */
class RateInfoActivity : AuthNewBaseActivity(), RateInfoView {
    /**
     * Step number reported to AuthNewBaseActivity; this screen returns 3.
     */
    override fun getStep(): Int {
        return 3
    }
    /**
     * Created in bindEvents and null until then, so every use here goes through a safe call except
     * the lifecycle registration right after creation.
     */
    var presenter: AgentInfoManagerPresenter? = null
        private set
    /**
     * Built in setupViews and bound to the RecyclerView; every list change is pushed to it with
     * replaceAll(rateList), so the adapter shows the current contents of rateList.
     */
    private var rateAdapter: RateInfoAdapter? = null
    /**
     * These flags mirror the three checkboxes and decide which rateList rows are validated and
     * submitted; each listener that sets posSelected or dpPosSelected true clears the other one
     * first.
     */
    var posSelected = false
    var dpPosSelected = false
    /**
     * Set only by the cash back switch listener and read at submit only when mposSelected: true
     * becomes returnObject "0", false becomes "1".
     */
    var cashBackOn = false
    /**
     * One bean per rate row, built with the codes "1" to "5"; checkRateInput maps the same codes
     * to policy labels, and the submit handler matches item.type against them. The beans live as
     * long as the activity, so the ranges set by fillRateRanges stay when a row is removed and
     * added back.
     */
    private val dposHdRate = RateInfoAdapterBean("1")
    private val dposRate = RateInfoAdapterBean("2")
    private val mposHdRate = RateInfoAdapterBean("3")
    private val mposRate = RateInfoAdapterBean("4")
    private val dqPosRate = RateInfoAdapterBean("5")
    /**
     * Rows currently shown, kept in the order pos pair, mpos pair, dqPosRate by the insertion
     * indexes used in the checkbox listeners.
     */
    val rateList: MutableList<RateInfoAdapterBean> = mutableListOf()
    /**
     * Starts true because fillRateRanges seeds the list with the mpos pair without any checkbox
     * event.
     */
    var mposSelected = true
    /**
     * Agent number read from the "merNo" intent extra in setupViews; copied to agentNum on submit
     * and forwarded to SelectRateInfoActivity.
     */
    private var merNo: String? = ""

    /**
     * Returns true when the submit handler must stop. That happens when the adapter reports
     * invalid input (toast) or when this field's rate is null or empty (dialog naming the field);
     * it returns false only when the adapter is valid and the rate is non-empty. Example: posType
     * "3", payType "1" and rateType "JjT" give the mpos_activity_policy string, then 标准类, then
     * text_debit_t1, each followed by two spaces.
     */
    private fun checkRateInput(posType: String?, payType: String?, rateType: String?, rate: String?): Boolean {
        // Unknown codes add nothing, so a rate type not listed below (such as WXT, ZFBD or YLT)
        // leaves the label with only its policy and payment-type parts.
        var postText = ""
        when (posType) {
            "1" -> postText = resources?.getString(R.string.dpos_activity_policy).toString() + "  "
            "2" -> postText = resources?.getString(R.string.dpos_fr_policy).toString() + "  "
            "3" -> postText = resources?.getString(R.string.mpos_activity_policy).toString() + "  "
            "4" -> postText = resources?.getString(R.string.mpos_fr_policy).toString() + "  "
            "5" -> postText = resources?.getString(R.string.dp_pos_fr_policy).toString() + "  "
        }
        if (payType == "2") {
            postText += "云闪付  "
        } else if (payType == "1") {
            postText += "标准类  "
        } else if (payType == "3") {
            postText += "微信  "
        } else if (payType == "4") {
            postText += "支付宝  "
        } else if (payType == "5") {
            postText += "会员类  "
        } else if (payType == "6") {
            postText += "银联  "
        }
        // Credit and debit codes of the standard ("Dj"/"Jj") and 云闪付 ("YD"/"YJ") families map to
        // the same four labels, so only the payment-type part tells them apart in the message.
        when (rateType) {
            "DjD" -> postText += resources?.getString(R.string.text_credit_d0) + "  "
            "DjT" -> postText += resources?.getString(R.string.text_credit_t1) + "  "
            "JjD" -> postText += resources?.getString(R.string.text_debit_d0) + "  "
            "JjT" -> postText += resources?.getString(R.string.text_debit_t1) + "  "
            "YDD" -> postText += resources?.getString(R.string.text_credit_d0) + "  "
            "YDT" -> postText += resources?.getString(R.string.text_credit_t1) + "  "
            "YJD" -> postText += resources?.getString(R.string.text_debit_d0) + "  "
            "YJT" -> postText += resources?.getString(R.string.text_debit_t1) + "  "
            "DjFj" -> postText += resources?.getString(R.string.text_surcharge) + "  "
            "JjFd" -> postText += resources?.getString(R.string.text_debit_top_max) + "  "
            "JjFj" -> postText += resources?.getString(R.string.text_surcharge) + "  "
        }
        // The adapter is asked to clear focus and validate on every field check, before this
        // field's own value is looked at, so its verdict takes precedence over the emptiness test.
        if (rateAdapter?.clearFocusAndIsValid()!!) {
            if (rate == null || rate == "") {
                // The message asks the user to fill in the named field or to check its format.
                DialogHelper.showMessageDialog(this@RateInfoActivity, "请填写$postText"+"或请检查格式是否正确")
                return true
            } else {
                return false
            }
        } else {
            // This toast does not name a field, since the adapter's result is not tied to the
            // field passed in.
            ToastUtils.makeToastText(ContextHolder.getContext(), "请确认费率信息正确", Toast.LENGTH_LONG).show()
            return true
        }

    }

    /**
     * RateInfoView callback that receives the allowed ranges. Each bean takes only the range
     * fields with its own prefix (dPosHd, dPos, mPosHd, mPos, dq), and a null bean turns every
     * range null through the safe calls. Only the mpos and dq beans get surcharge ranges, and only
     * dqPosRate gets the vip_ ranges, which come from the dqHPos fields.
     */
    override fun fillRateRanges(bean: RateRangeBean?) {
        dposHdRate.run {
            top_max_range = bean?.dPosHdJjFd
            debit_t1_range = bean?.dPosHdJjT
            debit_d0_range = bean?.dPosHdJjD
            credit_t1_range = bean?.dPosHdDjT
            credit_d0_range = bean?.dPosHdDjD
            ysf_debit_t1_range = bean?.dPosHdYJT
            ysf_debit_d0_range = bean?.dPosHdYJD
            ysf_credit_t1_range = bean?.dPosHdYDT
            ysf_credit_d0_range = bean?.dPosHdYDD
            wxd_range = bean?.dPosHdWxD
            wxt_range = bean?.dPosHdWxT
            zfbd_range = bean?.dPosHdZfbD
            zfbt_range = bean?.dPosHdZfbT
            // Ewm fields feed the yld/ylt ranges; the submit handler uses the same pairing when it
            // copies values back.
            yld_range = bean?.dPosHdEwmD
            ylt_range = bean?.dPosHdEwmT
        }

        dposRate.run {
            top_max_range = bean?.dPosJjFd
            debit_t1_range = bean?.dPosJjT
            debit_d0_range = bean?.dPosJjD
            credit_t1_range = bean?.dPosDjT
            credit_d0_range = bean?.dPosDjD
            ysf_debit_t1_range = bean?.dPosYJT
            ysf_debit_d0_range = bean?.dPosYJD
            ysf_credit_t1_range = bean?.dPosYDT
            ysf_credit_d0_range = bean?.dPosYDD
            wxd_range = bean?.dPosWxD
            wxt_range = bean?.dPosWxT
            zfbd_range = bean?.dPosZfbD
            zfbt_range = bean?.dPosZfbT
            yld_range = bean?.dPosEwmD
            ylt_range = bean?.dPosEwmT
        }

        mposHdRate.run {
            top_max_range = bean?.mPosHdJjFd
            debit_t1_range = bean?.mPosHdJjT
            debit_d0_range = bean?.mPosHdJjD
            surcharge_range = bean?.mPosHdJjFj
            credit_t1_range = bean?.mPosHdDjT
            credit_d0_range = bean?.mPosHdDjD
            credit_surcharge_range = bean?.mPosHdDjFj
            ysf_debit_t1_range = bean?.mPosHdYJT
            ysf_debit_d0_range = bean?.mPosHdYJD
            ysf_credit_t1_range = bean?.mPosHdYDT
            ysf_credit_d0_range = bean?.mPosHdYDD
            wxd_range = bean?.mPosHdWxD
            wxt_range = bean?.mPosHdWxT
            zfbd_range = bean?.mPosHdZfbD
            zfbt_range = bean?.mPosHdZfbT
            yld_range = bean?.mPosHdEwmD
            ylt_range = bean?.mPosHdEwmT
        }

        mposRate.run {
            top_max_range = bean?.mPosJjFd
            debit_t1_range = bean?.mPosJjT
            debit_d0_range = bean?.mPosJjD
            surcharge_range = bean?.mPosJjFj
            credit_t1_range = bean?.mPosDjT
            credit_d0_range = bean?.mPosDjD
            credit_surcharge_range = bean?.mPosDjFj
            ysf_debit_t1_range = bean?.mPosYJT
            ysf_debit_d0_range = bean?.mPosYJD
            ysf_credit_t1_range = bean?.mPosYDT
            ysf_credit_d0_range = bean?.mPosYDD
            wxd_range = bean?.mPosWxD
            wxt_range = bean?.mPosWxT
            zfbd_range = bean?.mPosZfbD
            zfbt_range = bean?.mPosZfbT
            yld_range = bean?.mPosEwmD
            ylt_range = bean?.mPosEwmT
        }

        dqPosRate.run {
            top_max_range = bean?.dqPosJjFd
            debit_t1_range = bean?.dqPosJjT
            debit_d0_range = bean?.dqPosJjD
            surcharge_range = bean?.dqPosJjFj
            credit_t1_range = bean?.dqPosDjT
            credit_d0_range = bean?.dqPosDjD
            credit_surcharge_range = bean?.dqPosDjFj
            // dqHPos fields feed the vip_ ranges, mirrored by the dqHPos assignments at submit.
            vip_top_max_range = bean?.dqHPosJjFd
            vip_debit_t1_range = bean?.dqHPosJjT
            vip_debit_d0_range = bean?.dqHPosJjD
            vip_surcharge_range = bean?.dqHPosJjFj
            vip_credit_t1_range = bean?.dqHPosDjT
            vip_credit_d0_range = bean?.dqHPosDjD
            vip_credit_surcharge_range = bean?.dqHPosDjFj
            ysf_debit_t1_range = bean?.dqPosYJT
            ysf_debit_d0_range = bean?.dqPosYJD
            ysf_credit_t1_range = bean?.dqPosYDT
            ysf_credit_d0_range = bean?.dqPosYDD
            wxd_range = bean?.dqPosWxD
            wxt_range = bean?.dqPosWxT
            zfbd_range = bean?.dqPosZfbD
            zfbt_range = bean?.dqPosZfbT
            yld_range = bean?.dqPosEwmD
            ylt_range = bean?.dqPosEwmT
        }

        // Seeds the list with the mpos pair, the only group selected by default; the other groups
        // enter the list only through their checkbox listeners.
        rateList.add(mposHdRate)
        rateList.add(mposRate)
        rateAdapter?.replaceAll(rateList)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_rate_info
    }

    /**
     * The adapter is created here, so rateAdapter is null for any code that runs earlier.
     */
    override fun setupViews() {
        setActivityTitle(R.string.text_rate_info)
        showBackButton(R.drawable.icon_nav_back)
        // Null when the extra is absent; the null is then passed on to agentNum and to the next
        // screen.
        merNo = intent.getStringExtra("merNo")
        rateAdapter = RateInfoAdapter(this)
        // The RecyclerView is looked up twice, and a missing view is skipped by the safe calls
        // instead of throwing.
        findViewById<RecyclerView>(R.id.id_activity_rate_info_rv)?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.id_activity_rate_info_rv)?.adapter = rateAdapter
    }

    /**
     * Installs the listeners for the three group checkboxes, the cash back switch and the submit
     * button.
     */
    override fun loadData() {

        // Traditional pos checkbox. A login POS type of "1" blocks it: the box is forced back off,
        // a toast is shown and the list is left unchanged.
        findViewById<CheckBox>(R.id.id_rate_info_pos_select)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if ("1" == SettingStorage.LoginStorage.getPosType()) {
                findViewById<CheckBox>(R.id.id_rate_info_pos_select)?.isChecked = false
                ToastUtils.makeToastText(ContextHolder.getContext(), "您是电签POS商户，不可选择传统POS", Toast.LENGTH_LONG).show()
                return@setOnCheckedChangeListener
            }
            // Checking pos first clears dp pos, so the two never share the list. Example: with
            // mpos selected, [mposHd, mpos] becomes [dposHd, dpos, mposHd, mpos]; without mpos,
            // the empty list becomes [dposHd, dpos].
            if (isChecked) {
                if (dpPosSelected) {
                    findViewById<CheckBox>(R.id.id_rate_info_dp_pos_select)?.isChecked = false
                    findViewById<RelativeLayout>(R.id.id_rate_info_setting_dp_money_ll)?.visibility = View.GONE
                    dpPosSelected = false
                    rateList.remove(dqPosRate)
                }
                posSelected = true
                if (mposSelected) {
                    // dposRate is inserted at 0 first and dposHdRate at 0 after it, so dposHdRate
                    // ends up first.
                    rateList.add(0, dposRate)
                    rateList.add(0, dposHdRate)
                } else {
                    rateList.add(dposHdRate)
                    rateList.add(dposRate)
                }
                rateAdapter?.replaceAll(rateList)
            } else {
                // remove does nothing for beans that are not in the list, so unchecking twice
                // leaves the list unchanged.
                posSelected = false
                rateList.remove(dposHdRate)
                rateList.remove(dposRate)
                rateAdapter?.replaceAll(rateList)
            }
        }

        // mpos checkbox, not gated by POS type. It also shows or hides the cash back switch row,
        // whose state is sent only while mpos is selected.
        findViewById<CheckBox>(R.id.id_rate_info_mpos_select)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<RelativeLayout>(R.id.id_rate_info_cash_back_switch_rl)?.visibility = View.VISIBLE
                mposSelected = true
                // With dp pos selected the pos pair is absent, so inserting at the front puts the
                // mpos pair ahead of dqPosRate: [dqPos] becomes [mposHd, mpos, dqPos]. Otherwise
                // appending places the pair after any pos pair.
                if (dpPosSelected) {
                    rateList.add(0, mposRate)
                    rateList.add(0, mposHdRate)
                } else {
                    rateList.add(mposHdRate)
                    rateList.add(mposRate)
                }
                rateAdapter?.replaceAll(rateList)
            } else {
                // Hiding the switch row does not reset cashBackOn; the value is just ignored at
                // submit while mpos is off.
                findViewById<RelativeLayout>(R.id.id_rate_info_cash_back_switch_rl)?.visibility = View.GONE
                mposSelected = false
                rateList.remove(mposHdRate)
                rateList.remove(mposRate)
                rateAdapter?.replaceAll(rateList)
            }
        }

        // dp pos checkbox, the mirror of the pos gate: it is allowed only when the login POS type
        // is "1".
        findViewById<CheckBox>(R.id.id_rate_info_dp_pos_select)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if ("1" != SettingStorage.LoginStorage.getPosType()) {
                findViewById<CheckBox>(R.id.id_rate_info_dp_pos_select)?.isChecked = false
                ToastUtils.makeToastText(ContextHolder.getContext(), "您是传统POS商户，不可选择电签POS", Toast.LENGTH_LONG).show()
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                // The pos pair is removed below directly when posSelected, independent of what the
                // pos checkbox listener does when this uncheck fires it.
                findViewById<CheckBox>(R.id.id_rate_info_pos_select)?.isChecked = false
                if (posSelected) {
                    posSelected = false
                    rateList.remove(dposHdRate)
                    rateList.remove(dposRate)
                }
                // The daily return amount field appears only with dp pos, and a value is required
                // for it at submit.
                findViewById<RelativeLayout>(R.id.id_rate_info_setting_dp_money_ll)?.visibility = View.VISIBLE
                dpPosSelected = true
                if (mposSelected) {
                    // Index 2 follows the two mpos items; a shorter list takes it at its end.
                    // Traditional POS items were removed just above, so with mpos selected the
                    // list becomes mpos pair, then dqPosRate.
                    rateList.add(minOf(2, rateList.size), dqPosRate)
                } else {
                    // Without mpos, the pos pair was just removed, so dqPosRate becomes the only
                    // row.
                    rateList.add(dqPosRate)
                }
                rateAdapter?.replaceAll(rateList)
            } else {
                // Hides the amount field; any text in it stays but is read only while
                // dpPosSelected.
                findViewById<RelativeLayout>(R.id.id_rate_info_setting_dp_money_ll)?.visibility = View.GONE
                dpPosSelected = false
                rateList.remove(dqPosRate)
                rateAdapter?.replaceAll(rateList)
            }
        }
        // Reads the switch state on every change, so cashBackOn stays in step however the switch
        // is toggled.
        findViewById<Switch>(R.id.id_rate_info_cash_back_switch)?.setOnCheckedChangeListener { _, isChecked ->
            cashBackOn = isChecked
        }

        // Validates and copies each selected group in the order pos, mpos, dp pos, and returns at
        // the first failing field without calling the presenter. Within a group the fields are
        // checked in a fixed order, so the user hears about one problem at a time.
        findViewById<Button>(R.id.rate_info_bt)?.setOnClickListener {

            // A new request is built on each click; fields of unselected groups keep
            // RateInfoBean's defaults.
            val ratePra = RateInfoBean().apply {
                agentNum = merNo
            }
            if (posSelected) {
                // Loops over all rows but acts only on types "1" and "2". Each row is validated
                // and then copied, so an earlier row may already be copied when a later one fails,
                // but ratePra is dropped on that return.
                for (item in rateList) {
                    if (item.type == "1" || item.type == "2") {
                        // payType codes, as labelled in checkRateInput: "1" standard, "2" 云闪付, "3"
                        // 微信, "4" 支付宝, "6" 银联.
                        if (checkRateInput(item.type, "1", "JjT", item.debit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "JjFd", item.top_max)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "JjD", item.debit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "DjT", item.credit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "DjD", item.credit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YJT", item.ysf_debit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YJD", item.ysf_debit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YDT", item.ysf_credit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YDD", item.ysf_credit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "3", "WXT", item.wxt)) return@setOnClickListener
                        if (checkRateInput(item.type, "3", "WXD", item.wxd)) return@setOnClickListener
                        if (checkRateInput(item.type, "4", "ZFBT", item.zfbt)) return@setOnClickListener
                        if (checkRateInput(item.type, "4", "ZFBD", item.zfbd)) return@setOnClickListener
                        if (checkRateInput(item.type, "6", "YLT", item.ylt)) return@setOnClickListener
                        if (checkRateInput(item.type, "6", "YLD", item.yld)) return@setOnClickListener
                    }
                    // Type "1" fills the dPosHd fields and type "2" the dPos fields; yld and ylt
                    // go to the Ewm fields.
                    if (item.type == "1") {
                        ratePra.apply {
                            dPosHdJjT = item.debit_t1
                            dPosHdJjFd = item.top_max
                            dPosHdJjD = item.debit_d0
                            dPosHdDjT = item.credit_t1
                            dPosHdDjD = item.credit_d0
                            dPosHdYJT = item.ysf_debit_t1
                            dPosHdYJD = item.ysf_debit_d0
                            dPosHdYDT = item.ysf_credit_t1
                            dPosHdYDD = item.ysf_credit_d0
                            dPosHdWxD = item.wxd
                            dPosHdWxT = item.wxt
                            dPosHdZfbD = item.zfbd
                            dPosHdZfbT = item.zfbt
                            dPosHdEwmD = item.yld
                            dPosHdEwmT = item.ylt
                        }
                    }
                    if (item.type == "2") {
                        ratePra.apply {
                            dPosJjT = item.debit_t1
                            dPosJjFd = item.top_max
                            dPosJjD = item.debit_d0
                            dPosDjT = item.credit_t1
                            dPosDjD = item.credit_d0
                            dPosYJT = item.ysf_debit_t1
                            dPosYJD = item.ysf_debit_d0
                            dPosYDT = item.ysf_credit_t1
                            dPosYDD = item.ysf_credit_d0
                            dPosWxD = item.wxd
                            dPosWxT = item.wxt
                            dPosZfbD = item.zfbd
                            dPosZfbT = item.zfbt
                            dPosEwmD = item.yld
                            dPosEwmT = item.ylt
                        }
                    }
                }
            }
            // mpos rows add two surcharge checks ("JjFj" and "DjFj") that the pos rows do not
            // have, matching the surcharge ranges given only to the mpos and dq beans.
            if (mposSelected) {
                for (item in rateList) {
                    if (item.type == "3" || item.type == "4") {
                        if (checkRateInput(item.type, "1", "JjT", item.debit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "JjFd", item.top_max)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "JjD", item.debit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "JjFj", item.surcharge)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "DjT", item.credit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "DjD", item.credit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "DjFj", item.credit_surcharge)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YJT", item.ysf_debit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YJD", item.ysf_debit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YDT", item.ysf_credit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YDD", item.ysf_credit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "3", "WXT", item.wxt)) return@setOnClickListener
                        if (checkRateInput(item.type, "3", "WXD", item.wxd)) return@setOnClickListener
                        if (checkRateInput(item.type, "4", "ZFBT", item.zfbt)) return@setOnClickListener
                        if (checkRateInput(item.type, "4", "ZFBD", item.zfbd)) return@setOnClickListener
                        if (checkRateInput(item.type, "6", "YLT", item.ylt)) return@setOnClickListener
                        if (checkRateInput(item.type, "6", "YLD", item.yld)) return@setOnClickListener
                    }
                    // Type "3" fills the mPosHd fields and type "4" the mPos fields.
                    if (item.type == "3") {
                        ratePra.apply {
                            mPosHdJjT = item.debit_t1
                            mPosHdJjFd = item.top_max
                            mPosHdJjD = item.debit_d0
                            mPosHdJjFj = item.surcharge
                            mPosHdDjT = item.credit_t1
                            mPosHdDjD = item.credit_d0
                            mPosHdDjFj = item.credit_surcharge
                            mPosHdYJT = item.ysf_debit_t1
                            mPosHdYJD = item.ysf_debit_d0
                            mPosHdYDT = item.ysf_credit_t1
                            mPosHdYDD = item.ysf_credit_d0
                            mPosHdWxD = item.wxd
                            mPosHdWxT = item.wxt
                            mPosHdZfbD = item.zfbd
                            mPosHdZfbT = item.zfbt
                            mPosHdEwmD = item.yld
                            mPosHdEwmT = item.ylt
                        }
                    }

                    if (item.type == "4") {
                        ratePra.apply {
                            mPosJjT = item.debit_t1
                            mPosJjFd = item.top_max
                            mPosJjD = item.debit_d0
                            mPosJjFj = item.surcharge
                            mPosDjT = item.credit_t1
                            mPosDjD = item.credit_d0
                            mPosDjFj = item.credit_surcharge
                            mPosYJT = item.ysf_debit_t1
                            mPosYJD = item.ysf_debit_d0
                            mPosYDT = item.ysf_credit_t1
                            mPosYDD = item.ysf_credit_d0
                            mPosWxD = item.wxd
                            mPosWxT = item.wxt
                            mPosZfbD = item.zfbd
                            mPosZfbT = item.zfbt
                            mPosEwmD = item.yld
                            mPosEwmT = item.ylt
                        }
                    }
                }
            }
            // The daily return amount is checked before any dq rate field, and an empty value
            // stops submission with a toast.
            if (dpPosSelected) {
                // The text is taken as typed; no numeric check happens here.
                val returnMoney = findViewById<EditText>(R.id.id_rate_info_setting_dp_money_et)?.text.toString()
                if (returnMoney.isEmpty()) {
                    ToastUtils.makeToastText(ContextHolder.getContext(), "请输入日返金额", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                } else {
                    ratePra.returnMoney = returnMoney
                }
                for (item in rateList) {
                    if (item.type == "5") {
                        if (checkRateInput(item.type, "1", "JjT", item.debit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "JjFd", item.top_max)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "JjD", item.debit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "JjFj", item.surcharge)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "DjT", item.credit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "DjD", item.credit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "1", "DjFj", item.credit_surcharge)) return@setOnClickListener
                        // payType "5" (会员类) labels the vip_ fields and reuses the standard credit
                        // and debit rate codes, so these messages differ from the non-vip ones
                        // only by that label.
                        if (checkRateInput(item.type, "5", "JjT", item.vip_debit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "5", "JjFd", item.vip_top_max)) return@setOnClickListener
                        if (checkRateInput(item.type, "5", "JjD", item.vip_debit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "5", "JjFj", item.vip_surcharge)) return@setOnClickListener
                        if (checkRateInput(item.type, "5", "DjT", item.vip_credit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "5", "DjD", item.vip_credit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "5", "DjFj", item.vip_credit_surcharge)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YJT", item.ysf_debit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YJD", item.ysf_debit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YDT", item.ysf_credit_t1)) return@setOnClickListener
                        if (checkRateInput(item.type, "2", "YDD", item.ysf_credit_d0)) return@setOnClickListener
                        if (checkRateInput(item.type, "3", "WXT", item.wxt)) return@setOnClickListener
                        if (checkRateInput(item.type, "3", "WXD", item.wxd)) return@setOnClickListener
                        if (checkRateInput(item.type, "4", "ZFBT", item.zfbt)) return@setOnClickListener
                        if (checkRateInput(item.type, "4", "ZFBD", item.zfbd)) return@setOnClickListener
                        if (checkRateInput(item.type, "6", "YLT", item.ylt)) return@setOnClickListener
                        if (checkRateInput(item.type, "6", "YLD", item.yld)) return@setOnClickListener
                    }
                    // Copies the non-vip fields to the dqPos fields and the vip_ fields to the
                    // dqHPos fields.
                    if (item.type == "5") {
                        ratePra.apply {
                            dqPosJjT = item.debit_t1
                            dqPosJjFd = item.top_max
                            dqPosJjD = item.debit_d0
                            dqPosJjFj = item.surcharge
                            dqPosDjT = item.credit_t1
                            dqPosDjD = item.credit_d0
                            dqPosDjFj = item.credit_surcharge
                            dqHPosJjT = item.vip_debit_t1
                            dqHPosJjFd = item.vip_top_max
                            dqHPosJjD = item.vip_debit_d0
                            dqHPosJjFj = item.vip_surcharge
                            dqHPosDjT = item.vip_credit_t1
                            dqHPosDjD = item.vip_credit_d0
                            dqHPosDjFj = item.vip_credit_surcharge
                            dqPosYJT = item.ysf_debit_t1
                            dqPosYJD = item.ysf_debit_d0
                            dqPosYDT = item.ysf_credit_t1
                            dqPosYDD = item.ysf_credit_d0
                            dqPosWxD = item.wxd
                            dqPosWxT = item.wxt
                            dqPosZfbD = item.zfbd
                            dqPosZfbT = item.zfbt
                            dqPosEwmD = item.yld
                            dqPosEwmT = item.ylt
                        }
                    }
                }
            }

            // At least one group must be selected; otherwise nothing is sent and a toast asks the
            // user to choose one.
            if (mposSelected || posSelected || dpPosSelected) {
                if (mposSelected)
                    // returnObject is set only for mpos: cash back on sends "0" and off sends "1".
                    ratePra.returnObject = if (cashBackOn) "0" else "1"
                // The presenter receives a request whose selected groups all passed validation;
                // this screen runs no further checks.
                presenter?.submitRateInfo(ratePra)
            } else
                ToastUtils.makeToastText(ContextHolder.getContext(), "请选择其中一个", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Creates the presenter with this activity and a weak reference to it as the view, and
     * registers it as a lifecycle observer. It then requests the rate ranges; fillRateRanges is
     * the view method that takes the resulting RateRangeBean.
     */
    override fun bindEvents() {
        presenter = AgentInfoManagerPresenter(this, WeakReference<RateInfoView>(this))
        // The !! holds because presenter was assigned on the line before.
        lifecycle.addObserver(presenter!!)
        presenter?.loadRateRange()
    }

    /**
     * View callback. The next screen opens only when mpos or dp pos is selected, carrying "mpos"
     * and "dppos" extras whose values equal their keys, each present only for its selected group;
     * a pos-only submission skips it. In every case the refresh event is posted and this activity
     * finishes.
     */
    override fun submitRates() {
        if (mposSelected || dpPosSelected) {
            val intent = Intent(this, SelectRateInfoActivity::class.java)
            intent.putExtra("merNo", merNo)
            if (mposSelected)
                intent.putExtra("mpos", "mpos")
            if (dpPosSelected)
                intent.putExtra("dppos", "dppos")
            startActivity(intent)
        }
        // Posted before finish, so listeners for "refresh_agent_list" are notified whether or not
        // a new screen was started.
        RxBus.getDefault().post("refresh_agent_list", true)
        finish()
    }
}
