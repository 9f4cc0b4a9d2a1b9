/*
 * Lists LifeMccList entries by their mccName and reports a tapped row to the listener passed in,
 * along with the row's position and entry. While the base class flag empty is set, getItemCount
 * and getItemViewType together produce one placeholder row with a fixed message instead of the
 * list. onCreateViewHolder then maps the chosen view type to either the item_mcc_list row or the
 * shared empty layout.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.LifeMccList
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

class LifeMccListAdapter(private val mListener: OnItemClickListener<LifeMccList>): BaseRecyclerAdapter<LifeMccList, RecyclerView.ViewHolder>() {

    override fun getItemCount() : Int{
        // One row is reserved for the placeholder while empty is set; otherwise there is one row
        // per entry.
        return if (empty) {1}
        else mList.size
    }
    override fun getItemViewType(position: Int): Int{
        // normalViewType marks the placeholder and emptyViewType marks a data row, matching the
        // branches of onCreateViewHolder.
        return if (empty) {normalViewType}
        else emptyViewType
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        emptyViewType -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mcc_list, parent, false))
        normalViewType -> {
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        }
        else -> MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mcc_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MeDevicesHolder -> {
                val mccList = mList[position]
                // Stops binding when the layout has no name view.
                holder.getNameView()?: return
                holder.getNameView()?.text = mccList.mccName
            }
            is EmptyView -> {
                holder.emptyTextView.text = "暂无数据"
            }
        }
    }


    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView? = itemView.findViewById(R.id.id_item_mcc_name_text)

        init {
            // The listener is set once per holder and reads adapterPosition at click time, not at
            // bind time. The bounds check drops clicks when the position is -1 or the list has
            // shrunk below it.
            itemView.setOnClickListener {
                val adapterPosition = adapterPosition

                if (adapterPosition >= 0 && adapterPosition < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                }
            }
        }
        fun getNameView(): TextView? {
            return nameView
        }
    }
}
