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
import com.ixvaza.agent.devicesmanager.repository.bean.AllocateDetails

/**
 * mListener receives taps on data rows, with the row view, its position and its item.
 */
class AllocateDetailsAdapter(private val mListener: OnItemClickListener<AllocateDetails>) : BaseRecyclerAdapter<AllocateDetails, RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return if (empty)
            1
        else
            data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (empty)
            normalViewType
        else
            emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AllocateRecordHoldel -> {
                val data = data[position]
                if (holder.nameView != null)
                    // A length above 5 guarantees at least 6 characters for substring(0, 6). For
                    // example, "ABCDEFGH" with model "X1" shows "ABCDEF...X1", while "ABC" shows
                    // "ABCX1".
                    holder.nameView?.text=((if (((data.manuName?.length ?: 0) > 5))
                        data.manuName?.substring(0, 6) .plus("...")
                    else
                        data.manuName.orEmpty())) .plus(  data.model.orEmpty())
                val headView=holder.headView
                // The posType codes are "1" for MPOS, "0" for 大POS and "4" for 电签POS. Any other
                // value sets neither the label nor the icon.
                if (data.posType == "1") {//MPOS

                    if (holder.snView != null)
                        holder.snView?.text="MPOS"
                    if (headView!=null){
                        headView.setImageResource(R.drawable.icon_device_item_icon)
                    }
                } else if (data.posType == "0") {//大pos

                    if (holder.snView != null)
                        holder.snView?.text="大POS"
                    if (headView!=null){
                        headView.setImageResource(R.drawable.icon_device_item_dpos_icon)
                    }

                } else if (data.posType == "4") {//电签

                    if (holder.snView != null)
                        holder.snView?.text="电签POS"
                    if (headView!=null){
                        headView.setImageResource(R.drawable.icon_device_item_dpos_icon)
                    }
                }
                if (holder.activateView != null)
                    // Only an activate value of 1 shows activated. Every other value shows not
                    // activated.
                    holder.activateView?.text=if(data.activate==1){
                        ContextHolder.getContext().getString(R.string.text_already_activation)
                    }else{
                        ContextHolder.getContext().getString(R.string.text_not_activation)
                    }
                if (holder.statusView != null)
                    // Only an isbound value of 0 shows unbound. Every other value shows bound.
                    holder.statusView?.text=if(data.isbound==0){
                        ContextHolder.getContext().getString(R.string.text_not_bind)
                    }else{
                        ContextHolder.getContext().getString(R.string.text_already_bind)
                    }
            }

            is EmptyView -> {
                holder.emptyTextView.text = "暂无记录"
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            emptyViewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record_details_list, parent, false)
                AllocateRecordHoldel(view)
            }
            normalViewType -> {
                val view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                // The placeholder is inflated without a parent, so its root layout params are
                // dropped.
                BaseRecyclerAdapter.EmptyView(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_allocate_record_details_list, parent, false)
                AllocateRecordHoldel(view)
            }

        }
    }

    inner class AllocateRecordHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView= itemView.findViewById<TextView?>(R.id.id_item_allocate_details_name_text)
        val snView=itemView.findViewById<TextView?>(R.id.id_item_allocate_details_sn_text)
        val activateView=itemView.findViewById<TextView?>(R.id.id_item_allocate_details_activity_status_text)
        val statusView=itemView.findViewById<TextView?>(R.id.id_item_allocate_details_device_status_text)
        val headView=itemView.findViewById<ImageView?>(R.id.id_item_allocate_details_head)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is -1 while a layout change is pending, and the list may
                    // have shrunk since the bind. The range check keeps data[currentPosition] in
                    // bounds.
                    val currentPosition = adapterPosition
                    if (currentPosition >= 0 && currentPosition < (data?.size ?: 0)) {
                        mListener.onItemClick(itemView, currentPosition, data[currentPosition])
                    }
                }
            })
        }
    }

}
