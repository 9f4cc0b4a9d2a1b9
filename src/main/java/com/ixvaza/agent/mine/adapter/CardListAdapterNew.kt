/*
 * Shows the user's bank cards as rows, or one placeholder row when the base adapter's empty flag
 * is set, and reports taps on card rows to the listener given in the constructor. View-type
 * selection and holder creation follow the same pattern as the account detail list: the type
 * returned for the empty case maps to the placeholder layout, and any other type maps to a card
 * row. Each CardListHolder registers its click handler once, when it is created, and looks up the
 * tapped card in the current data at tap time.
 */
package com.ixvaza.agent.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.mine.repository.bean.CardList

/**
 *@描述 $ 我的银行卡list bank card列表
 */
class CardListAdapterNew(private val listener: OnItemClickListener<CardList>) : BaseRecyclerAdapter<CardList, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return if (empty) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // When empty, this returns normalViewType, which is inflated as the placeholder; otherwise
        // it returns emptyViewType, which is inflated as a card row.
        return if (empty) normalViewType else emptyViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardListHolder) {
            val selectedItem = data[position]
            holder.nameView?.text = selectedItem.bankName
            // Only cardType 1 is labelled as a debit card; null or any other value falls to the
            // credit label.
            holder.typeView?.text = if (selectedItem.cardType != null && selectedItem.cardType == 1) "借记卡" else "贷记卡"
            holder.authTimeView?.text = selectedItem.authTime
            holder.numView?.text = selectedItem.cardNum
            // The default settlement badge is shown when isdefault is 1, the card the list opens.
            holder.defaultView.visibility = if (selectedItem?.isdefault == 1) View.VISIBLE else View.GONE
            // Glide shows each placeholder drawable until the card's background image and bank
            // logo finish loading.
            Glide.with(ContextHolder.getContext()).load(selectedItem.itemBg).apply(
                    RequestOptions().placeholder(R.drawable.icon_card_list_bg_default)
            ).into(holder.bgView)
            Glide.with(ContextHolder.getContext()).load(selectedItem.bankIcon).apply(
                    RequestOptions().placeholder(R.drawable.icon_card_list_logo_default)
            ).into(holder.iconView)
        } else if (holder is EmptyView) {
            // the empty view needs no binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == emptyViewType) {
            view = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_card_list_new, parent, false)
            viewHolder = CardListHolder(view)
        } else if (viewType == normalViewType) {
            view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            view = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_card_list_new, parent, false)
            viewHolder = CardListHolder(view)
        }
        return viewHolder
    }

    inner class CardListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These three views are cast without a null check, so item_card_list_new must contain
         * them; the nullable text views are simply skipped when they are absent.
         */
        val bgView: ImageView = itemView.findViewById(R.id.id_item_card_bank_bg) as ImageView
        val iconView: ImageView = itemView.findViewById(R.id.id_item_card_bank_icon) as ImageView
        val defaultView: ImageView = itemView.findViewById(R.id.id_item_card_default_settlement_card) as ImageView//默认结算卡
        val nameView: TextView? = itemView.findViewById(R.id.id_item_card_bank_name) as TextView?
        val typeView: TextView? = itemView.findViewById(R.id.id_item_card_bank_type) as TextView?
        val authTimeView: TextView? = itemView.findViewById(R.id.id_item_card_bank_auth_time) as TextView?
        val numView: TextView? = itemView.findViewById(R.id.id_item_card_bank_num) as TextView?

        init {
            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no current
                // position, so the range check drops such taps, along with any position past the
                // end of data.
                val position = adapterPosition
                if (position >= 0 && position < (data?.size ?: 0)) {
                    listener.onItemClick(itemView, position, data[position])
                }
            }
        }
    }
}
