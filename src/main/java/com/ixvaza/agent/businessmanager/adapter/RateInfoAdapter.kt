/*
 * Shows one editable card per rate-policy bean in a RecyclerView and writes the fees typed into
 * each card back into that bean. onBindViewHolder picks which sections of the card are visible
 * from the bean type, then walks the card's view tree with bindInputViews. That walk gives every
 * EditText a focus listener and fills it from the bean field named by its tag. When a field loses
 * focus, validateRate checks its text against that field's "min-max" range string and shows a
 * toast on failure; the listener then stores either the text or an empty string in the bean. The
 * valid flag and focusedEditText are shared between these listeners and clearFocusAndIsValid,
 * which lets a caller push the last edit through validation and read the result.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.RateInfoAdapterBean
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter.EmptyView
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.math.BigDecimal
import java.util.regex.Pattern

class RateInfoAdapter(
        private val context: Context
) : BaseRecyclerAdapter<RateInfoAdapterBean, ViewHolder>() {

    // 验证结果
    private var valid = false

    // 最后获得焦点的输入框
    private var focusedEditText: EditText? = null

    /**
     * Clearing focus on the last focused field makes Android run its focus listener at once, so
     * that field is validated and saved into its bean before valid is read. valid only holds the
     * outcome of the most recent validateRate call that reached a verdict, so an earlier failed
     * field is not reported if a later one passed. If no field has ever taken focus, nothing is
     * cleared and the initial false is returned.
     */
    fun clearFocusAndIsValid(): Boolean {
        focusedEditText?.clearFocus()
        return valid
    }

    /**
     * When the base class reports no data, one row is still counted so the placeholder view can be
     * shown.
     */
    override fun getItemCount(): Int = if (empty) 1 else data.size

    /**
     * Every position gets the same type, so either all rows are rate cards or the single row is
     * the placeholder.
     */
    override fun getItemViewType(position: Int): Int = if (empty) emptyViewType else normalViewType

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is AgentManagerHolder -> {
                // Holders are kept out of the recycle pool, so the focus listeners and texts bound
                // for one bean are not carried onto another position's view.
                holder.setIsRecyclable(false)
                val bean = data[position]
                // The VIP sections and their separator lines start hidden on every bind, and only
                // type "5" turns them back on; a type not matched below also leaves the standard
                // surcharge layouts as they were inflated.
                holder.vipCardLayout?.visibility = View.GONE
                holder.vipCreditCardLayout?.visibility = View.GONE
                holder.vipLine1?.visibility = View.GONE
                holder.vipLine2?.visibility = View.GONE
                when (bean?.type) {
                    "1" -> { // pos机政策
                        holder.rootText?.text = context.resources?.getString(R.string.dpos_activity_policy)
                        // INVISIBLE rather than GONE hides the surcharge inputs for types "1" and
                        // "2" while keeping the space those layouts take in the card.
                        holder.standardDebitSurchargeLayout?.visibility = View.INVISIBLE
                        holder.standardCreditSurchargeLayout?.visibility = View.INVISIBLE
                    }
                    "2" -> { // pos机费率
                        holder.rootText?.text = context.resources?.getString(R.string.dpos_fr_policy)
                        holder.standardDebitSurchargeLayout?.visibility = View.INVISIBLE
                        holder.standardCreditSurchargeLayout?.visibility = View.INVISIBLE
                    }
                    "3" -> { // mpos机政策
                        holder.rootText?.text = context.resources?.getString(R.string.mpos_activity_policy)
                        holder.standardDebitSurchargeLayout?.visibility = View.VISIBLE
                        holder.standardCreditSurchargeLayout?.visibility = View.VISIBLE
                    }
                    "4" -> { // mpos机费率
                        holder.rootText?.text = context.resources?.getString(R.string.mpos_fr_policy)
                        holder.standardDebitSurchargeLayout?.visibility = View.VISIBLE
                        holder.standardCreditSurchargeLayout?.visibility = View.VISIBLE
                    }
                    "5" -> { // dp pos费率
                        holder.rootText?.text = context.resources?.getString(R.string.dp_pos_fr_policy)

                        holder.standardDebitSurchargeLayout?.visibility = View.VISIBLE
                        holder.standardCreditSurchargeLayout?.visibility = View.VISIBLE

                        holder.vipCardLayout?.visibility = View.VISIBLE
                        holder.vipCreditCardLayout?.visibility = View.VISIBLE

                        holder.vipLine1?.visibility = View.VISIBLE
                        holder.vipLine2?.visibility = View.VISIBLE
                    }
                }

                // A missing root layout gives a count of zero. bindInputViews recurses through
                // nested LinearLayouts, so EditTexts at any depth inside the card are reached.
                val count = holder.rootLayout?.childCount ?: 0

                for (i in 0..count) {
                    bindInputViews(holder.rootLayout?.getChildAt(i), bean, position)
                }
            }
            is EmptyView -> holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            normalViewType -> {
                // Rows are inflated against the parent without attaching, so RecyclerView can add
                // them itself with the parent's layout params.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_info, parent, false)
                AgentManagerHolder(view)
            }
            emptyViewType -> {
                // The placeholder is inflated from the app-wide context with no parent, so the
                // layout_ attributes on its root in XML are not applied.
                val view = View.inflate(ContextHolder.context, R.layout.adapter_empty_layout, null)
                EmptyView(view)
            }
            else -> {
                // Any other view type falls back to a rate card row.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_info, parent, false)
                AgentManagerHolder(view)
            }
        }
    }

    /**
     * Looks up each section once per holder. Every lookup is nullable, so a layout without one of
     * these ids yields null instead of failing, and the adapter uses safe calls on every field.
     */
    inner class AgentManagerHolder(itemView: View) : ViewHolder(itemView) {
        // 根布局
        val rootLayout: LinearLayout? = itemView.findViewById(R.id.item_rate_info_root_ll)
        val rootText: TextView? = itemView.findViewById(R.id.item_rate_info_root_tv)

        val standardDebitSurchargeLayout: LinearLayout? = itemView.findViewById(R.id.id_rate_info_standard_debit_card_surcharge_ll)
        val standardCreditSurchargeLayout: LinearLayout? = itemView.findViewById(R.id.id_rate_info_standard_credit_card_surcharge_ll)

        private val wechatLayout: LinearLayout? = itemView.findViewById(R.id.id_rate_info_wechat)
        private val zfbLayout: LinearLayout? = itemView.findViewById(R.id.id_rate_info_zfb)
        private val ylQrCodeLayout: LinearLayout? = itemView.findViewById(R.id.id_rate_info_yl_qr_code)

        val vipCardLayout: LinearLayout? = itemView.findViewById(R.id.id_rate_info_vip_card_ll)
        val vipCreditCardLayout: LinearLayout? = itemView.findViewById(R.id.id_rate_info_vip_credit_card)

        val vipLine1: View? = itemView.findViewById(R.id.id_rate_info_vip_line_1)
        val vipLine2: View? = itemView.findViewById(R.id.id_rate_info_vip_line_2)
    }

    /**
     * Handles one view: an EditText gets a focus listener and its bean value, a LinearLayout is
     * descended into child by child, and any other view, or null, is ignored. The tag string set
     * on each EditText in the layout selects both the bean field it edits and the range string it
     * is checked against.
     */
    private fun bindInputViews(inputView: View?, bean: RateInfoAdapterBean?, position: Int) {
        if (inputView is EditText) {
            // Each bind replaces any earlier listener on the field, and the listener captures this
            // bean, so edits go to the bean of the position bound most recently.
            inputView.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // Remembered so clearFocusAndIsValid can force this field's validation later.
                    this.focusedEditText = inputView
                }
                // On losing focus, valid text is stored exactly as typed and any failure stores an
                // empty string, so the bean never keeps a rejected value. Example: tag "debit_t1"
                // with range "0.38-0.60" stores "0.55" as typed, while "0.7" shows the range toast
                // and stores "".
                if (!hasFocus) {
                    val v_text = (view as EditText).text.toString()

                    if(inputView.tag == "surcharge"){ // 标准借记卡附加费
                        if (validateRate(v_text, inputView, bean?.surcharge_range)) {
                            bean?.surcharge = v_text
                        } else {
                            bean?.surcharge = ""
                        }
                    } else if(inputView.tag == "top_max"){ // 标准借记卡封顶
                        if (validateRate(v_text, inputView, bean?.top_max_range)) {
                            bean?.top_max = v_text
                        } else {
                            bean?.top_max = ""
                        }
                    } else if(inputView.tag == "debit_t1"){ // 标准借记卡T1
                        var debit_t1 = view.text.toString()
                        if (validateRate(debit_t1, inputView, bean?.debit_t1_range)) {
                            bean?.debit_t1 = debit_t1
                        } else {
                            bean?.debit_t1 = ""
                        }
                    } else if(inputView.tag == "debit_d0"){ // 标准借记卡D0
                        var debit_d0 = view.text.toString()
                        if (validateRate(debit_d0, inputView, bean?.debit_d0_range)) {
                            bean?.debit_d0 = debit_d0
                        } else {
                            bean?.debit_d0 = ""
                        }
                    } else if(inputView.tag == "credit_t1"){ // 标准信用卡T1
                        var credit_t1 = view.text.toString()
                        if (validateRate(credit_t1, inputView, bean?.credit_t1_range)) {
                            bean?.credit_t1 = credit_t1
                        } else {
                            bean?.credit_t1 = ""
                        }
                    } else if(inputView.tag == "credit_d0"){ // 标准信用卡D0
                        var credit_d0 = view.text.toString()
                        if (validateRate(credit_d0, inputView, bean?.credit_d0_range)) {
                            bean?.credit_d0 = credit_d0
                        } else {
                            bean?.credit_d0 = ""
                        }
                    } else if(inputView.tag == "credit_surcharge"){ // 标准信用卡附加费
                        var credit_surcharge = view.text.toString()
                        if (validateRate(credit_surcharge, inputView, bean?.credit_surcharge_range)) {
                            bean?.credit_surcharge = credit_surcharge
                        } else {
                            bean?.credit_surcharge = ""
                        }
                    }

                    else if(inputView.tag == "vip_surcharge"){ // vip借记卡附加费
                        if (validateRate(view.text.toString(), inputView, bean?.vip_surcharge_range)) {
                            bean?.vip_surcharge = view.text.toString()
                        } else {
                            bean?.vip_surcharge = ""
                        }
                    } else if(inputView.tag == "vip_top_max"){ // vip借记卡封顶
                        if (validateRate(view.text.toString(), inputView, bean?.vip_top_max_range)) {
                            bean?.vip_top_max = view.text.toString()
                        } else {
                            bean?.vip_top_max = ""
                        }
                    } else if(inputView.tag == "vip_debit_t1"){ // vip借记卡T1
                        if (validateRate(view.text.toString(), inputView, bean?.vip_debit_t1_range)) {
                            bean?.vip_debit_t1 = view.text.toString()
                        } else {
                            bean?.vip_debit_t1 = ""
                        }
                    } else if(inputView.tag == "vip_debit_d0"){ // vip借记卡D0
                        if (validateRate(view.text.toString(), inputView, bean?.vip_debit_d0_range)) {
                            bean?.vip_debit_d0 = view.text.toString()
                        } else {
                            bean?.vip_debit_d0 = ""
                        }
                    } else if(inputView.tag == "vip_credit_t1"){ // vip贷记卡T1
                        if (validateRate(view.text.toString(), inputView, bean?.vip_credit_t1_range)) {
                            bean?.vip_credit_t1 = view.text.toString()
                        } else {
                            bean?.vip_credit_t1 = ""
                        }
                    } else if(inputView.tag == "vip_credit_d0"){ // vip贷记卡D0
                        if (validateRate(view.text.toString(), inputView, bean?.vip_credit_d0_range)) {
                            bean?.vip_credit_d0 = view.text.toString()
                        } else {
                            bean?.vip_credit_d0 = ""
                        }
                    } else if(inputView.tag == "vip_credit_surcharge"){ // vip贷记卡附加费
                        if (validateRate(view.text.toString(), inputView, bean?.vip_credit_surcharge_range)) {
                            bean?.vip_credit_surcharge = view.text.toString()
                        } else {
                            bean?.vip_credit_surcharge = ""
                        }

                    } else if(inputView.tag == "ysf_debit_t1"){ // 云闪付借记卡T1
                        if (validateRate(view.text.toString(), inputView, bean?.ysf_debit_t1_range)) {
                            bean?.ysf_debit_t1 = view.text.toString()
                        } else {
                            bean?.ysf_debit_t1 = ""
                        }
                    } else if(inputView.tag == "ysf_debit_d0"){ // 云闪付
                        if (validateRate(view.text.toString(), inputView, bean?.ysf_debit_d0_range)) {
                            bean?.ysf_debit_d0 = view.text.toString()
                        } else {
                            bean?.ysf_debit_d0 = ""
                        }
                    } else if(inputView.tag == "ysf_credit_t1"){ // 云闪付
                        if (validateRate(view.text.toString(), inputView, bean?.ysf_credit_t1_range)) {
                            bean?.ysf_credit_t1 = view.text.toString()
                        } else {
                            bean?.ysf_credit_t1 = ""
                        }
                    } else if(inputView.tag == "ysf_credit_d0"){ // 云闪付
                        if (validateRate(view.text.toString(), inputView, bean?.ysf_credit_d0_range)) {
                            bean?.ysf_credit_d0 = view.text.toString()
                        } else {
                            bean?.ysf_credit_d0 = ""
                        }
                    }

                    else if(inputView.tag == "wxd"){ // 微信D0
                        if (validateRate(view.text.toString(), inputView, bean?.wxd_range)) {
                            bean?.wxd = view.text.toString()
                        } else {
                            bean?.wxd = ""
                        }
                    } else if(inputView.tag == "wxt"){ // 微信T1
                        if (validateRate(view.text.toString(), inputView, bean?.wxt_range)) {
                            bean?.wxt = view.text.toString()
                        } else {
                            bean?.wxt = ""
                        }
                    }

                    else if(inputView.tag == "zfbd"){ // 支付宝D0
                        if (validateRate(view.text.toString(), inputView, bean?.zfbd_range)) {
                            bean?.zfbd = view.text.toString()
                        } else {
                            bean?.zfbd= ""
                        }
                    } else if(inputView.tag == "zfbt"){ // 支付宝T1
                        if (validateRate(view.text.toString(), inputView, bean?.zfbt_range)) {
                            bean?.zfbt = view.text.toString()
                        } else {
                            bean?.zfbt = ""
                        }
                    }


                    else if(inputView.tag == "yld"){ // 银联D0
                        if (validateRate(view.text.toString(), inputView, bean?.yld_range)) {
                            bean?.yld = view.text.toString()
                        } else {
                            bean?.yld = ""
                        }
                    } else if(inputView.tag == "ylt"){ // 银联T1
                        if (validateRate(view.text.toString(), inputView, bean?.ylt_range)) {
                            bean?.ylt = view.text.toString()
                        } else {
                            bean?.ylt = ""
                        }
                    }
                }
            }
            // The field is filled only after the listener is attached; setText does not move
            // focus, so filling does not trigger validation. A value cleared by a failed check
            // shows up as an empty field on the next bind.
            setEditTextValue(inputView, bean)
        } else if (inputView is LinearLayout) {
            val count = inputView.childCount
            // Nested layouts are walked with the same bean, so every EditText in the card edits
            // that one bean.
            for (i in 0..count) {
                bindInputViews(inputView.getChildAt(i), bean, position)
            }
        }
    }

    /**
     * Reverse of the focus listener: copies the bean field named by the EditText's tag into the
     * field. A null bean or bean field passes null to setText, which empties the field, and a tag
     * not listed here leaves the text unchanged.
     */
    private fun setEditTextValue(editText: EditText?, bean: RateInfoAdapterBean?) {
        if (editText?.tag == "surcharge") { // 标准借记卡附加费
            editText.setText(bean?.surcharge)
        } else if (editText?.tag == "top_max") { // 标准借记卡封顶
            editText.setText(bean?.top_max)
        } else if (editText?.tag == "debit_t1") { // 标准借记卡T1
            editText.setText(bean?.debit_t1)
        } else if (editText?.tag == "debit_d0") { // 标准借记卡D0
            editText.setText(bean?.debit_d0)
        } else if (editText?.tag == "credit_t1") { // 标准信用卡T1
            editText.setText(bean?.credit_t1)
        } else if (editText?.tag == "credit_d0") { // 标准信用卡D0
            editText.setText(bean?.credit_d0)
        } else if (editText?.tag == "credit_surcharge") {// 标准信用卡附加费
            editText.setText(bean?.credit_surcharge)
        } else if (editText?.tag == "ysf_debit_t1") {// 云闪付 借记卡T1
            editText.setText(bean?.ysf_debit_t1)
        } else if (editText?.tag == "ysf_debit_d0") {// 云闪付 借记卡D0
            editText.setText(bean?.ysf_debit_d0)
        } else if (editText?.tag == "ysf_credit_t1") { // 云闪付 贷记卡T1
            editText.setText(bean?.ysf_credit_t1)
        } else if (editText?.tag == "ysf_credit_d0") {// 云闪付 贷记卡D0
            editText.setText(bean?.ysf_credit_d0)

        } else if (editText?.tag == "vip_surcharge") { // vip借记卡附加费
            editText.setText(bean?.vip_surcharge)
        } else if (editText?.tag == "vip_top_max") { // vip借记卡封顶
            editText.setText(bean?.vip_top_max)
        } else if (editText?.tag == "vip_debit_t1") { // vip借记卡T1
            editText.setText(bean?.vip_debit_t1)
        } else if (editText?.tag == "vip_debit_d0") { // vip借记卡D0
            editText.setText(bean?.vip_debit_d0)
        } else if (editText?.tag == "vip_credit_t1") { // vip贷记卡T1
            editText.setText(bean?.vip_credit_t1)
        } else if (editText?.tag == "vip_credit_d0") {// vip贷记卡D0
            editText.setText(bean?.vip_credit_d0)
        } else if (editText?.tag == "vip_credit_surcharge") {// vip贷记卡附加费
            editText.setText(bean?.vip_credit_surcharge)
        }

        else if(editText?.tag == "wxd") { // 微信D0
            editText.setText(bean?.wxd)
        } else if(editText?.tag == "wxt") { // 微信T1
            editText.setText(bean?.wxt)
        } else if(editText?.tag == "zfbd") { // 支付宝D0
            editText.setText(bean?.zfbd)
        } else if(editText?.tag == "zfbt"){ // 支付宝T1
            editText.setText(bean?.zfbt)
        } else if(editText?.tag == "yld") { // 银联D0
            editText.setText(bean?.yld)
        } else if(editText?.tag == "ylt"){ // 银联T1
            editText.setText(bean?.ylt)
        }
    }

    /**
     * Returns true only when the range is present, both bounds and the text parse as decimals,
     * surcharge and cap tags hold only digits, the value lies within the bounds inclusive, and it
     * has at most four decimal places. Every other failure sets valid to false and shows a toast,
     * except the silent parse failures noted below.
     */
    private fun validateRate(v_text: String, editText: EditText?, range: String?): Boolean {
        // A missing range leaves valid as it was and reports a loading problem rather than a bad
        // entry.
        if ((null == range) || ("" == range)) {
            ToastUtils.makeToastText(ContextHolder.context, "获取费率信息错误，请退出重新进入", Toast.LENGTH_LONG).show()
            return false
        }

        val min: BigDecimal
        val max: BigDecimal
        val rate: BigDecimal
        try {
            // The range is read as "min-max", with the bound before the first hyphen as min and
            // the next part as max; for example, "0-5" gives min 0 and max 5.
            min = BigDecimal(range.split("-")[0])
            max = BigDecimal(range.split("-")[1])
            rate = BigDecimal(v_text)
        } catch (e: Exception) {
            valid = false
            // Parse failures, such as an empty or non-numeric entry, show no toast for surcharge,
            // top_max and credit_surcharge; every other tag gets the format hint.
            if (editText?.tag == "surcharge" ||
                    editText?.tag == "top_max" ||
                    editText?.tag == "credit_surcharge") {
            } else {
                ToastUtils.makeToastText(ContextHolder.context, "请输入正确的格式，如0.55", Toast.LENGTH_LONG).show()
            }
            return false
        }

        // The six surcharge and cap tags accept digits 0-9 only. With range "0-5", the text "3"
        // goes on to the range check, while "3.5" or "-3" is rejected here even though it parsed.
        if (editText?.tag == "surcharge") {
            if (!isDigits(v_text)) {
                valid = false
                ToastUtils.makeToastText(ContextHolder.context, "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (editText?.tag == "top_max") {
            if (!isDigits(v_text)) {
                valid = false
                ToastUtils.makeToastText(ContextHolder.context, "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (editText?.tag == "credit_surcharge") {
            if (!isDigits(v_text)) {
                valid = false
                ToastUtils.makeToastText(ContextHolder.context, "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (editText?.tag == "vip_surcharge") {
            if (!isDigits(v_text)) {
                valid = false
                ToastUtils.makeToastText(ContextHolder.context, "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (editText?.tag == "vip_top_max") {
            if (!isDigits(v_text)) {
                valid = false
                ToastUtils.makeToastText(ContextHolder.context, "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        } else if (editText?.tag == "vip_credit_surcharge") {
            if (!isDigits(v_text)) {
                valid = false
                ToastUtils.makeToastText(ContextHolder.context, "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        }
        // The bounds are inclusive and the values are compared as doubles. With range "0.38-0.60",
        // both "0.38" and "0.60" pass and "0.37" fails.
        if (min.toDouble() > rate.toDouble() || rate.toDouble() > max.toDouble()) {
            valid = false
            ToastUtils.makeToastText(ContextHolder.context, "正确的区间为" + range, Toast.LENGTH_LONG).show()
            return false
        }
        // Text that parsed has at most one dot, so the part after it is the fraction. "0.55123"
        // has five decimals and is rejected even though it lies in range, while "0.5512" passes;
        // "1." has an empty fraction and passes.
        if (v_text.contains(".")) {
            val r_arr = v_text.split(".")
            if (!r_arr.isEmpty() && r_arr[1].length > 4) {
                ToastUtils.makeToastText(ContextHolder.context, "小数点之后最多为4位", Toast.LENGTH_LONG).show()
                valid = false
                return false
            }
        }
        // Success is recorded in the shared flag as well as returned, so clearFocusAndIsValid sees
        // it.
        valid = true
        return true
    }

    /**
     * The whole string must be one or more ASCII digits, so an empty string or any sign or dot
     * fails.
     */
    private fun isDigits(v_text: String): Boolean { // 判断是否是数字
        val pattern = Pattern.compile("[0-9]+")
        return pattern.matcher(v_text).matches()
    }
}
