/*
 * Lists TradeQueryRecord items as cards. The record's localdate goes into the card's time view,
 * and every other field becomes a label-value row built in code. Fields come from round-tripping
 * each record through AccountMapCodec and are labelled by translateKey, in the order the decoded
 * map yields its keys. Tapping a card passes its position and record to the listener given to the
 * constructor. An empty data set shows one placeholder row.
 */
package com.ixvaza.agent.bill.adapter

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.bill.repository.bean.TradeQueryRecord
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.component.util.AccountMapCodec
import com.ixvaza.agent.uikit.utils.DensityUtils

class TradeQueryAdapter(private val mListener: OnItemClickListener<TradeQueryRecord>) : BaseRecyclerAdapter<TradeQueryRecord, RecyclerView.ViewHolder>() {


    //将key转换为记录的名字;
    fun translateKey(key: String): String {
        // Unknown keys are returned as is, so a field without a label here shows its raw name.
        return when (key) {
            "localdate" -> "交易日期";
            "counts" -> "收款总笔数";
            "sunProfit" -> "分润总金额";
            "sumCharge" -> "手续费总金额";
            "sumAmount" -> "收款总金额";
            "refundCount" -> "退款总笔数";
            "refundAmount" -> "退款总金额";
            else -> key;
        }
    }

    /**
     * The single slot used when the list is empty holds the placeholder.
     */
    override fun getItemCount(): Int = if (empty) 1 else data.size;

    /**
     * Empty data yields normalViewType, which onCreateViewHolder maps to EmptyView. Otherwise it
     * yields emptyViewType, which maps to the card holder.
     */
    override fun getItemViewType(viewType: Int): Int = if (empty) normalViewType else emptyViewType;

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeRecordHolder) {
            val mData = data[position];
            // Round-trips the record into a string map, and every key it yields gets a row below.
            val hashMap = AccountMapCodec.decode(AccountMapCodec.encode(mData));
            //更新日期;
            holder.timeView?.text = mData.localdate;
            // A recycled holder still holds the previous record's rows, so they are cleared before
            // new ones are added.
            holder.itemLayout?.removeAllViews();
            for (key in hashMap.keys) {
                val relativeLayout = RelativeLayout(ContextHolder.getContext());
                relativeLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                val mKey = TextView(ContextHolder.getContext());
                val lpKey = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpKey.setMargins(0, DensityUtils.dip2px(ContextHolder.getContext(), 10f), 0, DensityUtils.dip2px(ContextHolder.getContext(), 10f));
                lpKey.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mKey.layoutParams = lpKey;
                mKey.setTextColor(ContextHolder.getContext().resources.getColor(R.color.black_tex));
                mKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                // localdate is already shown in timeView, so its texts stay empty and its row is
                // built but not attached at the end.
                if (key != "localdate") {
                    mKey.text = translateKey(key);
                }

                var mValue = TextView(ContextHolder.getContext());
                var lpValue = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpValue.setMargins(0, DensityUtils.dip2px(ContextHolder.getContext(), 10f), 0, DensityUtils.dip2px(ContextHolder.getContext(), 10f));
                lpValue.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mValue.layoutParams = lpValue;
                mValue.setTextColor(ContextHolder.getContext().resources.getColor(R.color.black_tex));
                mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                if (key != "localdate") {
                    mValue.text = hashMap[key];
                }


                relativeLayout.addView(mKey);
                relativeLayout.addView(mValue);
                if (key != "localdate") {
                    holder.itemLayout?.addView(relativeLayout);
                }
            }


        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录";
        }
    }

    /**
     * Both card branches inflate with parent for layout params only; the placeholder is inflated
     * without a parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        emptyViewType -> {
            TradeRecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trade_query_statistics_list, parent, false))
        }
        normalViewType -> {
            EmptyView(View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null))
        }
        else -> {
            TradeRecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trade_query_statistics_list, parent, false))
        }
    }

    /**
     * Sets the click handler once per holder rather than on every bind, and reads the current
     * position at click time.
     */
    inner class TradeRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LinearLayout? = itemView.findViewById(R.id.id_item_trade_query_statistics_layout)

        val timeView: TextView? = itemView.findViewById(R.id.id_item_trade_query_statistics_time)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition;
                // adapterPosition is -1 while the holder has no position, for example during a
                // pending layout. The bound check also rejects indexes past a data list that has
                // shrunk.
                if (position>=0&&position < data.size) {
                    mListener.onItemClick(itemView, position, data[position]);
                }
            }
        }
    }

}
