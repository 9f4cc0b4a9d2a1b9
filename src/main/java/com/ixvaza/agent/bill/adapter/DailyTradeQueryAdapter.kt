/*
 * Shows daily trade records in a RecyclerView, each item listing a record's fields as label/value
 * rows with a toggle to reveal more. getItemCount keeps queryBeans, one expand flag per record at
 * the same index as data. RecyclerView asks for the count before binding, so queryBeans is sized
 * before onBindViewHolder reads it by position. Binding turns a record into a map through
 * AccountMapCodec, picks known keys in a fixed order and passes each to addRecordRow, whose label
 * comes from getColumnTitle. Tapping the details area flips a flag and rebinds the list; tapping
 * elsewhere on the item reaches the listener.
 */
package com.ixvaza.agent.bill.adapter

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.bill.repository.bean.DailyTradeQueryBean
import com.ixvaza.agent.bill.repository.bean.DailyTradeRecord
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.component.util.AccountMapCodec
import com.ixvaza.agent.uikit.utils.DensityUtils

/**
 * The listener gets the tapped item view, its adapter position and the record at that position in
 * data.
 */
class DailyTradeQueryAdapter constructor(mListener : OnItemClickListener<DailyTradeRecord>)
    : BaseRecyclerAdapter<DailyTradeRecord, RecyclerView.ViewHolder>() {

    /**
     * Index i holds the expand state of data[i]. It is null only until the first getItemCount call
     * creates it.
     */
    private var queryBeans: ArrayList<DailyTradeQueryBean>? = null
    /**
     * This turns false only inside the rebuild loop, so while data has no records the list is
     * created again on each count.
     */
    private var isFirstLoad = true
    private val listener = mListener

    /**
     * The types are crossed against their names but matched in onCreateViewHolder. An empty
     * adapter yields normalViewType, which builds EmptyView. Any other state yields emptyViewType,
     * which builds a TradeRecordHolder.
     */
    override fun getItemViewType(i: Int): Int {
        if (empty) {
            return normalViewType
        }
        return emptyViewType
    }

    /**
     * Each view is nullable, so a layout lacking one of these ids only skips the matching update
     * during binding.
     */
    inner class TradeRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val queryLayout: LinearLayout?
        val detailsText: TextView?
        val timeText: TextView?
        val detailsLayout: LinearLayout?
        val arrowView: ImageView?

        init {
            queryLayout = itemView.findViewById(R.id.id_item_trade_query_layout)
            detailsText = itemView.findViewById(R.id.id_item_trade_query_statistics_details)
            timeText = itemView.findViewById(R.id.id_item_trade_query_statistics_time)
            detailsLayout = itemView.findViewById(R.id.id_item_trade_query_statistics_details_ll)
            arrowView = itemView.findViewById(R.id.id_item_trade_query_statistics_details_arrow)
            itemView.setOnClickListener {
                val position = this.adapterPosition
                // adapterPosition is -1 while a layout change is pending. The size check keeps the
                // click inside data.
                if (position >= 0 && (data?.size ?: 0) > position) {
                    listener.onItemClick(itemView, position, data[position])
                }
            }
        }
    }

    /**
     * Maps a record field key to its Chinese column label. For example, "pan" gives the card
     * number label, and an unknown key such as "foo" comes back as "foo".
     */
    fun getColumnTitle(key: String): String {
        val title = when (key) {
            "msgtype" -> "交易类型"
            "pan" -> "卡号"
            "cardtype" -> "卡类型"
            "merno" -> "商户号"
            "serial" -> "交易流水号"
            "profit" -> "分润金额"
            "localdate" -> "交易时间"
            "charge" -> "手续费金额"
            "amount" -> "交易金额"
            "settleState" -> "出款状态"
            "settType" -> "结算类型"
            else -> key
        }
        return title
    }


    fun getQueryBeans(): ArrayList<DailyTradeQueryBean>? {
        return queryBeans
    }

    /**
     * data must be non-null here, or the !! throws. When the counts differ, each record gets
     * isShow false and num 0. So any change in record count collapses every item.
     */
    override fun getItemCount(): Int {
        // One expand state per record, rebuilt whenever the record count changes
        if (isFirstLoad) {
            queryBeans = ArrayList<DailyTradeQueryBean>()
            if (queryBeans != null) {
                queryBeans?.clear()
                for (dailyTradeRecord in data!!) {
                    isFirstLoad = false
                    val queryBean = DailyTradeQueryBean()
                    queryBean.isShow = false
                    queryBean.num = 0
                    queryBeans?.add(queryBean)
                }

            }
        } else if (queryBeans?.size != data!!.size) {
            // Both branches only add beans after clearing, so a size mismatch always ends with
            // exactly data.size entries.
            queryBeans?.clear()
            for (dailyTradeRecord in data!!) {
                isFirstLoad = false
                val queryBean = DailyTradeQueryBean()
                queryBean.isShow = false
                queryBean.num = 0
                queryBeans?.add(queryBean)
            }
        }
        // An empty adapter still reports one row, so the "no records" view can be shown.
        return if (empty) 1 else data!!.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TradeRecordHolder) {
            val dailyTradeRecord = data!!.get(position)
            // The record goes through AccountMapCodec to get string values by field name. Only the
            // keys checked below are displayed.
            val maps = AccountMapCodec.encode(dailyTradeRecord)
            val newHashMap = AccountMapCodec.decode(maps)
            // A LinkedHashMap keeps insertion order, so rows always follow the order of the checks
            // below: amount, settleState, merno, serial, cardtype, pan, msgtype, charge, settType.
            // Keys with no value are left out and take no row.
            val newMap = LinkedHashMap<String, String>()
            if (newHashMap.get("amount") != null) {
                newMap.put("amount", newHashMap.get("amount") ?: throw NullPointerException())
            }

            if (newHashMap.get("settleState") != null) {
                newMap.put("settleState", newHashMap.get("settleState") ?: throw NullPointerException())
            }

            if (newHashMap.get("merno") != null) {
                newMap.put("merno", newHashMap.get("merno") ?: throw NullPointerException())
            }

            if (newHashMap.get("serial") != null) {
                newMap.put("serial", newHashMap.get("serial") ?: throw NullPointerException())
            }

            if (newHashMap.get("cardtype") != null) {
                newMap.put("cardtype", newHashMap.get("cardtype") ?: throw NullPointerException())
            }

            if (newHashMap.get("pan") != null) {
                newMap.put("pan", newHashMap.get("pan") ?: throw NullPointerException())
            }

            if (newHashMap.get("msgtype") != null) {
                newMap.put("msgtype", newHashMap.get("msgtype") ?: throw NullPointerException())
            }

            if (newHashMap.get("charge") != null) {
                newMap.put("charge", newHashMap.get("charge") ?: throw NullPointerException())
            }

            if (newHashMap.get("settType") != null) {
                newMap.put("settType", newHashMap.get("settType") ?: throw NullPointerException())
            }

            viewHolder.timeText?.text = dailyTradeRecord.localdate
            // Holders are recycled, so rows from a previously bound record would stay in the
            // layout without this clear.
            viewHolder.queryLayout?.removeAllViews()
            // The handler captures the position from this bind rather than adapterPosition, and it
            // indexes queryBeans with it. Collapsing resets the label and arrow. Expanding only
            // sets the flag. In both cases, notifyDataSetChanged rebinds every item, so the row
            // list is rebuilt from the new flag.
            viewHolder.detailsLayout?.setOnClickListener {
                val queryBeans = getQueryBeans()
                val queryBean: DailyTradeQueryBean? = queryBeans?.get(position)
                if (queryBean?.isShow ?: throw NullPointerException()) {
                    queryBean?.isShow = false
                    viewHolder.detailsText?.text = "展开查看更多"
                    viewHolder.arrowView?.setImageResource(R.drawable.expand_arrow)
                } else {
                    queryBean?.isShow = true
                }
                notifyDataSetChanged()
            }
            if (queryBeans != null) {
                val queryBean: DailyTradeQueryBean? = queryBeans?.get(position)
                // The counter starts at num, which getItemCount always sets to 0. With all nine
                // keys present and the item collapsed, amount, settleState, merno and serial are
                // shown. Once expanded, all nine appear.
                var amount = queryBean?.num as Int
                // Fields past the fourth are only added while the item is expanded
                for (key in newMap.keys) {
                    // The counter rises before the check, so the fourth key gives 4 and is still
                    // shown. The fifth gives 5 and needs isShow.
                    amount++
                    if (amount > 4) {
                        val queryBean: DailyTradeQueryBean? = queryBeans?.get(position)
                        if (queryBean?.isShow ?: throw NullPointerException()) {
                            addRecordRow(key, newMap, viewHolder)
                            continue
                        }
                        continue
                    } else {
                        addRecordRow(key, newMap, viewHolder)
                        continue
                    }

                }
            }

        } else if (viewHolder is BaseRecyclerAdapter.EmptyView) {
            viewHolder.emptyTextView.text = "暂无记录"
        }

    }

    /**
     * Builds one row: the label from getColumnTitle on the left and the value from newHashMap on
     * the right, each with 10dp top and bottom margins.
     */
    fun addRecordRow(key: String, newHashMap: Map<String, String>, viewHolder: TradeRecordHolder) {
        val relativeLayout = RelativeLayout(ContextHolder.getContext())
        // MATCH_PARENT on both axes is passed through plain ViewGroup.LayoutParams. The row's
        // height comes from these params as given to queryLayout.
        relativeLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val keyTextView = TextView(ContextHolder.getContext())
        val keyParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        keyParams.setMargins(0, DensityUtils.dipToPx(ContextHolder.getContext(), 10f), 0, DensityUtils.dipToPx(ContextHolder.getContext(), 10f))
        keyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        keyTextView?.layoutParams = keyParams
        keyTextView?.setTextColor(ContextHolder.getContext().resources.getColor(R.color.black_tex))
        // Only the settleState label is enlarged to 16sp. For the value, both settleState and
        // amount get 16sp and colorPrimary, while every other text is 15sp in black_tex.
        keyTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (key.equals("settleState")) 16f else 15f)
        keyTextView?.text = getColumnTitle(key!!)

        val valueTextView = TextView(ContextHolder.getContext())
        val valueParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        valueParams.setMargins(0, DensityUtils.dipToPx(ContextHolder.getContext(), 10f), 0, DensityUtils.dipToPx(ContextHolder.getContext(), 10f))
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        valueTextView?.layoutParams = valueParams
        valueTextView?.setTextColor(ContextHolder.getContext().resources.getColor(if (key.equals("settleState") || key.equals("amount")) R.color.colorPrimary else R.color.black_tex))
        valueTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (key.equals("settleState") || key.equals("amount")) 16f else 15f)
        valueTextView?.text = newHashMap.get(key)
        relativeLayout.addView(keyTextView)
        relativeLayout.addView(valueTextView)
        // A localdate row is built but never attached; the date is shown in timeText instead.
        if (!key.equals("localdate")) {
            viewHolder.queryLayout?.addView(relativeLayout)
        }
    }

    /**
     * Any view type other than the two known ones falls back to a record holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == emptyViewType) {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_trade_query_list, viewGroup, false)
            return TradeRecordHolder(itemView)
        } else if (viewType == normalViewType) {
            // The empty view is inflated without a parent, so its root layout params from the XML
            // are not applied.
            val view = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(view)
        }
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_trade_query_list, viewGroup, false)
        return TradeRecordHolder(itemView)
    }

}
