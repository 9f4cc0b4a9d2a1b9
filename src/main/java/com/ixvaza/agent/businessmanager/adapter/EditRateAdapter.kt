/*
 * Binds rate rows that the user steps up or down with add and reduce buttons, keeping each edit in
 * its EditRateBean. onBindViewHolder shows the key and either the pending newValue or the stored
 * value, strips the percent sign from value, then wires both buttons. The buttons read and write
 * newValue on the bean and treat value as the upper bound, so getList hands back the same list
 * carrying the edits. A newValue of "initial" means no edit yet: add ignores it and reduce starts
 * from value. Whole numbers step by 1; other numbers step by 0.01 and are shown with "%".
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.EditRateBean
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.uikit.widget.ToastUtils

import java.math.BigDecimal
import java.util.regex.Pattern

class EditRateAdapter: BaseRecyclerAdapter<EditRateBean, RecyclerView.ViewHolder>() {

    /**
     * Matches only strings made wholly of ASCII digits: "12" passes, while "0.5" and "" fail. The
     * result picks both the step size and whether "%" is appended.
     */
    private fun isDigitsOnly(str: String?): Boolean {
        val pattern = Pattern.compile("[0-9]+")
        return pattern.matcher(str).matches()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // emptyViewType builds a data row and normalViewType builds the placeholder; any other
        // view type also gets a data row.
        emptyViewType -> MyEditRateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_edit_rate, parent, false))
        normalViewType -> {
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        }

        else -> MyEditRateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_edit_rate, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        if (holder is MyEditRateHolder) {
            val data: EditRateBean = mList[i]
            holder.getNameView()?.text = data.key
            // The row shows the edited newValue once there is one, otherwise the value as stored,
            // before the "%" is stripped below; only the stored value is changed.
            if (data.newValue != null && "initial" != data.newValue) {
                holder.getValueView()?.text = if (isDigitsOnly(data.newValue)) data.newValue else data.newValue + "%"
            } else {
                holder.getValueView()?.text = data.value
            }
            // strip the trailing "%" from the stored value
            if (data.value != null && data.value!!.indexOf("%") != -1) {
                // Drops the last character, so "0.38%" becomes "0.38" and BigDecimal can parse
                // value in the click handlers. The text was already set above, so the first bind
                // still shows the percent sign; a later bind finds no "%" and leaves value alone.
                data.value = data.value?.subSequence(0,data.value!!.length-1).toString()
            }
            // Listeners are set again on every bind and replace the previous ones, so a click
            // always acts on the bean currently bound to this holder.
            holder.getAddView()?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        if("initial" != data.newValue){
                            // Steps up only while newValue is below value, so value is the
                            // ceiling. For example, newValue "0.36" with value "0.38" becomes
                            // "0.37" and shows "0.37%", then "0.38", after which clicks change
                            // nothing. A null or non-numeric newValue or value makes BigDecimal
                            // throw and ends in the catch below.
                            if (BigDecimal(data.newValue).compareTo(BigDecimal(data.value))<0){
                                if (isDigitsOnly(data.newValue)){
                                    data.newValue =  BigDecimal(data.newValue).add(BigDecimal("1")).toString()
                                    holder.getValueView()?.text = data.newValue
                                }else{
                                    data.newValue =  BigDecimal(data.newValue).add(BigDecimal("0.01")).toString()
                                    holder.getValueView()?.text = data.newValue+"%"
                                }
                            }
                        }
                    }catch (e: Exception){
                        // A parse failure throws before newValue is reassigned, so the bean is
                        // left unchanged and only a long toast appears.
                        ToastUtils.makeToastText(ContextHolder.getContext(),"费率错误",Toast.LENGTH_LONG).show()
                    }
                }

            })
            holder.getReduceView()?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        if("initial" != data.newValue){
                            // Skips when newValue is above value or is already zero or below. A
                            // positive newValue can still reach zero: "0.01" becomes "0.00" and
                            // "1" becomes "0".
                            if (BigDecimal(data.newValue).compareTo(BigDecimal(data.value))>0||BigDecimal(data.newValue).compareTo(BigDecimal("0"))<=0){
                                return
                            }
                            if (isDigitsOnly(data.newValue)){
                                data.newValue =  BigDecimal(data.newValue).subtract(BigDecimal("1")).toString()
                                holder.getValueView()?.text = data.newValue
                            }else{
                                data.newValue =  BigDecimal(data.newValue).subtract(BigDecimal("0.01")).toString()
                                holder.getValueView()?.text = data.newValue+"%"
                            }
                        }else{
                            // With no edit yet, the first reduce starts from value, so value
                            // "0.38" gives newValue "0.37". A value of zero or below leaves both
                            // the bean and the text untouched.
                            if (BigDecimal("0").compareTo(BigDecimal(data.value))>=0){
                                return
                            }
                            if (isDigitsOnly(data.value)){
                                data.newValue =  BigDecimal(data.value).subtract(BigDecimal("1")).toString()
                                holder.getValueView()?.text = data.newValue
                            }else{
                                data.newValue =  BigDecimal(data.value).subtract(BigDecimal("0.01")).toString()
                                holder.getValueView()?.text = data.newValue+"%"
                            }
                        }
                    }catch (e: Exception){
                        ToastUtils.makeToastText(ContextHolder.getContext(),"费率错误",Toast.LENGTH_LONG).show()
                    }
                }
            })
        }else if (holder is EmptyView){
            // The placeholder row gets a fixed message instead of bean data.
            holder.emptyTextView.text = "暂无数据"
        }
    }

    /**
     * Returns the adapter's own list, so callers read back the newValue edits made by the buttons.
     */
    override fun getList():List<EditRateBean>{
        return  mList
    }

    /**
     * ViewHolder
     */
    inner class MyEditRateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * findViewById yields null when the layout lacks the id, so each view is nullable and is
         * reached only through safe calls.
         */
        private val nameView: TextView? = itemView.findViewById(R.id.item_my_edit_rate_name)
        private val reduceView: TextView? = itemView.findViewById(R.id.id_item_my_edit_rate_reduce)
        private val addView: TextView? = itemView.findViewById(R.id.id_item_my_edit_rate_add)
        private val valueView: TextView? = itemView.findViewById(R.id.id_item_my_edit_rate_tv)


        fun getNameView(): TextView? {
            return nameView
        }

        fun getReduceView(): TextView? {
            return reduceView
        }

        fun getAddView(): TextView? {
            return addView
        }

        fun getValueView(): TextView? {
            return valueView
        }
    }
}
