/*
 * Adapts a list of strings, but onBindViewHolder writes text only into the placeholder row. Data
 * rows are inflated from my_loan_item and keep whatever their layout defines. View types pick the
 * holder as in the other adapters: normalViewType gives the empty layout, and every other type
 * gives a loan row.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

class MyLoanAdapter : BaseRecyclerAdapter<String, RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // emptyViewType and any other unlisted type give a data row; normalViewType gives the
        // placeholder, which is inflated without a parent.
        emptyViewType -> MyLoanHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_loan_item, parent, false))
        normalViewType -> {
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        }
        else -> MyLoanHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_loan_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        // Data rows fall through this check, so their views are never written during binding.
        if (holder is EmptyView){
            holder.emptyTextView.text = "暂无记录"
        }
    }

    /**
     * ViewHolder
     */
    inner class MyLoanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textView: TextView? = itemView.findViewById(R.id.id_my_loan_item_tv)


    }
}
