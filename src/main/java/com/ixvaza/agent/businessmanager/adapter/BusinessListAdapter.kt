/*
 * Binds a list of BusinessInfo records into RecyclerView rows that show each record's merName and
 * merno, or a single placeholder row when the base adapter reports no data. getItemCount,
 * getItemViewType and onCreateViewHolder have to agree with each other. An empty list yields one
 * item of normalViewType, which is built as the EmptyView placeholder. A non-empty list yields
 * emptyViewType items, which are built as AgentManagerHolder rows. Row clicks go to the listener
 * given at construction, together with the record at the clicked position.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

/**
 * 机构业务管理
 */
class BusinessListAdapter(mListener: OnItemClickListener<BusinessInfo>) : BaseRecyclerAdapter<BusinessInfo, RecyclerView.ViewHolder>() {
    private val listener: OnItemClickListener<BusinessInfo> = mListener

    override fun getItemCount(): Int {
        // Reports one item when empty so the placeholder row has a slot, and data is only indexed
        // when empty is false.
        return if (empty) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // normalViewType marks the placeholder and emptyViewType marks a data row;
        // onCreateViewHolder maps them the same way, so both places must change together.
        return if (empty) normalViewType else emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val model = data[position]
            holder.nameText?.text = model.merName
            holder.numText?.text = model.merno
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            emptyViewType -> {
                val mView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_business_list, parent, false)
                return AgentManagerHolder(mView)
            }
            normalViewType -> {
                // Inflated without a parent, so the inflater does not apply the root layout params
                // from the placeholder XML.
                val mView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                return EmptyView(mView)
            }
            else -> {
                val mView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_business_list, parent, false)
                return AgentManagerHolder(mView)
            }
        }
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findViewById<TextView>(R.id.id_item_business_name_text)
        val numText = itemView.findViewById<TextView>(R.id.id_item_business_num_text)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 while the item is being removed or laid out again; the
                // range check skips such clicks and any position past the current data.
                if (position >= 0 && position < (data?.size ?: 0)) {
                    listener?.onItemClick(itemView, position, data[position])
                }
            }
        }
    }
}
