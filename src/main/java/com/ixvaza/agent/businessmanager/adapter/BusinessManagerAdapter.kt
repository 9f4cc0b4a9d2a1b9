/*
 * Binds BusinessInfo records into detailed RecyclerView rows, falling back to one placeholder row
 * when the base adapter reports no data. Each row shows a formatted name, number, status label,
 * merchant nature and creation date, plus the remarks for rejected records. The type passed at
 * construction decides whether the settlement name row is filled, and getStatusText turns the
 * numeric merStatus into the label shown. View types follow the same mapping as the other list
 * adapters: normalViewType builds the placeholder and emptyViewType builds a data row. Clicks on
 * data rows report the position and record to the listener.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

/**
 * 机构业务管理
 */
class BusinessManagerAdapter(mListener: OnItemClickListener<BusinessInfo>, private var type: Int?) : BaseRecyclerAdapter<BusinessInfo, RecyclerView.ViewHolder>() {
    private val listener: OnItemClickListener<BusinessInfo> = mListener

    override fun getItemCount(): Int {
        return if (empty) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (empty) normalViewType else emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val model = data[position]
            holder.nameText?.text = ContextHolder.getContext().getString(R.string.text_item_business_name_lable, model.merName)
            holder.numText?.text = model.merno
            // A null merStatus is treated as 0, so it shows 正式商户 and, below, hides the rejection
            // remarks.
            holder.statusText?.text = getStatusText(model.merStatus?:0)
            // Only a merNature of exactly 0 picks text_enterprise; null or any other value such as
            // 1 picks text_business.
            holder.typeText?.text = if (model.merNature == null || model.merNature != 0) {
                ContextHolder.getContext().getString(R.string.text_business) } else {
                ContextHolder.getContext().getString(R.string.text_enterprise) }
            holder.timeText?.text = model.createDate

            // Status 4 (审核打回) shows the remarks and every other status hides the layout; both
            // branches are set because a recycled holder keeps the visibility from its last bind.
            if ((model.merStatus?:0) == 4){
                holder.repulseCauseLayout?.visibility = View.VISIBLE
                holder.repulseCauseText?.text = model.remarks
            }else{
                holder.repulseCauseLayout?.visibility = View.GONE
            }


            // When type is null or anything but 1, the settlement views are not touched, so their
            // visibility comes from the layout or from an earlier bind of this reused holder.
            if (type == null ) return
            when (type) {
                1 -> {
                    holder.settlementLayout.visibility = View.VISIBLE
                    holder.settlementText.text = model.screenName
                }
                else -> return
            }

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            emptyViewType -> {
                val mView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_business_manager_list, parent, false)
                return AgentManagerHolder(mView)
            }
            normalViewType -> {
                val mView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                return EmptyView(mView)
            }
            else -> {
                val mView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_business_manager_list, parent, false)
                return AgentManagerHolder(mView)
            }
        }
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<TextView>(R.id.id_item_business_manager_name)
        val statusText = itemView.findViewById<TextView>(R.id.id_item_business_manager_status)
        val numText = itemView.findViewById<TextView>(R.id.id_item_business_manager_num)
        val typeText = itemView.findViewById<TextView>(R.id.id_item_business_manager_type)
        val timeText = itemView.findViewById<TextView>(R.id.id_item_business_manager_time)
        /**
         * Declared non-null, so a layout lacking these ids fails when the holder is created,
         * unlike the nullable rejection views below.
         */
        val settlementLayout: RelativeLayout = itemView.findViewById(R.id.id_item_business_manager_settlement_rl)
        val settlementText: TextView = itemView.findViewById(R.id.id_item_business_manager_settlement)
        val repulseCauseLayout:LinearLayout? = itemView.findViewById(R.id.id_item_business_repulse_cause_layout)
        val repulseCauseText:TextView? = itemView.findViewById(R.id.id_item_business_repulse_cause)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < (data?.size ?: 0)) {
                    listener?.onItemClick(itemView, position, data[position])
                }
            }
        }
    }

    /**
     * Unknown codes, for example 9 or a negative value, fall through to the same label as 2.
     */
    fun getStatusText(status: Int): String = when (status) {
        0 -> "正式商户"
        1 -> "停用"
        2 -> "待提交资质"
        3 -> "审核中"
        4 -> "审核打回"
        5 -> "待绑定终端"
        6 -> "身份认证"
        7 -> "结算卡认证"
        else -> "待提交资质"
    }
}
