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
import com.ixvaza.agent.uikit.widget.ToastUtils
import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * 调价: the rate rows of one policy, each field edited in place. The `_range` field of the bean
 * holds the current rate, so a new value may only lower it (0 up to the current value).
 */
class ModifyRateInfoAdapter(
        private val context: Context
) : BaseRecyclerAdapter<RateInfoAdapterBean, ViewHolder>() {

    // 验证结果
    private var valid = true

    // 最后获得焦点的输入框
    private var focusedEditText: EditText? = null

    /**
     * Ends editing of the focused field, which runs its check, and tells whether the last check
     * passed.
     */
    fun finishEditing(): Boolean {
        focusedEditText?.clearFocus()
        return valid
    }

    override fun getItemCount(): Int = if (empty) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (empty) emptyViewType else normalViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == emptyViewType) {
            EmptyView(View.inflate(ContextHolder.context, R.layout.adapter_empty_layout, null))
        } else {
            RateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rate_info, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is RateHolder -> {
                holder.setIsRecyclable(false)
                val bean = data[position]
                val vip = bean.type == "5"
                holder.itemView.findViewById<View>(R.id.id_rate_info_vip_card_ll)?.visibility = if (vip) View.VISIBLE else View.GONE
                holder.itemView.findViewById<View>(R.id.id_rate_info_vip_credit_card)?.visibility = if (vip) View.VISIBLE else View.GONE
                holder.itemView.findViewById<View>(R.id.id_rate_info_vip_line_1)?.visibility = if (vip) View.VISIBLE else View.GONE
                holder.itemView.findViewById<View>(R.id.id_rate_info_vip_line_2)?.visibility = if (vip) View.VISIBLE else View.GONE
                // types "1" and "2" have no surcharge
                val surcharge = if (bean.type == "1" || bean.type == "2") View.INVISIBLE else View.VISIBLE
                holder.itemView.findViewById<View>(R.id.id_rate_info_standard_debit_card_surcharge_ll)?.visibility = surcharge
                holder.itemView.findViewById<View>(R.id.id_rate_info_standard_credit_card_surcharge_ll)?.visibility = surcharge
                holder.rootText?.text = when (bean.type) {
                    "1" -> context.resources.getString(R.string.dpos_activity_policy)
                    "2" -> context.resources.getString(R.string.dpos_fr_policy)
                    "3" -> context.resources.getString(R.string.mpos_activity_policy)
                    "4" -> context.resources.getString(R.string.mpos_fr_policy)
                    else -> context.resources.getString(R.string.dp_pos_fr_policy)
                }
                bindInputViews(holder.rootLayout, bean)
            }
            is EmptyView -> holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class RateHolder(itemView: View) : ViewHolder(itemView) {
        val rootLayout: LinearLayout? = itemView.findViewById(R.id.item_rate_info_root_ll)
        val rootText: TextView? = itemView.findViewById(R.id.item_rate_info_root_tv)
    }

    /**
     * Every EditText under the row is bound to the bean field named by its tag (e.g. tag
     * "debit_t1" -> getDebit_t1/setDebit_t1, its limit getDebit_t1_range).
     */
    private fun bindInputViews(view: View?, bean: RateInfoAdapterBean) {
        if (view is EditText) {
            val name = view.tag as? String ?: return
            view.setText(read(bean, name))
            view.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusedEditText = view
                } else {
                    val text = view.text.toString()
                    write(bean, name, if (validateRate(text, name, read(bean, name + "_range"))) text else "")
                }
            }
        } else if (view is LinearLayout) {
            for (i in 0 until view.childCount) {
                bindInputViews(view.getChildAt(i), bean)
            }
        }
    }

    private fun read(bean: RateInfoAdapterBean, name: String): String? =
            RateInfoAdapterBean::class.java.getMethod("get" + name.substring(0, 1).toUpperCase() + name.substring(1)).invoke(bean) as String?

    private fun write(bean: RateInfoAdapterBean, name: String, value: String) {
        RateInfoAdapterBean::class.java.getMethod("set" + name.substring(0, 1).toUpperCase() + name.substring(1), String::class.java).invoke(bean, value)
    }

    /**
     * The value must be a number between 0 and the current rate, whole for surcharges and caps,
     * with at most 4 decimals.
     */
    private fun validateRate(text: String, name: String, current: String?): Boolean {
        val max: BigDecimal
        val rate: BigDecimal
        try {
            max = BigDecimal(current)
            rate = BigDecimal(text)
        } catch (e: Exception) {
            valid = false
            ToastUtils.makeToastText(ContextHolder.context, "请输入正确的格式，如0.55", Toast.LENGTH_LONG).show()
            return false
        }
        if (name.endsWith("surcharge") || name.endsWith("top_max")) {
            if (!Pattern.compile("[0-9]+").matcher(text).matches()) {
                valid = false
                ToastUtils.makeToastText(ContextHolder.context, "附加费,封顶,请输入整数", Toast.LENGTH_LONG).show()
                return false
            }
        }
        if (rate.signum() < 0 || rate > max) {
            valid = false
            ToastUtils.makeToastText(ContextHolder.context, "正确的区间为0-" + current, Toast.LENGTH_LONG).show()
            return false
        }
        if (text.contains(".") && text.split(".")[1].length > 4) {
            valid = false
            ToastUtils.makeToastText(ContextHolder.context, "小数点之后最多为4位", Toast.LENGTH_LONG).show()
            return false
        }
        valid = true
        return true
    }
}
