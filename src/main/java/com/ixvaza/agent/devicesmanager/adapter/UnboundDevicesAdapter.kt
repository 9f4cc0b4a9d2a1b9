/*
 * Binds unbound devices to RecyclerView rows, or one placeholder row when the adapter's empty flag
 * is set. onCreateViewHolder picks a layout by view type, and onBindViewHolder branches on the
 * holder's class to fill a device row or the placeholder. A device row's click goes back to the
 * constructor's listener with its position and its entry from data, so data and the empty flag
 * must agree whenever the list is refreshed.
 */
package com.ixvaza.agent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo

/**
 * 终端未绑定适配器
 */
class UnboundDevicesAdapter(private val listener: OnItemClickListener<DevicesInfo>) :
    BaseRecyclerAdapter<DevicesInfo, RecyclerView.ViewHolder>() {

    /**
     * When empty, one row is reported so the placeholder can show; otherwise there is one row per
     * entry, e.g. 3 entries give 3 rows.
     */
    override fun getItemCount(): Int =
        if (empty) 1 else data.size

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so in the empty state position 0 is the only row and
        // maps to the placeholder.
        return if (empty) emptyViewType
        else normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SelectDevicesHolder -> {
                // Indexing data by position only works because device rows exist only when the
                // list is not empty.
                val devices = data[position]
                holder.snText?.text = devices.machineNum
                // Manufacturer and model are formatted through string resources read from the
                // shared context held by ContextHolder, not the row's own context.
                holder.firmText?.text = ContextHolder.getContext().getString(R.string.text_unbound_device_firm, devices.manuName)
                holder.modelText?.text = ContextHolder.getContext().getString(R.string.text_unbound_device_model, devices.model)
                // Both branches set the text, so a recycled row never keeps the previous device's
                // activity name; a null name shows the fallback text.
                if (devices.actName!=null) {
                    holder.actNameText?.text = "活动名称:"+devices.actName
                }else{
                    holder.actNameText?.text = "活动名称:暂无"
                }
                //终端类型 0 或 2 显示 dpos 图标，其余显示普通图标
                when (devices.posType) {
                    0 -> {
                        holder.headImage?.setImageResource(R.drawable.icon_device_item_dpos_icon)
                    }
                    1 -> {
                        holder.headImage?.setImageResource(R.drawable.icon_device_item_icon)
                    }
                    2-> {
                        holder.headImage?.setImageResource(R.drawable.icon_device_item_dpos_icon)
                    }
                    else -> {
                        holder.headImage?.setImageResource(R.drawable.icon_device_item_icon)
                    }
                }
                // This is set on every bind because holders are reused; without it a recycled row
                // could show another device's check state.
                holder.checkBox?.isChecked = devices.isCheck
            }
            is BaseRecyclerAdapter.EmptyView -> {
                holder.emptyTextView.text = "暂无终端信息"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown view type falls back to the device row layout, the same as normalViewType.
        return when (viewType) {
            normalViewType -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_unbound_devices_list, parent, false)
                SelectDevicesHolder(layout)
            }
            emptyViewType -> {
                val layout = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                BaseRecyclerAdapter.EmptyView(layout)
            }
            else -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_unbound_devices_list, parent, false)
                SelectDevicesHolder(layout)
            }
        }
    }

    /**
     * This is an inner class so the click handler can read the adapter's data and listener.
     */
    inner class SelectDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //终端序列号
        val snText: TextView? = itemView.findViewById(R.id.id_item_unbound_device_sn_text)
        //押金类型
        private val depositTypeText: TextView? = itemView.findViewById(R.id.id_item_unbound_device_deposit_type_text)
        //生产厂商
        val firmText: TextView? = itemView.findViewById(R.id.id_item_unbound_device_firm_text)
        //终端型号
        val modelText: TextView? = itemView.findViewById(R.id.id_item_unbound_device_model_text)
        val checkBox: CheckBox? = itemView.findViewById(R.id.id_item_unbound_device_checkbox)
        //机型
        val headImage: ImageView? = itemView.findViewById(R.id.id_item_unbound_device_head)

        val actNameText: TextView? = itemView.findViewById(R.id.id_item_unbound_act_name)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the row has no position, e.g. during removal; the
                // range check drops such clicks and any index past the end of the list.
                val pos = adapterPosition
                if (pos >= 0 && pos < (data?.size ?: 0)) {
                    listener.onItemClick(itemView, pos, data[pos])
                }
            }
        }
    }
}
