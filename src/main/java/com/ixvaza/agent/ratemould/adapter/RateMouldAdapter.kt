/*
 * Displays RateMould entries as rows that show the model name and four rate fields, or one
 * placeholder row when the base adapter is empty. Row count and view type both follow the empty
 * flag, so position 0 maps to the empty view in that case and to data otherwise. Each row's click
 * handler is registered once in its holder, looks up the item at tap time, and then calls the
 * listener passed to the constructor.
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
import com.ixvaza.agent.ratemould.repository.bean.RateMould

class RateMouldAdapter(private val mListener: OnItemClickListener<RateMould>) : BaseRecyclerAdapter<RateMould, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // When empty the count is 1, so the placeholder row is laid out instead of an empty list.
        return if (empty) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (empty) emptyViewType else normalViewType

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RateHolder){
            val mould = data[position]
            with(holder){
                // The bean's fields are assigned as they are, with no formatting, so each view
                // shows exactly what the bean holds.
                titleView.text = mould.modelname
                creditView.text = mould.dlfl
                debitView.text = mould.jjfl
                cloudPayView.text = mould.ysffl
                debitTopMaxView.text = mould.jjfd
            }
        }else if (holder is EmptyView){
            holder.emptyTextView.text = "暂无信息"
            holder.emptyLayout.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == normalViewType){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_mould, parent, false)
            return RateHolder(view)
        }else{
            // Any view type other than the two known ones falls back to a normal row.
            if(viewType == emptyViewType){
                val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                return EmptyView(emptyView)
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_mould, parent, false)
            return RateHolder(view)
        }
    }


    /**
     * Looks up the five TextViews once, when the holder is created, so binding only has to set
     * text.
     */
    inner class RateHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val titleView : TextView = itemView.findViewById(R.id.id_item_rate_mould_title)
        val creditView : TextView = itemView.findViewById(R.id.id_item_rate_mould_credit)
        val debitView : TextView = itemView.findViewById(R.id.id_item_rate_mould_debit)
        val cloudPayView : TextView = itemView.findViewById(R.id.id_item_rate_mould_cloud_pay)
        val debitTopMaxView : TextView = itemView.findViewById(R.id.id_item_rate_mould_debit_top_max)

        init {
            // adapterPosition is read on tap, so recycled holders report their current row. The
            // check skips -1 (NO_POSITION) and out-of-range indexes, and treats null data as
            // empty.
            itemView.setOnClickListener {
                val position = adapterPosition
                if(position >= 0 && position < (data?.size ?: 0)){
                    mListener.onItemClick(itemView, position, data[position])
                }
            }
        }
    }
}
