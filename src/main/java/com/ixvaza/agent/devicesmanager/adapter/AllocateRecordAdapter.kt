/*
 * Shows allocation records in a RecyclerView, with a single placeholder row when the base
 * adapter's empty flag is set. getItemCount and getItemViewType both follow that flag, so the
 * count of 1 lines up with the empty view type that onCreateViewHolder turns into an EmptyView.
 * Otherwise each list entry gets an AllocateRecordHoldel filled by onBindViewHolder. Row taps go
 * from the holder to the listener passed to the constructor.
 */
package com.ixvaza.agent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.devicesmanager.repository.bean.AllocateRecordEntity

/**
 * 功能描述: 划拨记录的适配器
 */
class AllocateRecordAdapter(private val mListener: OnItemClickListener<AllocateRecordEntity>) : BaseRecyclerAdapter<AllocateRecordEntity, RecyclerView.ViewHolder>() {

    /**
     * Returns 1 while empty so the one placeholder row can render; otherwise there is one row per
     * list entry.
     */
    override fun getItemCount(): Int {
        if (empty) {
            return 1
        }
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        if (empty) {
            return emptyViewType
        }
        return normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AllocateRecordHoldel) {
            val item = list.get(position)
            // Status 1 selects the incoming icon and a "+" prefix, and any other status selects
            // the outgoing icon and "-"; status 1 with counts 5 shows "+5".
            holder.head?.setImageResource(if (item.status == 1) R.drawable.icon_allocate_record_in else R.drawable.icon_allocate_record_out)
            holder.nameText?.setText(item.agentNum + "-" + item.agentName)
            holder.timeText?.setText(item.addDate)
            holder.statusText?.setText((if (item.status == 1) "+" else "-") + item.counts)
            // Only the last row hides its divider; with three records, position 2 loses its line.
            if (position == list.size-1){
                holder.line?.visibility = View.GONE
            } else {
                // recycled holders may still have the line hidden from a previous last item
                holder.line?.visibility = View.VISIBLE
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.setText("暂无记录")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalViewType) {
            return AllocateRecordHoldel(LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record_list, parent, false))
        } else if (viewType == emptyViewType) {
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(emptyView)
        }
        // Any view type other than the two known ones falls back to a record row.
        return AllocateRecordHoldel(LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record_list, parent, false))
    }

    inner class AllocateRecordHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val head: ImageView? = itemView.findViewById(R.id.id_item_allocate_record_head)
        val nameText: TextView? = itemView.findViewById(R.id.id_item_allocate_record_name_text)
        val timeText: TextView? = itemView.findViewById(R.id.id_item_allocate_record_time_text)
        val statusText: TextView? = itemView.findViewById(R.id.id_item_allocate_record_status_text)
        val line: View? = itemView.findViewById(R.id.id_item_allocate_record_line)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be negative while the holder has no position, and the list
                // may have shrunk since binding, so both bounds are checked before the list is
                // read.
                val pos = adapterPosition
                if (pos >= 0 && pos < list?.size ?: 0) {
                    mListener.onItemClick(itemView, pos, list[pos])
                }
            }
        }
    }

}
