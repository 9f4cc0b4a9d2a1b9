/*
 * Shows withdrawal records as rows of status, agent name and apply time, or a single "no records"
 * row when the base adapter reports it is empty. The item count and the view type both follow the
 * empty flag, so create and bind choose the matching holder type. Tapping a data row passes that
 * row's item and position to the supplied listener.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.mine.repository.bean.WithdrawalManageListItemResult

class WithdrawalManageAdapter(private val mListener: OnItemClickListener<WithdrawalManageListItemResult>) : BaseRecyclerAdapter<WithdrawalManageListItemResult, RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // Any view type other than the two known ones still gets a normal row holder, so binding
        // never receives an unknown holder class.
        return when (viewType) {
            normalViewType -> {
                val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                val itemView: View = inflater.inflate(R.layout.withdrawal_manage_item, parent, false)
                RiskManagementHoldel(itemView)
            }
            emptyViewType -> {
                // The empty row is inflated from ContextHolder.context with no parent, so no
                // layout params from the RecyclerView are applied to it.
                val emptyView: View? = View.inflate(ContextHolder.context , R.layout.adapter_empty_layout, null)
                EmptyView(emptyView)
            }
            else -> {
                val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                val itemView: View = inflater.inflate(R.layout.withdrawal_manage_item, parent, false)
                val holder: RiskManagementHoldel = RiskManagementHoldel(itemView)
                holder
            }
        }
    }

    /**
     * When empty, the count is 1 for the placeholder row, even though data holds no items.
     */
    override fun getItemCount(): Int {
        return if (empty) 1 else data.size
    }

    /**
     * The result does not depend on position: either every row is the empty placeholder, or every
     * row is a normal row.
     */
    override fun getItemViewType(position: Int): Int {
        if (empty) {
            return emptyViewType
        }
        return normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RiskManagementHoldel -> {
                val rankingInfoEntity: WithdrawalManageListItemResult = data[position]
                // Status strings map as "0" to approved, "1" to rejected and "2" to pending
                // review. Any other value leaves stateView's text as it already was.
                if ("0" == rankingInfoEntity.status) {
                    holder.stateView?.setText("通过")
                } else if ("1" == rankingInfoEntity.status) {
                    holder.stateView?.setText("驳回")
                } else if ("2" == rankingInfoEntity.status) {
                    holder.stateView?.setText("待审核")
                }
                holder.nameView?.setText(rankingInfoEntity.agentName)
                holder.timeView?.setText(rankingInfoEntity.applyTime)
            }
            is EmptyView -> {
                holder.emptyTextView.setText("暂无记录")
            }
        }
    }

    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stateView: TextView? = itemView.findViewById(R.id.withdrawal_manage_item_state)
        val nameView: TextView? = itemView.findViewById(R.id.withdrawal_manage_item_name)
        val timeView: TextView? = itemView.findViewById(R.id.withdrawal_manage_item_time)

        init {
            itemView.setOnClickListener {
                val item: Int = adapterPosition
                // Guards against a position of -1 or one past the end of data, for example while
                // the list is changing. A null data list counts as size 0.
                if (item >= 0 && item < (data?.size ?: 0)) {
                    mListener.onItemClick(itemView, item, data[item])
                }
            }
        }
    }
}
