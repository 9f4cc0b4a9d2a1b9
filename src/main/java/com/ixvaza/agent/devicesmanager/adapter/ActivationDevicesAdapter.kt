package com.ixvaza.agent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.devicesmanager.repository.bean.ActivationDevices

/**
 * A displayMode of 1 also shows the activation-time row. Any other value, including null, leaves
 * that row as the layout inflates it.
 */
class ActivationDevicesAdapter(private val displayMode :Int?) : BaseRecyclerAdapter<ActivationDevices, RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // When the base class reports empty, a single placeholder row is shown instead of the
        // data.
        return if (empty)
            1
        else
            data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type constants must pair with onCreateViewHolder: normalViewType builds the
        // placeholder and emptyViewType builds a data row. Changing one side means changing the
        // other.
        return if (empty)
            normalViewType
        else
            emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AgentManagerHolder -> {
                // Position is a valid data index here, because this holder type is only created
                // while the list is not empty.
                val data = data[position]
                if (holder.agentNameView != null)
                    holder.agentNameView?.text = data.agentName
                if (displayMode==1) {
                // Each view is null-checked because findViewById returns null when the inflated
                // layout lacks that id.
                if (holder.activityTimeLayout != null)
                    holder.activityTimeLayout?.visibility=View.VISIBLE
                if (holder.activityTimeView != null)
                    holder.activityTimeView?.text = data.achievementDate

            }
                // The device rows are set visible on every bind, so a recycled holder always shows
                // them.
                if (holder.deviceModelLayout != null)
                    holder.deviceModelLayout?.visibility=View.VISIBLE
                if (holder.deviceLayout != null)
                    holder.deviceLayout?.visibility=View.VISIBLE
                if (holder.deviceModelView != null)
                    holder.deviceModelView?.text = data.model
                if (holder.deviceSnView != null)
                    holder.deviceSnView?.text = data.machineNum
                if (holder.activityNameView != null)
                    holder.activityNameView?.text = data.actName
            }

            is EmptyView -> {
                holder.emptyTextView.text = "暂无信息"
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            emptyViewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_activation_devices_list, parent, false)
                AgentManagerHolder(view)
            }
            normalViewType -> {
                // Inflated with no parent, so the root layout params from the XML are not applied.
                val view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
                EmptyView(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_activation_devices_list, parent, false)
                AgentManagerHolder(view)
            }

        }
    }

    inner class AgentManagerHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val agentNameView=itemView.findViewById<TextView?>(R.id.id_item_activation_devices_agent)
        val deviceModelView=itemView.findViewById<TextView?>(R.id.id_item_activation_devices_device_model)
        val deviceSnView=itemView.findViewById<TextView?>(R.id.id_item_activation_devices_device_sn)
        val deviceModelLayout=itemView.findViewById<RelativeLayout?>(R.id.id_item_activation_devices_device_model_layout)
        val deviceLayout=itemView.findViewById<RelativeLayout?>(R.id.id_item_activation_devices_device_layout)

        val activityNameView=itemView.findViewById<TextView?>(R.id.id_item_activation_devices_activity_name)
        val activityTimeLayout=itemView.findViewById<RelativeLayout?>(R.id.id_item_activation_devices_activity_time_ll)
        val activityTimeView=itemView.findViewById<TextView?>(R.id.id_item_activation_devices_activity_time)
    }
}
