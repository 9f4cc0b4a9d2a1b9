/*
 * Shows client detail rows, each with an icon, a label and a value, choosing the icon and value
 * text from the label held in bean.name. When the base adapter's empty flag is set, it shows one
 * no-records placeholder instead. getItemViewType returns normalViewType for the placeholder and
 * emptyViewType for a data row. onCreateViewHolder maps these to EmptyView and the row holder,
 * sending any other type to the row holder. The holder looks up its three views once, when it is
 * created.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.RiskManagementClientDetailsBean
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter

class RiskManagementClientDetailsAdapter() : BaseRecyclerAdapter<RiskManagementClientDetailsBean, RecyclerView.ViewHolder>() {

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
        if (holder is RiskManagementHoldel){
            val bean = data[i]
            // For the 客户类型 row the key is a code: "0" gives the ordinary icon and the text 普通客户,
            // and "1" gives the VIP icon and VIP客户. Any other key leaves the icon and value text
            // as they were, which on a recycled holder is whatever the previous binding set.
            if (bean.name == "客户类型") {
                if (bean.key == "0") {
                    holder?.getIconView()?.setImageResource(R.drawable.risk_management_client_details_ordinary)
                    holder?.getKeyView()?.text = "普通客户"
                } else if (bean.key == "1") {
                    holder?.getIconView()?.setImageResource(R.drawable.risk_management_client_details_vip)
                    holder?.getKeyView()?.text = "VIP客户"
                }
            } else if (bean.name == "认证时间") {
                holder?.getIconView()?.setImageResource(R.drawable.risk_management_client_details_activation)
                holder?.getKeyView()?.text = bean.key
            } else if (bean.name == "SN编码") {
                holder?.getIconView()?.setImageResource(R.drawable.risk_management_client_details_sn)
                holder?.getKeyView()?.text = bean.key

            } else if (bean.name == "达标时间") {
                holder?.getIconView()?.setImageResource(R.drawable.risk_management_client_details_install)
                holder?.getKeyView()?.text = bean.key

            }
            // The label is written for every data row, whichever branch ran above.
            holder?.getNameView()?.text = bean.name
        }else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无记录"
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (type == emptyViewType) {
            val silce = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management_client_details, parent, false)
            return RiskManagementHoldel(silce)
        }else if(type == normalViewType){
            val view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout,null)
            return BaseRecyclerAdapter.EmptyView(view)
        }else{
            val silce = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management_client_details, parent, false)
            return RiskManagementHoldel(silce)
        }
    }



    inner class RiskManagementHoldel internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup is null if the layout lacks that id, and the safe calls in onBindViewHolder
         * then leave that view alone.
         */
        private var iconView: ImageView? = itemView.findViewById(R.id.item_risk_management_client_details_iv)
        private var nameView: TextView? = itemView.findViewById(R.id.item_risk_management_client_details_name)
        private var keyView: TextView? = itemView.findViewById(R.id.item_risk_management_client_details_key)

        fun getIconView(): ImageView? {
            return iconView
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun getKeyView(): TextView? {
            return keyView
        }
    }



}
