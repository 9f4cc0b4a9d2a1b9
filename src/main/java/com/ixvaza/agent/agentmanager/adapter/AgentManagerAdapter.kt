package com.ixvaza.agent.agentmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.component.common.callback.OnItemClickListener

/**
 * 功能描述: 下级代理商列表的适配器
 */
class AgentManagerAdapter(private val mListener: OnItemClickListener<AgentInfo>) : BaseRecyclerAdapter<AgentInfo, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        if (empty) {
            return 1
        }
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        if (empty) {
            return emptyViewType
        }
        return normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AgentManagerHolder) {
            val item = data[position]
            holder.nameText?.text = item.agentName
            holder.numText?.text = item.agentNum
            holder.statusText?.text = item.status
            holder.dateText?.text = item.localdate
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.setText("暂无代理商")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == emptyViewType) {
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(emptyView)
        }
        return AgentManagerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_agent_manager_list, parent, false))
    }

    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView? = itemView.findViewById(R.id.id_item_agent_manager_name)
        val numText: TextView? = itemView.findViewById(R.id.id_item_agent_manager_num)
        val statusText: TextView? = itemView.findViewById(R.id.id_item_agent_manager_status)
        val dateText: TextView? = itemView.findViewById(R.id.id_item_agent_manager_date)

        init {
            itemView.setOnClickListener {
                val pos = adapterPosition
                if (pos >= 0 && pos < data.size) {
                    mListener.onItemClick(itemView, pos, data[pos])
                }
            }
        }
    }
}
