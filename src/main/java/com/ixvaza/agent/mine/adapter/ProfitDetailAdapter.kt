/*
 * Shows profit-detail records as rows, one per record, or a single "暂无记录" placeholder row when the
 * base adapter reports the list as empty. The item count, view type and holder creation must agree
 * on which tag means which layout. onBindViewHolder then turns the payType, quickPay, cardType and
 * posType codes into labels, with a fallback label for any code it does not recognise.
 */
package com.ixvaza.agent.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.mine.repository.bean.ProfitDetailBean

class ProfitDetailAdapter(private val context: Context?) :
        BaseRecyclerAdapter<ProfitDetailBean, RecyclerView.ViewHolder>() {

    /**
     * An empty list counts as 1 rather than 0, so the placeholder row is still drawn.
     */
    override fun getItemCount(): Int {
        return if (empty) 1 else data.size
    }

    /**
     * The tags read reversed from their names but match onCreateViewHolder: empty yields
     * normalViewType, which becomes the placeholder, and records yield emptyViewType, which gets
     * the record layout. Changing only one side swaps the layouts.
     */
    override fun getItemViewType(i: Int): Int {
        return if (empty) normalViewType else emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is ProfitDetailHolder) {
            // Only record rows reach here, so i indexes data. Each label is set only if
            // findViewById found its view.
            val bean = data [i]

            holder.idText?.let {
                it.text=bean.merno
            }
            holder.nameText?.let {
                it.text=bean.merName
            }
            holder.dataTimeText?.let {
                it.text="交易日期："+bean.createdate
            }
            holder.timeText?.let {
                it.text="交易时间："+bean.createtime
            }
            // The string literal sits on the left, so a null payType falls to "未知" instead of
            // failing. For example, "3" gives the "支付宝" label and "7" gives "未知".
            if ("0"==bean.payType){
                holder.payTypeText?.let {
                    // The elvis operator binds tighter than ==, so this means (quickPay ?: "") ==
                    // "0". Only "0" shows "刷卡"; null or any other value shows "云闪付".
                    it.text="交易类型："+if(bean.quickPay?:""=="0")"刷卡" else "云闪付"
                }
            }else if ("2"==bean.payType){
                holder.payTypeText?.let {
                    it.text="交易类型：微信"

                }
            }else if ("3"==bean.payType){
                holder.payTypeText?.let {
                    it.text="交易类型：支付宝"
                }
            }
            else if ("4"==bean.payType){
                holder.payTypeText?.let {
                    it.text="交易类型：银联二维码"
                }
            }else{
                holder.payTypeText?.let {
                    it.text="交易类型：未知"
                }
            }

            holder.cardTypeText?.let {
                // Same grouping: only "1" shows "借记卡"; null or any other code shows "贷记卡".
                it.text="卡类型："+if(bean.cardType?:""=="1")"借记卡" else "贷记卡"
            }
            holder.moneyText?.let {
                it.text="交易金额："+bean.amount
            }
            holder.serviceChargeText?.let {
                it.text="手续费："+bean.merCharge
            }
            // 机具类型：0：传统POS   1：Mpos   2：传统POS   4：电签POS
            if (bean.posType == "0" || bean.posType =="2"){
            holder.terminalTypeText?.let {
                it.text="终端类型：传统POS"
            }
            }else if (bean.posType=="1"){
                holder.terminalTypeText?.let {
                    it.text="终端类型：Mpos"
                }
            }else if (bean.posType=="4"){
                holder.terminalTypeText?.let {
                    it.text="终端类型：电签POS"
                }
            }else{
                holder.terminalTypeText?.let {
                    it.text="终端类型：未知"
                }
            }


            holder.addLevelTaxProfitText?.let {
                it.text="附加："+bean.addlevelTaxProfit
            }
            holder.levelTaxProfitText?.let {
                it.text="分润：" +bean.levelTaxProfit
            }

        }else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.text="暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder? {
        if (i == emptyViewType) {
            // Inflating against parent with attachToRoot false applies the RecyclerView's layout
            // params without attaching the view. The placeholder below has no parent, so its root
            // params come only from its XML.
            val view = LayoutInflater.from(ContextHolder.getContext())
                    .inflate(R.layout.item_profit_detail, parent, false)
            return ProfitDetailHolder(view)
        } else if (i == normalViewType){
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(emptyView)
        } else {
            val view = LayoutInflater.from(ContextHolder.getContext())
                    .inflate(R.layout.item_profit_detail,parent,false)
            return ProfitDetailHolder(view)
        }
    }

    /**
     * Each label is looked up once per inflated row. The lookups are platform-typed and null when
     * the layout lacks the id, hence the ?.let calls in binding.
     */
    inner class ProfitDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val idText = itemView.findViewById<TextView>(R.id.item_profit_detail_id)
        val nameText = itemView.findViewById<TextView>(R.id.item_profit_detail_name)
        val timeText = itemView.findViewById<TextView>(R.id.item_profit_detail_time)
        val moneyText = itemView.findViewById<TextView>(R.id.item_profit_detail_money)
        val cardTypeText = itemView.findViewById<TextView>(R.id.item_profit_detail_card_type)
        val payTypeText = itemView.findViewById<TextView>(R.id.item_profit_detail_pay_type)
        val serviceChargeText = itemView.findViewById<TextView>(R.id.item_profit_detail_service_charge)
        val profitText = itemView.findViewById<TextView>(R.id.item_profit_detail_profit)
        val terminalTypeText = itemView.findViewById<TextView>(R.id.item_profit_detail_terminal_type)
        val dataTimeText = itemView.findViewById<TextView>(R.id.item_profit_data_time)


        val profitMoneyText =itemView.findViewById<TextView>(R.id.item_profit_detail_profit_money)
        val addLevelTaxProfitText =itemView.findViewById<TextView>(R.id.item_profit_detail_addlevelTaxProfit)
        val levelTaxProfitText =itemView.findViewById<TextView>(R.id.item_profit_detail_levelTaxProfit)

        val belowTaxProfitText =itemView.findViewById<TextView>(R.id.item_profit_detail_below_tax_profit)
        val addBelowTaxProfitText =itemView.findViewById<TextView>(R.id.item_profit_detail_addbelow_tax_profit)

    }
}
