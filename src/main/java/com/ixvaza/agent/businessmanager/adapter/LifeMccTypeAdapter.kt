/*
 * Shows LifeMccType entries by their fineClass in the same item_mcc_list row used for the MCC
 * list, and passes a tapped row's position and entry to the listener given at construction. When
 * the base class flag empty is set, a single placeholder row replaces the data. View types follow
 * the same scheme as the list adapter: normalViewType for the placeholder, emptyViewType for data.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.LifeMccType
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

class LifeMccTypeAdapter(private val mListener: OnItemClickListener<LifeMccType>): BaseRecyclerAdapter<LifeMccType, RecyclerView.ViewHolder>() {

    override fun getItemCount() : Int{
        // While empty is set, the count is 1 so the placeholder row can appear; otherwise it is
        // the list size.
        return if (empty) {1}
        else mList.size
    }
    override fun getItemViewType(position: Int): Int{
        // Each position gets the same type, chosen only by the empty flag and never by the item.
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
                // Returns early when the row layout has no name view.
                holder.getNameView()?: return
                holder.getNameView()?.text = mccList.fineClass
            }
            is EmptyView -> {
                holder.emptyTextView.text = "暂无数据"
            }
        }
    }


    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView? = itemView.findViewById(R.id.id_item_mcc_name_text)

        init {
            // Registered once per holder. The bounds check at click time skips stale positions,
            // including -1 while the holder is not bound to an item.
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
