/*
 * Lists MyRateMould items as swipeable rows whose hidden actions delete an entry or make it the
 * default, and reports each action to the DeletedItemListener passed in. As in the other adapters
 * here, the base adapter's empty flag turns the list into a single placeholder row. Unlike them,
 * click handlers are attached in onBindViewHolder, so each bind replaces the previous handlers,
 * and the new ones capture that bind's position and mould. MposRateMouldHolder implements
 * WeSwipeHelper.SwipeLayoutCallback, which gives the swipe helper its reveal width and the two
 * layouts it works with.
 */
package com.ixvaza.agent.ratemould.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.component.util.sideslipmenu.WeSwipeHelper
import com.ixvaza.agent.ratemould.repository.bean.MyRateMould
import com.ixvaza.agent.uikit.utils.DensityUtils
import com.ixvaza.agent.uikit.widget.ToastUtils

class MposRateMouldAdapter(private val deletedItemListener: DeletedItemListener) : BaseRecyclerAdapter<MyRateMould, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return if (empty) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (empty) emptyViewType else normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MposRateMouldHolder){
            val mould = data[position]
            with(holder){
                // The format argument is arName and fjArName joined with no separator, so "A" and
                // "B" give "AB".
                nameView.text = ContextHolder.getContext().getString(R.string.text_mpos_rate_mould_name_format, mould.arName + mould.fjArName)
                // An isdefault of 0 marks the default mould: its badge is shown, and the delete
                // button below refuses to remove it.
                isDefaultView.visibility = if (mould.isdefault == 0) View.VISIBLE else View.GONE
                deleteButton?.setOnClickListener {
                    // The default check happens here in the adapter, so onDelete is never called
                    // for a mould whose isdefault is 0; a long toast is shown instead.
                    if (mould.isdefault == 0) {
                        ToastUtils.makeToastText(ContextHolder.getContext(), "默认模板不能删除", Toast.LENGTH_LONG).show()
                    } else {
                        deletedItemListener?.onDelete(position, mould)
                    }
                }

                // Editing opens from a tap on the name view, not on the whole row.
                nameView.setOnClickListener {
                    deletedItemListener?.onEdit(position, mould)
                }

                setDefaultButton?.setOnClickListener {
                    deletedItemListener?.onSetDefault(position, mould)
                }
            }
        }else if (holder is EmptyView){
            holder.emptyTextView.text = "暂无信息"
            holder.emptyLayout.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == normalViewType){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mpos_rate_mould, parent, false)
            return MposRateMouldHolder(view)
        }else{
            // Any view type other than the two known ones falls back to a normal row.
            if(viewType == emptyViewType){
                val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                return EmptyView(emptyView)
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mpos_rate_mould, parent, false)
            return MposRateMouldHolder(view)
        }
    }



    /**
     * Holds the row views. The swipe callbacks return the front itemLayout as the item container
     * and slideLayout as the slide container.
     */
    inner class MposRateMouldHolder(itemView: View) : RecyclerView.ViewHolder(itemView), WeSwipeHelper.SwipeLayoutCallback{

        private val itemLayout: RelativeLayout = itemView.findViewById(R.id.id_item_mpos_rate_mould_itemView)
        private val slideLayout: RelativeLayout = itemView.findViewById(R.id.id_item_mpos_rate_mould_slide_layout)
        val nameView: TextView = itemView.findViewById(R.id.id_item_mpos_rate_mould_name)
        val isDefaultView: TextView = itemView.findViewById(R.id.id_item_mpos_rate_mould_isdefault)
        val setDefaultButton: TextView = itemView.findViewById(R.id.id_item_mpos_rate_mould_set_default_button)
        val deleteButton: TextView = itemView.findViewById(R.id.id_item_mpos_rate_mould_delete_button)


        override fun getSwipeWidth(): Float {
            // The value is 170 dp converted to pixels for the current display density, so the
            // revealed width stays the same in dp on every screen.
            return DensityUtils.dpToPx(ContextHolder.getContext(), 170.0F)
        }

        override fun getItemContainer(): View {
            return itemLayout
        }

        override fun getSlideContainer(): View {
            return slideLayout
        }
    }

    /**
     * Receives each row action together with the bind-time position and the mould. onDelete comes
     * from the delete button for non-default moulds only, onSetDefault from the set-default
     * button, and onEdit from a tap on the name.
     */
    interface DeletedItemListener {
        fun onDelete(position: Int, mould: MyRateMould)
        fun onSetDefault(position: Int, mould: MyRateMould)
        fun onEdit(position: Int, mould: MyRateMould)
    }
}
