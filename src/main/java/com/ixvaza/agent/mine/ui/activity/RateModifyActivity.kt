/*
 * Lets the user edit one agent's rates for a single policy kind and submit them. initData reads
 * the policy bean and agent number from the launching intent, removes percent signs through a JSON
 * round trip, and copies every rate into one of five preset adapter beans chosen by the policy's
 * type; it also picks the matching rateType and gives the list to ModifyRateInfoAdapter. On a
 * submit click, the handler walks rateBeans and validates each field through checkRate, stopping
 * at the first failure. It then copies the values into a RateInfoBean under field prefixes set by
 * the bean's type and sends it with RequestHelper.updateAgentRate. checkRate needs the adapter
 * that initView creates.
 */
package com.ixvaza.agent.mine.ui.activity

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.gson.Gson
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.ModifyRateInfoAdapter
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoAdapterBean
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.agent.businessmanager.view.RefreshView
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.uikit.widget.ToastUtils

/**
 * Description:
 * <p>
 * 调价
 */
class RateModifyActivity : BaseActivity() {
    /**
     * Created in initView. initData pushes rateBeans into it, and checkRate asks it whether
     * editing is finished before judging any value.
     */
    private var adapter: ModifyRateInfoAdapter? = null
    /**
     * For these four beans the digit in the variable name differs from the type string passed in.
     * type2Bean carries "1" and type1Bean carries "2". initData picks a bean by the incoming
     * policy type, while onClick maps values by the bean's own type, so incoming "1" fills
     * type1Bean and is submitted under the dPos* fields.
     */
    private val type2Bean = RateInfoAdapterBean("1")
    private val type1Bean = RateInfoAdapterBean("2")
    private val type4Bean = RateInfoAdapterBean("3")
    private val type3Bean = RateInfoAdapterBean("4")
    /**
     * Type 5 is the only bean whose name and type string agree. It is also the only one whose vip
     * fields are checked and submitted.
     */
    private val type5Bean = RateInfoAdapterBean("5")
    /**
     * This is the list that is shown and submitted. Each initData call appends at most one bean,
     * because a single type value matches only one of the checks there.
     */
    private val rateBeans = ArrayList<RateInfoAdapterBean>()
    /**
     * Submitted as RateInfoBean.rateType and empty until initData matches a type. For types 1 to 4
     * it differs from the incoming type: "1" gives "3", "2" gives "4", "3" gives "1" and "4" gives
     * "2".
     */
    private var rateType: String = ""
    /**
     * Read from the "agentNum" intent extra and sent with the rates.
     */
    private var agentNum: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_rate
    }

    /**
     * Returns the backing ArrayList itself, so beans added later show through this reference.
     */
    fun getRateBeans(): List<RateInfoAdapterBean> {
        return rateBeans
    }

    /**
     * Returns the rateType chosen in initData, or an empty string if no type matched.
     */
    fun getTerminalType(): String {
        return rateType
    }

    fun getAgentNum(): String {
        return agentNum
    }

    /**
     * Writes each source value twice, first into the *_range field and then into the editable
     * field, so both start equal. Prefix b feeds the standard fields, y the ysf fields, ewm feeds
     * yld/ylt and h the vip fields. The top_max fields take the JjF values, while the surcharge
     * fields take JjFj.
     */
    fun fillRateInfo(data: CooperationPartnerDetailsBean.PolicyBean.mPosFrBean, bean: RateInfoAdapterBean) {
        bean.credit_d0_range = data.bDjD
        bean.credit_t1_range = data.bDjT
        bean.credit_surcharge_range = data.bDjF
        bean.debit_d0_range = data.bJjD
        bean.debit_t1_range = data.bJjT
        bean.top_max_range = data.bJjF
        bean.surcharge_range = data.bJjFj
        bean.ysf_credit_d0_range = data.yDjD
        bean.ysf_credit_t1_range = data.yDjT
        bean.ysf_debit_t1_range = data.yJjT
        bean.ysf_debit_d0_range = data.yJjD
        bean.zfbd_range = data.zfbD
        bean.zfbt_range = data.zfbT
        bean.wxd_range = data.wxD
        bean.wxt_range = data.wxT
        bean.yld_range = data.ewmD
        bean.ylt_range = data.ewmT
        bean.vip_surcharge_range = data.hJjFj
        bean.vip_top_max_range = data.hJjF
        bean.vip_debit_t1_range = data.hJjT
        bean.vip_debit_d0_range = data.hJjD
        bean.vip_credit_t1_range = data.hDjT
        bean.vip_credit_d0_range = data.hDjD
        bean.vip_credit_surcharge_range = data.hDjF

        // Seeds the editable values from the same sources as the ranges above. The user changes
        // these through the adapter, and onClick reads them back.
        bean.credit_d0 = data.bDjD
        bean.credit_t1 = data.bDjT
        bean.credit_surcharge = data.bDjF
        bean.debit_d0 = data.bJjD
        bean.debit_t1 = data.bJjT
        bean.top_max = data.bJjF
        bean.surcharge = data.bJjFj
        bean.ysf_credit_d0 = data.yDjD
        bean.ysf_credit_t1 = data.yDjT
        bean.ysf_debit_t1 = data.yJjT
        bean.ysf_debit_d0 = data.yJjD
        bean.zfbd = data.zfbD
        bean.zfbt = data.zfbT
        bean.wxd = data.wxD
        bean.wxt = data.wxT
        bean.yld = data.ewmD
        bean.ylt = data.ewmT
        bean.vip_surcharge = data.hJjFj
        bean.vip_top_max = data.hJjF
        bean.vip_debit_t1 = data.hJjT
        bean.vip_debit_d0 = data.hJjD
        bean.vip_credit_t1 = data.hDjT
        bean.vip_credit_d0 = data.hDjD
        bean.vip_credit_surcharge = data.hDjF
    }

    /**
     * Sets the title and back button, then attaches a vertical list bound to a new adapter. If the
     * RecyclerView id is not found, the safe calls skip the setup silently.
     */
    override fun initView() {
        setCenterTitle(R.string.text_rate_info)
        showBackButton(R.drawable.icon_nav_back)
        adapter = ModifyRateInfoAdapter(this)
        (findViewById(R.id.id_activity_rate_info_rv) as RecyclerView?)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (findViewById(R.id.id_activity_rate_info_rv) as RecyclerView?)?.adapter = adapter

    }

    /**
     * The submit handler runs three passes over rateBeans, one per type group. Validation and
     * copying are interleaved, so the checks for one bean finish before the next bean is checked.
     */
    override fun initListener() {
        (findViewById(R.id.rate_info_bt) as Button?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // One request bean collects everything. Only the fields for the bean type present
                // get assigned here; the rest keep whatever defaults RateInfoBean has.
                val bean = RateInfoBean()
                // First pass covers types "1" and "2" with 15 checks and no surcharge fields. When
                // checkRate returns true, onClick returns, so no later field is checked and no
                // request is sent.
                for (bean1 in rateBeans) {
                    if (bean1.type == "1" || bean1.type == "2") {
                        if (checkRate(bean1.type, "1", "JjT", bean1.debit_t1)) return
                        if (checkRate(bean1.type, "1", "JjFd", bean1.top_max)) return
                        if (checkRate(bean1.type, "1", "JjD", bean1.debit_d0)) return
                        if (checkRate(bean1.type, "1", "DjT", bean1.credit_t1)) return
                        if (checkRate(bean1.type, "1", "DjD", bean1.credit_d0)) return
                        if (checkRate(bean1.type, "2", "YJT", bean1.ysf_debit_t1)) return
                        if (checkRate(bean1.type, "2", "YJD", bean1.ysf_debit_d0)) return
                        if (checkRate(bean1.type, "2", "YDT", bean1.ysf_credit_t1)) return
                        if (checkRate(bean1.type, "2", "YDD", bean1.ysf_credit_d0)) return
                        if (checkRate(bean1.type, "3", "WXT", bean1.wxt)) return
                        if (checkRate(bean1.type, "3", "WXD", bean1.wxd)) return
                        if (checkRate(bean1.type, "4", "ZFBT", bean1.zfbt)) return
                        if (checkRate(bean1.type, "4", "ZFBD", bean1.zfbd)) return
                        if (checkRate(bean1.type, "6", "YLT", bean1.ylt)) return
                        if (checkRate(bean1.type, "6", "YLD", bean1.yld)) return
                    }
                    // Type "1", which comes from incoming policy type "2", fills the dPosHd*
                    // fields. yld and ylt go to the Ewm fields.
                    if (bean1.type == "1") {
                        bean.dPosHdJjT = bean1.debit_t1
                        bean.dPosHdJjFd = bean1.top_max
                        bean.dPosHdJjD = bean1.debit_d0
                        bean.dPosHdDjT = bean1.credit_t1
                        bean.dPosHdDjD = bean1.credit_d0
                        bean.dPosHdYJT = bean1.ysf_debit_t1
                        bean.dPosHdYJD = bean1.ysf_debit_d0
                        bean.dPosHdYDT = bean1.ysf_credit_t1
                        bean.dPosHdYDD = bean1.ysf_credit_d0
                        bean.dPosHdWxD = bean1.wxd
                        bean.dPosHdWxT = bean1.wxt
                        bean.dPosHdZfbD = bean1.zfbd
                        bean.dPosHdZfbT = bean1.zfbt
                        bean.dPosHdEwmD = bean1.yld
                        bean.dPosHdEwmT = bean1.ylt
                    }
                    // Type "2", which comes from incoming policy type "1", fills the plain dPos*
                    // fields with the same mapping.
                    if (bean1.type == "2") {
                        bean.dPosJjT = bean1.debit_t1
                        bean.dPosJjFd = bean1.top_max
                        bean.dPosJjD = bean1.debit_d0
                        bean.dPosDjT = bean1.credit_t1
                        bean.dPosDjD = bean1.credit_d0
                        bean.dPosYJT = bean1.ysf_debit_t1
                        bean.dPosYJD = bean1.ysf_debit_d0
                        bean.dPosYDT = bean1.ysf_credit_t1
                        bean.dPosYDD = bean1.ysf_credit_d0
                        bean.dPosWxD = bean1.wxd
                        bean.dPosWxT = bean1.wxt
                        bean.dPosZfbD = bean1.zfbd
                        bean.dPosZfbT = bean1.zfbt
                        bean.dPosEwmD = bean1.yld
                        bean.dPosEwmT = bean1.ylt
                    }
                }
                // Second pass covers types "3" and "4". It adds the debit surcharge and credit
                // surcharge checks, for 17 in total.
                for (bean1 in rateBeans) {
                    if (bean1.type == "3" || bean1.type == "4") {
                        if (checkRate(bean1.type, "1", "JjT", bean1.debit_t1)) return
                        if (checkRate(bean1.type, "1", "JjFd", bean1.top_max)) return
                        if (checkRate(bean1.type, "1", "JjD", bean1.debit_d0)) return
                        if (checkRate(bean1.type, "1", "JjFj", bean1.surcharge)) return
                        if (checkRate(bean1.type, "1", "DjT", bean1.credit_t1)) return
                        if (checkRate(bean1.type, "1", "DjD", bean1.credit_d0)) return
                        if (checkRate(bean1.type, "1", "DjFj", bean1.credit_surcharge)) return
                        if (checkRate(bean1.type, "2", "YJT", bean1.ysf_debit_t1)) return
                        if (checkRate(bean1.type, "2", "YJD", bean1.ysf_debit_d0)) return
                        if (checkRate(bean1.type, "2", "YDT", bean1.ysf_credit_t1)) return
                        if (checkRate(bean1.type, "2", "YDD", bean1.ysf_credit_d0)) return
                        if (checkRate(bean1.type, "3", "WXT", bean1.wxt)) return
                        if (checkRate(bean1.type, "3", "WXD", bean1.wxd)) return
                        if (checkRate(bean1.type, "4", "ZFBT", bean1.zfbt)) return
                        if (checkRate(bean1.type, "4", "ZFBD", bean1.zfbd)) return
                        if (checkRate(bean1.type, "6", "YLT", bean1.ylt)) return
                        if (checkRate(bean1.type, "6", "YLD", bean1.yld)) return
                    }
                    // Type "3", from incoming type "4", fills the mPosHd* fields, including both
                    // surcharge fields.
                    if (bean1.type == "3") {
                        bean.mPosHdJjT = bean1.debit_t1
                        bean.mPosHdJjFd = bean1.top_max
                        bean.mPosHdJjD = bean1.debit_d0
                        bean.mPosHdJjFj = bean1.surcharge
                        bean.mPosHdDjT = bean1.credit_t1
                        bean.mPosHdDjD = bean1.credit_d0
                        bean.mPosHdDjFj = bean1.credit_surcharge
                        bean.mPosHdYJT = bean1.ysf_debit_t1
                        bean.mPosHdYJD = bean1.ysf_debit_d0
                        bean.mPosHdYDT = bean1.ysf_credit_t1
                        bean.mPosHdYDD = bean1.ysf_credit_d0
                        bean.mPosHdWxD = bean1.wxd
                        bean.mPosHdWxT = bean1.wxt
                        bean.mPosHdZfbD = bean1.zfbd
                        bean.mPosHdZfbT = bean1.zfbt
                        bean.mPosHdEwmD = bean1.yld
                        bean.mPosHdEwmT = bean1.ylt
                    }
                    // Type "4", from incoming type "3", fills the plain mPos* fields.
                    if (bean1.type == "4") {
                        bean.mPosJjT = bean1.debit_t1
                        bean.mPosJjFd = bean1.top_max
                        bean.mPosJjD = bean1.debit_d0
                        bean.mPosJjFj = bean1.surcharge
                        bean.mPosDjT = bean1.credit_t1
                        bean.mPosDjD = bean1.credit_d0
                        bean.mPosDjFj = bean1.credit_surcharge
                        bean.mPosYJT = bean1.ysf_debit_t1
                        bean.mPosYJD = bean1.ysf_debit_d0
                        bean.mPosYDT = bean1.ysf_credit_t1
                        bean.mPosYDD = bean1.ysf_credit_d0
                        bean.mPosWxD = bean1.wxd
                        bean.mPosWxT = bean1.wxt
                        bean.mPosZfbD = bean1.zfbd
                        bean.mPosZfbT = bean1.zfbt
                        bean.mPosEwmD = bean1.yld
                        bean.mPosEwmT = bean1.ylt
                    }
                }
                // Third pass covers type "5" with 24 checks. The standard group uses channel "1"
                // and the vip group uses channel "5" with the same titles.
                for (bean1 in rateBeans) {
                    if (bean1.type == "5") {
                        if (checkRate(bean1.type, "1", "JjT", bean1.debit_t1)) return
                        if (checkRate(bean1.type, "1", "JjFd", bean1.top_max)) return
                        if (checkRate(bean1.type, "1", "JjD", bean1.debit_d0)) return
                        if (checkRate(bean1.type, "1", "JjFj", bean1.surcharge)) return
                        if (checkRate(bean1.type, "1", "DjT", bean1.credit_t1)) return
                        if (checkRate(bean1.type, "1", "DjD", bean1.credit_d0)) return
                        if (checkRate(bean1.type, "1", "DjFj", bean1.credit_surcharge)) return
                        if (checkRate(bean1.type, "5", "JjT", bean1.vip_debit_t1)) return
                        if (checkRate(bean1.type, "5", "JjFd", bean1.vip_top_max)) return
                        if (checkRate(bean1.type, "5", "JjD", bean1.vip_debit_d0)) return
                        if (checkRate(bean1.type, "5", "JjFj", bean1.vip_surcharge)) return
                        if (checkRate(bean1.type, "5", "DjT", bean1.vip_credit_t1)) return
                        if (checkRate(bean1.type, "5", "DjD", bean1.vip_credit_d0)) return
                        if (checkRate(bean1.type, "5", "DjFj", bean1.vip_credit_surcharge)) return
                        if (checkRate(bean1.type, "2", "YJT", bean1.ysf_debit_t1)) return
                        if (checkRate(bean1.type, "2", "YJD", bean1.ysf_debit_d0)) return
                        if (checkRate(bean1.type, "2", "YDT", bean1.ysf_credit_t1)) return
                        if (checkRate(bean1.type, "2", "YDD", bean1.ysf_credit_d0)) return
                        if (checkRate(bean1.type, "3", "WXT", bean1.wxt)) return
                        if (checkRate(bean1.type, "3", "WXD", bean1.wxd)) return
                        if (checkRate(bean1.type, "4", "ZFBT", bean1.zfbt)) return
                        if (checkRate(bean1.type, "4", "ZFBD", bean1.zfbd)) return
                        if (checkRate(bean1.type, "6", "YLT", bean1.ylt)) return
                        if (checkRate(bean1.type, "6", "YLD", bean1.yld)) return
                    }
                    // Repeats the condition above. The body runs only after all 24 checks have
                    // passed, and it writes the standard values to dqPos* and the vip values to
                    // dqHPos*.
                    if (bean1.type == "5") {
                        bean.dqPosJjT = bean1.debit_t1
                        bean.dqPosJjFd = bean1.top_max
                        bean.dqPosJjD = bean1.debit_d0
                        bean.dqPosJjFj = bean1.surcharge
                        bean.dqPosDjT = bean1.credit_t1
                        bean.dqPosDjD = bean1.credit_d0
                        bean.dqPosDjFj = bean1.credit_surcharge
                        bean.dqHPosJjT = bean1.vip_debit_t1
                        bean.dqHPosJjFd = bean1.vip_top_max
                        bean.dqHPosJjD = bean1.vip_debit_d0
                        bean.dqHPosJjFj = bean1.vip_surcharge
                        bean.dqHPosDjT = bean1.vip_credit_t1
                        bean.dqHPosDjD = bean1.vip_credit_d0
                        bean.dqHPosDjFj = bean1.vip_credit_surcharge
                        bean.dqPosYJT = bean1.ysf_debit_t1
                        bean.dqPosYJD = bean1.ysf_debit_d0
                        bean.dqPosYDT = bean1.ysf_credit_t1
                        bean.dqPosYDD = bean1.ysf_credit_d0
                        bean.dqPosWxD = bean1.wxd
                        bean.dqPosWxT = bean1.wxt
                        bean.dqPosZfbD = bean1.zfbd
                        bean.dqPosZfbT = bean1.zfbt
                        bean.dqPosEwmD = bean1.yld
                        bean.dqPosEwmT = bean1.ylt
                    }
                }
                // Reached only after every field of every bean has passed, or at once when
                // rateBeans is empty.
                bean.rateType = rateType
                bean.agentNum = agentNum
                // The activity serves as the context. The result is set and the screen closed only
                // when the helper calls onRefresh.
                RequestHelper.updateAgentRate(this@RateModifyActivity, bean, object : RefreshView {
                    override fun onRefresh() {
                        // RESULT_OK tells the calling screen that the rates were submitted.
                        setResult(Activity.RESULT_OK)
                        this@RateModifyActivity.finish()
                    }
                })

            }
        })

    }

    /**
     * Expects the policy bean as a Serializable under "data" and the agent number under
     * "agentNum".
     */
    override fun initData() {
        val bean = intent.getSerializableExtra("data") as CooperationPartnerDetailsBean.PolicyBean.mPosFrBean
        agentNum = intent.getStringExtra("agentNum")
        // Round-trip through JSON to strip "%" from every rate value
        Gson().run {
            val json = this.toJson(bean)
            // The replace runs on the whole JSON text, keys included. A value of "0.55%" comes
            // back as "0.55", which is what fillRateInfo then copies.
            fromJson(json.replace("%", ""), CooperationPartnerDetailsBean.PolicyBean.mPosFrBean::class.java)
        }.apply {
            // Gson's fromJson can return null. In that case no bean is added and the adapter is
            // not updated.
            if (this != null) {
                // The five ifs are independent, but one type value can match at most one of them.
                // An unknown type adds nothing and leaves rateType empty.
                if ("1" == this!!.type) {
                    fillRateInfo(this, type1Bean)
                    rateBeans.add(type1Bean)
                    rateType = "3"
                }
                // Incoming "2" goes into type2Bean, whose own type is "1", and sets rateType to
                // "4".
                if ("2" == this!!.type) {
                    fillRateInfo(this, type2Bean)
                    rateBeans.add(type2Bean)
                    rateType = "4"
                }
                // Incoming "3" goes into type3Bean, whose own type is "4", and sets rateType to
                // "1".
                if ("3" == this!!.type) {
                    fillRateInfo(this, type3Bean)
                    rateBeans.add(type3Bean)
                    rateType = "1"
                }
                // Incoming "4" goes into type4Bean, whose own type is "3", and sets rateType to
                // "2".
                if ("4" == this!!.type) {
                    fillRateInfo(this, type4Bean)
                    rateBeans.add(type4Bean)
                    rateType = "2"
                }
                // Incoming "5" maps straight through, with bean type "5" and rateType "5".
                if ("5" == this!!.type) {
                    fillRateInfo(this, type5Bean)
                    rateBeans.add(type5Bean)
                    rateType = "5"
                }
                // Runs even when no type matched, in which case the adapter gets an empty list.
                adapter?.replaceAll(rateBeans)
            }
        }

    }

    /**
     * Returns true (after telling the user) when the value is missing or the rates are not confirmed.
     */
    private fun checkRate(type: String?, channel: String?, title: String?, value: String?): Boolean {
        // The message is built from a policy label, a channel label and a field label, each
        // followed by two spaces.
        var hint: String? = ""
        // Types outside "1" to "5" add no policy label.
        if (type != null) {
            when (type) {
                "1" -> hint = hint.orEmpty() + "${resources?.getString(R.string.dpos_activity_policy)}  "
                "2" -> hint = hint.orEmpty() + "${resources?.getString(R.string.dpos_fr_policy)}  "
                "3" -> hint = hint.orEmpty() + "${resources?.getString(R.string.mpos_activity_policy)}  "
                "4" -> hint = hint.orEmpty() + "${resources?.getString(R.string.mpos_fr_policy)}  "
                "5" -> hint = hint.orEmpty() + "${resources?.getString(R.string.dp_pos_fr_policy)}  "
            }
        }

        when {
            // Channel codes "1" to "6" map to fixed Chinese labels: standard, UnionPay QuickPass,
            // WeChat, Alipay, member and UnionPay. Any other code adds nothing.
            channel == "2" -> hint = hint.orEmpty() + "云闪付  "
            channel == "1" -> hint = hint.orEmpty() + "标准类  "
            channel == "3" -> hint = hint.orEmpty() + "微信  "
            channel == "4" -> hint = hint.orEmpty() + "支付宝  "
            channel == "5" -> hint = hint.orEmpty() + "会员类  "
            channel == "6" -> hint = hint.orEmpty() + "银联  "
        }
        // The WX, ZFB and YL titles are not listed, so their hints carry only the policy and
        // channel labels. For example, type "3", channel "1" and title "JjFj" build the mpos
        // activity label, then the standard label, then the surcharge label.
        when (title) {
            "JjT", "YJT" -> hint = hint.orEmpty() + "${resources?.getString(R.string.text_debit_t1)}  "
            "JjFd" -> hint = hint.orEmpty() + "${resources?.getString(R.string.text_debit_top_max)}  "
            "JjD", "YJD" -> hint = hint.orEmpty() + "${resources?.getString(R.string.text_debit_d0)}  "
            "DjT", "YDT" -> hint = hint.orEmpty() + "${resources?.getString(R.string.text_credit_t1)}  "
            "DjD", "YDD" -> hint = hint.orEmpty() + "${resources?.getString(R.string.text_credit_d0)}  "
            "JjFj", "DjFj" -> hint = hint.orEmpty() + "${resources?.getString(R.string.text_surcharge)}  "
        }
        // finishEditing is queried on every call, so it runs once per checked field until one
        // fails. The !! requires that initView has set the adapter.
        if (adapter?.finishEditing()!!) {
            when {
                // Only null or an empty string fails. Any other text passes, including blanks,
                // because no numeric check is made here.
                value != null && value != "" -> return false
                else -> DialogHelper.showMessageDialog(this@RateModifyActivity, "请填写${hint}或请检查是否上调费率")
            }
        } else {
            // When editing is not finished, the toast is shown and true is returned whatever the
            // value is.
            ToastUtils.makeToastText(ContextHolder.getContext(), "请确认费率信息正确", Toast.LENGTH_LONG).show()
        }
        // Both failure paths end here, and the caller treats true as a signal to abort the submit.
        return true
    }

}
