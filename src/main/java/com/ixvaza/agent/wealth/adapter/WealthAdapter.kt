/*
 * Shows at most four Wealth rows. Each row's layout is chosen from the item's numeric type, while
 * one shared holder class finds every possible view and tolerates those a layout lacks. Binding
 * fills each view from either the d-prefixed or the m-prefixed fields of the item, depending on a
 * mode string set from outside. The icon also depends on the stored POS type. Row clicks are
 * forwarded to the listener given at construction, with the row's view, position and item.
 */
package com.ixvaza.agent.wealth.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.wealth.repository.bean.Wealth

class WealthAdapter : BaseRecyclerAdapter<Wealth, RecyclerView.ViewHolder> {

    /**
     * Given only by the constructor and shared by every holder's click handler.
     */
    private val listener: OnItemClickListener<Wealth>

    constructor(mListener: OnItemClickListener<Wealth>) {
        this.listener = mListener
    }

    /**
     * When this is "1", bindHolder uses the d-prefixed fields and icons; any other value,
     * including null, uses the m-prefixed ones. setMode only stores the value and does not refresh
     * rows already bound.
     */
    private var mode: String? = null

    /**
     * The view-type codes only need to differ from each other. Both item type 0 and any unmatched
     * type map to TYPE_PROFIT.
     */
    private val TYPE_PROFIT = 1001
    private val TYPE_MONEY_TOTAL = 1002
    private val TYPE_MERCHANTS_TOTAL = 1003
    private val TYPE_DEVICE = 1004

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast always succeeds because onCreateViewHolder returns only WealthHolder
        // instances.
        bindHolder(holder as WealthAdapter.WealthHolder, position)
    }

    fun setMode(mode: String?) {
        this.mode = mode
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(group, viewType)
    }

    /**
     * Each branch inflates without attaching (false) because RecyclerView attaches the row itself.
     * An unknown viewType falls back to the profit layout.
     */
    fun createHolder(group: ViewGroup, viewType: Int): WealthAdapter.WealthHolder {
        if (viewType === TYPE_PROFIT) {
            val inflate = LayoutInflater.from(group.context).inflate(R.layout.item_wealth_profit_list,
                    group, false)
            return WealthHolder(inflate)
        } else if (viewType === TYPE_MERCHANTS_TOTAL) {
            val inflate = LayoutInflater.from(group.context).inflate(R.layout.item_wealth_merchants_total_list,
                    group, false)
            return WealthHolder(inflate)
        } else if (viewType === TYPE_MONEY_TOTAL) {
            val inflate = LayoutInflater.from(group.context).inflate(R.layout.item_wealth_money_total_list,
                    group, false)
            return WealthHolder(inflate)
        } else if (viewType === TYPE_DEVICE) {
            val inflate = LayoutInflater.from(group.context).inflate(R.layout.item_wealth_device_list,
                    group, false)
            return WealthHolder(inflate)
        } else {
            val inflate = LayoutInflater.from(group.context).inflate(R.layout.item_wealth_profit_list,
                    group, false)
            return WealthHolder(inflate)
        }

    }

    /**
     * Icon choice: mode "1" with POS type "1" gives icon_weakth_dqpos; mode "1" with any other POS
     * type gives icon_weakth_dpos; any other mode gives icon_weakth_mpos.
     */
    fun bindHolder(holder: WealthAdapter.WealthHolder, position: Int) {
        val item = data[position] as Wealth
        val icon = holder.getIcon()
        if (mode == "1") {
            if ("1".equals(SettingStorage.getPosType())) {
                icon?.setBackgroundResource(R.drawable.icon_weakth_dqpos)
            } else {
                icon?.setBackgroundResource(R.drawable.icon_weakth_dpos)
            }
        } else {
            icon?.setBackgroundResource(R.drawable.icon_weakth_mpos)
        }

        // Every setter below is null-guarded, since a layout without a given id leaves that holder
        // field null and the value is simply skipped.
        holder.getProfitText()?.setText(if (mode == "1")
            item.dPaid
        else
            item.mPaid)
        holder.getCashbackText()?.setText(if (mode == "1")
            item.dProfit
        else
            item.mProfit)
        holder.getMoneyTotalText()?.setText(if (mode == "1")
            item.dMoney
        else
            item.mMoney)
        holder.getMerchantsTotalText()?.setText(if (mode == "1")
            item.dPos
        else
            item.mPos)
        holder.getPayAmountText()?.setText(if (mode == "1")
            item.dTurnover
        else
            item.mTurnover)
        holder.getActivationText()?.setText(if (mode == "1")
            item.dCount
        else
            item.mCount)
    }

    inner class WealthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * All fields are nullable because the four layouts contain different subsets of these ids,
         * and findViewById returns null for an id that is absent.
         */
        private val icon: ImageView?
        private val profitText: TextView?
        private val cashbackText: TextView?
        private val profitNameText: TextView?
        private val moneyTotalText: TextView?
        private val merchantsTotalText: TextView?
        private val activationText: TextView?
        private val payAmountText: TextView?

        init {
            this.icon = itemView.findViewById<ImageView>(R.id.id_item_wealth_icon)
            this.profitText = itemView.findViewById<TextView>(R.id.id_item_wealth_profit_text)
            this.cashbackText = itemView.findViewById<TextView>(R.id.id_item_wealth_cashback_text)
            this.profitNameText = itemView.findViewById<TextView>(R.id.id_item_wealth_profit_name)
            this.moneyTotalText = itemView.findViewById<TextView>(R.id.id_item_wealth_money_total_text)
            this.merchantsTotalText = itemView.findViewById<TextView>(R.id.id_item_wealth_merchants_total_text)
            this.activationText = itemView.findViewById<TextView>(R.id.id_item_wealth_activation_number_text)
            this.payAmountText = itemView.findViewById<TextView>(R.id.id_item_wealth_pay_amount_number_text)

            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind time. It is -1
                // when the holder is no longer bound, and the range check keeps such clicks from
                // indexing outside the data.
                val adapterPosition = adapterPosition
                if (adapterPosition >= 0 && adapterPosition < (data?.size ?: 0)) {
                    listener.onItemClick(itemView, adapterPosition, data[adapterPosition])
                }
            }
        }

        fun getIcon(): ImageView? {
            return icon
        }

        fun getProfitText(): TextView? {
            return profitText
        }

        fun getCashbackText(): TextView? {
            return cashbackText
        }

        fun getMoneyTotalText(): TextView? {
            return moneyTotalText
        }

        fun getMerchantsTotalText(): TextView? {
            return merchantsTotalText
        }

        fun getPayAmountText(): TextView? {
            return payAmountText
        }

        fun getActivationText(): TextView? {
            return activationText
        }
    }

    override fun getItemCount(): Int {
        // The count is capped at four rows: six items show four, three items show three. Items
        // beyond the fourth are never bound.
        return if (data.size > 4) 4 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Mapping from the item's type to a view type: 1 gives TYPE_MERCHANTS_TOTAL, 2 gives
        // TYPE_MONEY_TOTAL, 3 gives TYPE_DEVICE, and 0, null or any other value gives TYPE_PROFIT.
        // For example, type 5 falls through every check to TYPE_PROFIT.
        val type = (getData()[position] as Wealth).type
        return if (type == null || type != 0) {
            if (type == null || type != 1) {
                if (type == null || type != 2) {
                    if (type == null || type != 3) {
                        TYPE_PROFIT
                    } else {
                        TYPE_DEVICE
                    }
                } else {
                    TYPE_MONEY_TOTAL
                }
            } else {
                TYPE_MERCHANTS_TOTAL
            }
        } else {
            TYPE_PROFIT
        }
    }
}
