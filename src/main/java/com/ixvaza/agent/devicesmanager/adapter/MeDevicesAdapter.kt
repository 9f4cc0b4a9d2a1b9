/*
 * Renders the user's terminals as list cards showing machine number, terminal type with icon,
 * activity name, activation, binding, owning agent and target status. getItemCount and
 * getItemViewType both follow the base adapter's empty flag. An empty list therefore becomes one
 * EmptyView row, and anything else becomes MeDevicesHolder rows bound in onBindViewHolder. Colours
 * and status strings are read through ContextHolder's context rather than the parent view's. Taps
 * pass the row's position and DevicesInfo to the listener given to the constructor.
 */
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
import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo

/**
 * 功能描述: 【我的】终端信息适配器
 */
class MeDevicesAdapter(private val mListener: OnItemClickListener<DevicesInfo>) : BaseRecyclerAdapter<DevicesInfo, RecyclerView.ViewHolder>() {

    /**
     * Reports one row while empty so the placeholder shows.
     */
    override fun getItemCount(): Int {
        if (empty) {
            return 1
        }
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        if (empty) {
            return emptyViewType
        }
        return normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {
            val item = list.get(position)
            holder.nameText?.setText(item.machineNum)
            // posType 1 uses the MPOS icon and label. Values 2, 4 and every other value use the
            // second icon; 4 gets its own label, and 2 shares the traditional-POS label with the
            // fallback.
            when {
                item?.posType == 1 -> {
                    holder.head?.setBackgroundResource(R.drawable.icon_device_item_icon)
                    holder.posTypeText?.setText("终端类型:MPOS")
                }
                item?.posType == 2 -> {
                    holder.head?.setBackgroundResource(R.drawable.icon_device_item_dpos_icon)
                    holder.posTypeText?.setText("终端类型:传统POS")
                }
                item?.posType == 4 -> {
                    holder.head?.setBackgroundResource(R.drawable.icon_device_item_dpos_icon)
                    holder.posTypeText?.setText("终端类型:电签POS")
                }
                else -> {
                    holder.head?.setBackgroundResource(R.drawable.icon_device_item_dpos_icon)
                    holder.posTypeText?.setText("终端类型:传统POS")
                }
            }
            holder.actText?.setText(item.actName)
            // Only activate 1 shows the activated string; any other value shows the not-activated
            // string.
            holder.statusText?.setText(if (item.activate == 1) ContextHolder.getContext().resources.getString(R.string.text_already_activation) else ContextHolder.getContext().resources.getString(R.string.text_not_activation))
            holder.statusText?.setTextColor(if (item.activate == 2) ContextHolder.getContext().resources.getColor(R.color.color_666666) else ContextHolder.getContext().resources.getColor(R.color.color_fea100))
            // Text and colour use the same test: isbound 0 gives the not-bound string in grey, and
            // any other value gives the bound string in the accent colour.
            holder.bindStatusText?.setText(if (item.isbound == 0) ContextHolder.getContext().resources.getString(R.string.text_not_bind) else ContextHolder.getContext().resources.getString(R.string.text_already_bind))
            holder.bindStatusText?.setTextColor(if (item.isbound == 0) ContextHolder.getContext().resources.getColor(R.color.color_666666) else ContextHolder.getContext().resources.getColor(R.color.color_fea100))
            holder.belongsToAgentText?.setText("所属代理商:${item.agentName}")
            // achievement is compared as a string, so "1" and "0" each get their own text and
            // colour. Every other value, null included, clears the text so a recycled holder does
            // not keep the previous row's label.
            if (item?.achievement == "1"){
                holder.standardText?.setText("未达标")
                holder.standardText?.setTextColor(ContextHolder.getContext().resources.getColor(R.color.color_666666))
            }else if (item?.achievement == "0"){
                holder.standardText?.setText("已达标")
                holder.standardText?.setTextColor(ContextHolder.getContext().resources.getColor(R.color.color_fea100))
            }else {
                holder.standardText?.setText("")
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.setText("暂无终端信息")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalViewType) {
            return MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list, parent, false))
        } else if (viewType == emptyViewType) {
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(emptyView)
        }
        // Unknown view types fall back to a terminal row.
        return MeDevicesHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_devices_list, parent, false))
    }

    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val actText: TextView? = itemView.findViewById(R.id.id_item_me_devices_act_text)
        val nameText: TextView? = itemView.findViewById(R.id.id_item_me_devices_name_text)
        val statusText: TextView? = itemView.findViewById(R.id.id_item_me_devices_status_text)
        val bindStatusText: TextView? = itemView.findViewById(R.id.id_item_me_devices_bind_status_text)
        val head: ImageView? = itemView.findViewById(R.id.id_item_me_devices_head)
        val posTypeText: TextView? = itemView.findViewById(R.id.id_item_me_devices_pos_type_text)
        val belongsToAgentText: TextView? = itemView.findViewById(R.id.id_item_me_devices_belongs_to_agent_text)
        val standardText: TextView? = itemView.findViewById(R.id.id_item_me_devices_standard_text)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be negative while the holder has no position, and the list
                // may have shrunk, so the index is bounds-checked before the item is passed to the
                // listener.
                val pos = adapterPosition
                if (pos >= 0 && pos < list?.size ?: 0) {
                    mListener.onItemClick(itemView, pos, list[pos])
                }
            }
        }
    }

}
