/*
 * Shows a list of Container entries where each row hosts its own nested vertical list, built from
 * the entry's list field through MyPolicyTwoItemAdapter. When the base adapter's empty flag is
 * set, it shows a single no-records placeholder instead. Item count and view type both come from
 * that flag, onCreateViewHolder maps the type to a holder, and onBindViewHolder wires up the
 * nested list. normalViewType marks the placeholder and emptyViewType marks a data row.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvaza.agent.R
import com.ixvaza.agent.common.bean.Container
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

class MyPolicyTwoAdapter(private var context: Context?) : BaseRecyclerAdapter<Container, RecyclerView.ViewHolder>() {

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
            val container = data[i]

            // Each bind creates a fresh nested adapter and layout manager, so a recycled row drops
            // whatever its nested list held before; the outer context is passed on to the nested
            // adapter.
            var adapter : MyPolicyTwoItemAdapter = MyPolicyTwoItemAdapter(context)

            holder.getRecyclerView()?.setLayoutManager(LinearLayoutManager(ContextHolder.getContext(), LinearLayoutManager.VERTICAL, false))//设置布局方向
            holder.getRecyclerView()?.setAdapter(adapter)//设置适配器
            // The nested adapter is attached to the RecyclerView first and only then given the
            // entry's children.
            adapter.replaceAll(container.list)

        }else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == emptyViewType) {
            val silce = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_two, parent, false)
            return MyPolicyOneHolder(silce)
        }else if(i == normalViewType){
            val view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout,null)
            return BaseRecyclerAdapter.EmptyView(view)
        }else{
            val silce = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_two, parent, false)
            return MyPolicyOneHolder(silce)
        }
    }



    internal inner class MyPolicyOneHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        private val recyclerView: RecyclerView?

        init {
            // The lookup is null if the inflated layout has no view with this id, and the safe
            // calls in onBindViewHolder then skip the whole nested list set-up for that row.
            recyclerView = itemView.findViewById(R.id.id_item_my_policy_two_rv) as RecyclerView?
        }

        fun getRecyclerView(): RecyclerView? {
            return recyclerView
        }
    }

}
