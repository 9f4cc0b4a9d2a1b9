/*
 * Shows a list of FeeRateMould items, one row each, or a single placeholder row when the base
 * adapter reports it as empty. getItemCount and getItemViewType both branch on the same empty
 * flag, so the one placeholder position always gets the empty view type, and onBindViewHolder
 * fills it with fixed text on a white background. Item rows report taps through the listener given
 * to the constructor, and the item is looked up at tap time.
 */
package com.ixvaza.agent.ratemould.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.ratemould.repository.bean.FeeRateMould

class FeeRateMouldAdapter(private val mListener: OnItemClickListener<FeeRateMould>) : BaseRecyclerAdapter<FeeRateMould, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // When empty the count is 1, not 0, so the placeholder row is actually laid out.
        return if (empty) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (empty) emptyViewType else normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SurchargeHolder){
            val mould = data[position]
            with(holder){
                titleView?.text = mould.modelname
                // The amount goes through the text_amount_formt format string with mould.fjfl as
                // its argument.
                amountView?.text = ContextHolder.getContext().getString(R.string.text_amount_formt,mould.fjfl)
            }
        }else if (holder is EmptyView){
            holder.emptyTextView.text = "暂无消息"
            holder.emptyLayout.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == normalViewType){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fee_rate_mould, parent, false)
            return SurchargeHolder(view)
        }else{
            // Any view type other than the two known ones falls back to a normal item row.
            if(viewType == emptyViewType){
                val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                return EmptyView(emptyView)
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fee_rate_mould, parent, false)
            return SurchargeHolder(view)
        }
    }

    inner class SurchargeHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val titleView : TextView? = itemView.findViewById(R.id.id_item_fee_rate_mould_title)
        val amountView : TextView? = itemView.findViewById(R.id.id_item_fee_rate_mould_amout)

        init {
            // The listener is set once per holder. adapterPosition is read at tap time, so a
            // recycled holder reports its current row. The range check drops NO_POSITION (-1) and
            // indexes past the data, and counts null data as size 0.
            itemView.setOnClickListener {
                val position = adapterPosition
                if(position >= 0 && position < (data?.size ?: 0)){
                    mListener.onItemClick(itemView, position, data[position])
                }
            }
        }
    }
}
