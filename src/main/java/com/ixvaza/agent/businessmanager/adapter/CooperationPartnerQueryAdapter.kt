/*
 * Binds AgentInfoBean records into RecyclerView rows, or one placeholder row when the base adapter
 * reports no data. Each row shows the agent's name, local date and number, a fixed details label,
 * and a status label derived from the string agentStatus. The item count, view type and holder
 * creation share the mapping used by the other adapters: normalViewType yields the EmptyView
 * placeholder and emptyViewType yields an AllocateRecordHoldel row. Clicking a row hands its
 * position and record to the listener supplied at construction.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

class CooperationPartnerQueryAdapter (mListener: OnItemClickListener<AgentInfoBean>)  : BaseRecyclerAdapter<AgentInfoBean, RecyclerView.ViewHolder>() {
    /**
     * Assigned once in the init block and called without a null check, since the constructor
     * parameter type is non-null.
     */
    private val listener: OnItemClickListener<AgentInfoBean>

    init {
        this.listener = mListener
    }

    override fun getItemCount(): Int {
        return if (empty) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (empty) normalViewType else emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AllocateRecordHoldel) {
            val model = data[position]
            holder.nameText?.text = model.agentName
            holder.timeText?.text = model.localdate
            holder.numberText?.text = model.agentNum
            // The details label is constant; the row click, not this text, carries the record to
            // the listener.
            holder.detailsText?.text = "查看详情"
            // agentStatus is compared as a string, so "4" shows 申请打回, while "04", "7" or a null
            // value all fall to the last branch and clear the label, which keeps a recycled holder
            // from showing an old status.
            if ((model.agentStatus == "0")) { holder.statusText?.text = "正常代理" }
            else if ((model.agentStatus == "1")) { holder.statusText?.text = "申请代理" }
            else if ((model.agentStatus == "2")) { holder.statusText?.text = "代理初审" }
            else if ((model.agentStatus == "3")) { holder.statusText?.text = "代理商终审" }
            else if ((model.agentStatus == "4")) { holder.statusText?.text = "申请打回" }
            else if ((model.agentStatus == "5")) { holder.statusText?.text = "代理注销" }
            else if ((model.agentStatus == "6")) { holder.statusText?.text = "冻结" }
            else { holder.statusText?.text = "" }
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            emptyViewType -> {
                val mView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cooperation_partner_query, parent, false)
                return AllocateRecordHoldel(
                    mView
                )
            }
            normalViewType -> {
                // Built from the ContextHolder context with no parent, unlike data rows, which
                // inflate against parent without attaching.
                val mView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                return EmptyView(
                    mView
                )
            }
            else -> {
                val mView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cooperation_partner_query, parent, false)
                return AllocateRecordHoldel(
                    mView
                )
            }
        }
    }

    inner class AllocateRecordHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_name_text)
        val timeText = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_time_text)
        val statusText = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_status_text)
        val numberText = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_number)
        val detailsText = itemView.findViewById<TextView>(R.id.id_item_cooperation_partner_query_details)
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // Guards against adapterPosition being -1 during removal or layout, and against
                // the data having shrunk since the row was bound.
                if (position >= 0 && position < (data?.size ?: 0)) {
                    listener.onItemClick(itemView, position, data[position])
                }
            }
        }
    }

}
