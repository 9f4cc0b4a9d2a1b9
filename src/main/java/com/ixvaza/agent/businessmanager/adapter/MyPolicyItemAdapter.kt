/*
 * Binds ListChild rows into item_my_policy_item and chooses how many text views to fill from the
 * displayMode fixed at construction. Modes 2 and 3 fill the same five views and mode 1 fills two,
 * all from the item's name and key. The placeholder row gets a fixed message instead. View types
 * map to holders as in the other adapters: normalViewType gives the empty layout, and all other
 * types give a policy row.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.common.bean.ListChild
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

/**
 * displayMode picks the fields a row binds (1, 2 or 3); with any other value rows are inflated but
 * no field is bound.
 */
class MyPolicyItemAdapter(private val displayMode: Int?) : BaseRecyclerAdapter<ListChild, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // emptyViewType gives a data row and normalViewType gives the placeholder; any other type
        // falls back to a data row.
        emptyViewType -> MyPolicyItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_item, parent, false))
        normalViewType -> {
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        }

        else -> MyPolicyItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        if (holder is MyPolicyItemHolder) {
            val data: ListChild = mList[i]
            // A null displayMode matches no branch, so the row keeps whatever text its layout or
            // an earlier bind left in it.
            when(displayMode){
                // valueView, key2View and key3View are left untouched. displayMode is the same for
                // every row, so a recycled holder never carries text from another mode.
                1 ->{
                    holder.getNameView()?.text = data.name
                    holder.getKeyView()?.text = data.key
                }
                // All three extra views receive key rather than a separate field, so in this mode
                // four views show the same text.
                2 ->{
                    holder.getNameView()?.text = data.name
                    holder.getKeyView()?.text = data.key
                    holder.getValueView()?.text = data.key
                    holder.getKey2View()?.text = data.key
                    holder.getKey3View()?.text = data.key
                }
                // Binds exactly the same fields as mode 2.
                3 ->{
                    holder.getNameView()?.text = data.name
                    holder.getKeyView()?.text = data.key
                    holder.getValueView()?.text = data.key
                    holder.getKey2View()?.text = data.key
                    holder.getKey3View()?.text = data.key
                }
            }

        }else if (holder is EmptyView){
            holder.emptyTextView.text = "暂无记录"
        }
    }

    /**
     * ViewHolder
     */
    inner class MyPolicyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A missing id yields null here, and the matching setter in onBindViewHolder is then
         * skipped by its safe call.
         */
        private val nameView: TextView? = itemView.findViewById(R.id.item_my_policy_item_name)
        private val keyView: TextView? = itemView.findViewById(R.id.item_my_policy_item_key)
        private val valueView: TextView? = itemView.findViewById(R.id.item_my_policy_item_tv)

        private val key2View: TextView? = itemView.findViewById(R.id.item_my_policy_item_key2)
        private val key3View: TextView? = itemView.findViewById(R.id.item_my_policy_item_key3)

        fun getNameView(): TextView? {
            return nameView
        }

        fun getKeyView(): TextView? {
            return keyView
        }

        fun getValueView(): TextView? {
            return valueView
        }

        fun getKey2View(): TextView? {
            return key2View
        }

        fun getKey3View(): TextView? {
            return key3View
        }

    }
}
