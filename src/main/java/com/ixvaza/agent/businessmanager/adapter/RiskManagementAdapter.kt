/*
 * Lists warning merchant transaction items, showing a name in each row and a phone icon that opens
 * a dial dialog for the item's linkPhone once CALL_PHONE is granted. Tapping a row forwards its
 * position and item to the OnItemClickListener given at construction. An empty list shows one
 * no-records placeholder. The held activity serves both the permission request and the dialog, and
 * the permission result goes to that activity under request code 101, not to this adapter.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.DialogHelper
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.uikit.widget.ToastUtils

/**
 * 风险管理-预警商户列表item
 */
class RiskManagementAdapter(private val mListener: OnItemClickListener<WarningMerchantTransactionItemBean>,
                            context: Activity, type: Int ) : BaseRecyclerAdapter<WarningMerchantTransactionItemBean, RecyclerView.ViewHolder>() {

    private val requestCode = 101
    private var activity: Activity? = context
    /**
     * Display mode from the constructor: 1 shows the item's linkMan, and any other value,
     * including null, shows zagentName and zagentNum combined.
     */
    private var type: Int? = type
    /**
     * Returns true only if CALL_PHONE is already granted. Otherwise it starts the system
     * permission request and returns false at once, so the tap that triggered it never dials, even
     * if the user then grants the permission; a second tap is needed.
     */
    private fun checkCallPermission():Boolean{
        if (ContextCompat.checkSelfPermission(activity!!,  Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CALL_PHONE), requestCode)
            return false
        }
        return true
    }

    override fun getItemCount(): Int {

        return if (empty) {
            1
        } else {
            data.size
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if(empty){
            normalViewType
        }else{
            emptyViewType
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, positon: Int) {
        if (holder is RiskManagementHoldel) {
            val item = data[positon]
            if (type != null && type == 1) {
                holder.getNameView()?.text = item.linkMan
            } else {
                holder.getNameView()?.text = item.zagentName + item.zagentNum
            }
            // The listener is replaced on each bind and captures this row's item, so the dialog
            // always uses the phone of the item currently shown.
            holder.getPhoneIcon()?.setOnClickListener {
                //申请权限
                if (checkCallPermission()){
                    DialogHelper.showDialPhoneDialog(getActivity(),item.linkPhone,"是否拨打电话?")
                }else{
                    // Shown whenever the check returns false, including right after a permission
                    // request has just been started.
                    ToastUtils.showLong(ContextHolder.getContext(),getActivity()?.getString(R.string.text_please_call_phone_power))
                }
            }
        } else if (holder is BaseRecyclerAdapter.EmptyView){
            holder.emptyTextView.text = "暂无记录"
        }

    }

    /**
     * Here the parameter named type is the view type, and it shadows the display mode field of the
     * same name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (type == emptyViewType) {
            val silce = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management, parent, false)
            return RiskManagementHoldel(silce)
        }else if(type == normalViewType){
            val view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout,null)
            return BaseRecyclerAdapter.EmptyView(view)
        }else{
            val silce = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management, parent, false)
            return RiskManagementHoldel(silce)
        }

    }


    fun getActivity(): Activity? {
        return activity
    }

    inner class RiskManagementHoldel internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var nameView: TextView? = itemView.findViewById(R.id.item_risk_management_name)
        private var phoneIcon: ImageView? = itemView.findViewById(R.id.item_risk_management_phone_iv)

        init {
            // This listener is set once per holder. adapterPosition is read at click time because
            // a reused holder may now show another row, and the range check ignores clicks while
            // the position is NO_POSITION (-1) or past the end of data.
            itemView.setOnClickListener {
                val adapterPosition = adapterPosition
                if (adapterPosition >= 0) {
                    if (adapterPosition < (data?.size ?: 0)) {
                        mListener.onItemClick(itemView, adapterPosition, data[adapterPosition])
                    }
                }
            }
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun getPhoneIcon(): ImageView? {
            return phoneIcon
        }
    }


}
