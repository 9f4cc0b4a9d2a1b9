/*
 * Binds AccountsListBean ledger entries to rows, or shows one placeholder row when the base
 * adapter's empty flag is set. getItemCount and getItemViewType pick the placeholder case.
 * onCreateViewHolder turns the chosen view type into a row holder or an EmptyView, and
 * onBindViewHolder fills each row from the entry's type, merType and status codes.
 */
package com.ixvaza.agent.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.mine.repository.bean.request.AccountsListBean

class AccountDetailAdapter(private var context: Context) : BaseRecyclerAdapter<AccountsListBean, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // When empty, the count is 1, so the list shows a single placeholder row instead of
        // nothing.
        return if (empty) 1 else data.size

    }

    override fun getItemViewType(position: Int): Int {
        // When empty, this returns normalViewType, which onCreateViewHolder inflates as the
        // placeholder; otherwise every row gets emptyViewType, which it inflates as a ledger row.
        return if (empty) normalViewType else emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AccountDetailHolder) {
            val item = data[position]
            // Every entry starts as income, with a "+" sign and the income icon; only type "8"
            // switches both to the withdrawal icon and "-", so an amount of "100.00" shows as
            // "-100.00".
            var flag = "+"
            holder.iconView?.setImageResource(R.drawable.account_detail_income)
            when (item.type) {
                "0" -> holder.nameView?.text = "分润"
                "1" -> holder.nameView?.text = "交易达标返现"
                "2" -> holder.nameView?.text = "vip返现"
                "3" -> holder.nameView?.text = "激活返现"
                "4" -> holder.nameView?.text = "高签分润"
                "5" -> holder.nameView?.text = "流量卡返现"
                "6" -> holder.nameView?.text = "税点返现"
                "7" -> holder.nameView?.text = "万2.5返现"
                "8" -> {
                    holder.iconView?.setImageResource(R.drawable.account_detail_expend)
                    holder.nameView?.text = "提现"
                    flag = "-"
                }
            }
            // The merchant kind is put in front of the name set above, so type "3" with merType
            // "1" reads "MPOS 激活返现"; other merType values leave the name unchanged.
            when (item.merType) {
                "0" -> holder.nameView?.text = "传统POS " + holder.nameView?.text
                "1" -> holder.nameView?.text = "MPOS " + holder.nameView?.text
                "4" -> holder.nameView?.text = "电签POS " + holder.nameView?.text
            }
            // Status "1" is drawn in color_3787ff, while "2" and "3" share color_fd7f7f; other
            // codes leave the state view as it is.
            when (item.status) {
                "1" -> {
                    holder.stateView?.run {
                        this.text = "成功"
                        this.setTextColor(context.resources.getColor(R.color.color_3787ff))
                    }
                }
                "2" -> {
                    holder.stateView?.run {
                        this.text = "失败"
                        this.setTextColor(context.resources.getColor(R.color.color_fd7f7f))
                    }
                }
                "3" -> {
                    holder.stateView?.run {
                        this.text = "处理中"
                        this.setTextColor(context.resources.getColor(R.color.color_fd7f7f))
                    }
                }
            }
            holder.timeView?.text = item.createTime
            holder.moneyView?.text = flag + item.amount
            // A null remark is written as an empty string, so the view does not keep text from a
            // recycled row.
            holder.remarkView?.text = item.remarks ?: ""
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        var viewHolder: RecyclerView.ViewHolder
        // Only the placeholder path returns early; both other branches build the same
        // AccountDetailHolder.
        if (viewType == emptyViewType) {
            view = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_account_detail, parent, false)
            viewHolder = AccountDetailHolder(view)
        } else if (viewType == normalViewType) {
            // The placeholder is inflated without a parent, unlike the rows.
            view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            view = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_account_detail, parent, false)
            viewHolder = AccountDetailHolder(view)
        }
        return viewHolder
    }

    inner class AccountDetailHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView? = view.findViewById(R.id.item_account_detail_iv) as ImageView?
        val nameView: TextView? = view.findViewById(R.id.item_account_detail_name) as TextView?
        val timeView: TextView? = view.findViewById(R.id.item_account_detail_time) as TextView?
        val moneyView: TextView? = view.findViewById(R.id.item_account_detail_money) as TextView?
        val stateView: TextView? = view.findViewById(R.id.item_account_detail_state) as TextView?
        val remarkView: TextView? = view.findViewById(R.id.item_account_detail_remark) as TextView?
    }
}
