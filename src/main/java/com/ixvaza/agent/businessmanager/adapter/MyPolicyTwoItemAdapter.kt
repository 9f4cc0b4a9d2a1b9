/*
 * Shows the ListChild entries of one Container inside a nested list, with each row setting a name
 * text and a value text. When the base adapter's empty flag is set, it shows a single no-records
 * placeholder instead. MyPolicyTwoAdapter fills it through replaceAll on every outer bind.
 * getItemViewType returns normalViewType for the placeholder and emptyViewType for a data row, and
 * onCreateViewHolder follows the same mapping.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.common.bean.ListChild
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

class MyPolicyTwoItemAdapter(private var context: Context?) : BaseRecyclerAdapter<ListChild, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return if (empty)
           1
        else
            data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if(empty){
            normalViewType
        }else{
            emptyViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is MyPolicyOneHolder){
            val child = data[i]
            // Both texts are set on every bind, so a recycled row never keeps the previous child's
            // name or value.
            holder?.getNameView()?.text = child.name
            holder?.getValueView()?.text = child.value
        }else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == emptyViewType) {
            val silce = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_item_two, parent, false)
            return MyPolicyOneHolder(silce)
        }else if(i == normalViewType){
            val view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout,null)
            return BaseRecyclerAdapter.EmptyView(view)
        }else{
            val silce = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_item_two, parent, false)
            return MyPolicyOneHolder(silce)
        }
    }



    internal inner class MyPolicyOneHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView?
        private val valueView: TextView?

        init {
            // The row looks up the item_my_policy_one ids for its name and value; these ids have
            // to exist in item_my_policy_item_two, or the lookups give null and the texts stay
            // unset.
            nameView = itemView.findViewById(R.id.item_my_policy_one_name) as TextView?
            valueView = itemView.findViewById(R.id.item_my_policy_one_value) as TextView?
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun getValueView(): TextView? {
            return valueView
        }
    }

}
