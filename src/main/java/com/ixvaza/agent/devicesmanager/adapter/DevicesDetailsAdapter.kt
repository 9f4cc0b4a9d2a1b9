/*
 * Lists a device's details as name/value rows, one per DataBean, with a single placeholder row
 * when the base adapter's empty flag is set. The item count and the view type both follow that
 * flag, so onCreateViewHolder builds the matching EmptyView or DevicesDetailsHoldel, and
 * onBindViewHolder fills it in. The rows have no click handling.
 */
package com.ixvaza.agent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult

class DevicesDetailsAdapter : BaseRecyclerAdapter<DevicesInfoDetailsResult.DataBean, RecyclerView.ViewHolder>() {

    /**
     * While the adapter is empty it reports one row for the placeholder instead of the list size.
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
        if (holder is DevicesDetailsHoldel) {
            // name goes into the key view and value into the value view; either view is skipped if
            // the layout lacks that id.
            val data = list[position]
            holder.keyText?.setText(data.name)
            holder.valueText?.setText(data.value)
        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.setText("暂无记录")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalViewType) {
            return DevicesDetailsHoldel(LayoutInflater.from(parent.context).inflate(R.layout.devices_details_item, parent, false))
        } else if (viewType == emptyViewType) {
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(emptyView)
        }
        // Unknown view types fall back to a detail row.
        return DevicesDetailsHoldel(LayoutInflater.from(parent.context).inflate(R.layout.devices_details_item, parent, false))
    }

    inner class DevicesDetailsHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyText: TextView? = itemView.findViewById(R.id.id_devices_details_item_key)
        val valueText: TextView? = itemView.findViewById(R.id.id_devices_details_item_value)
    }
}
