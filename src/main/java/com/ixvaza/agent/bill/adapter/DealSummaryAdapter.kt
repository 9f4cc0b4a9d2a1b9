/*
 * Shows one card per DealSummaryBean, holding the agent's name, number and date plus a stack of
 * amount rows that can be opened and closed. getItemCount builds tradeList, a parallel list
 * holding an open flag and a row offset per position. onBindViewHolder and the click listener both
 * read that list by adapter position, so it has to be filled before any bind. Binding turns a bean
 * into a string map, keeps up to seven known amount keys in a fixed order, and hands each one to
 * addSummaryRow, which builds the label and value views in code. An empty data set shows a single
 * placeholder row instead.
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
import com.ixvaza.agent.common.bean.DealSummaryBean
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.component.util.AccountMapCodec
import com.ixvaza.agent.uikit.utils.DensityUtils

class DealSummaryAdapter : BaseRecyclerAdapter<DealSummaryBean, RecyclerView.ViewHolder>() {

    /**
     * Stays true until getItemCount sees at least one item. With empty data it stays true, so the
     * next call starts a fresh list again.
     */
    private var firstLoad: Boolean = true;

    /**
     * Holds one entry per data position: isShow says whether that card is open, and num is the
     * starting count for its row limit. It is null until the first getItemCount call.
     */
    private var tradeList: ArrayList<DailyTradeQueryBean>? = null;

    //将key转换为记录的名字;
    fun translateKey(key: String): String {
        // Keys outside this set come back unchanged and are shown as their raw key.
        return when (key) {
            "total" -> "总计";
            "pt" -> "普通交易总金额";
            "vip" -> "会员交易总金额";
            "ewm" -> "银联二维码交易总金额";
            "ysf" -> "云闪付交易总金额";
            "wx" -> "微信交易总金额";
            "zfb" -> "支付宝交易总金额";
            else -> key;
        }
    }

    /**
     * The click listener reads this to reach the same entries that onBindViewHolder checks.
     */
    fun getTradeList(): ArrayList<DailyTradeQueryBean>? {
        return tradeList;
    }


    /**
     * Adds one label-value line for key to holder.itemLayout. The label sits at the left edge and
     * the value from newHashMap at the right, each with 10dp top and bottom margins. A key missing
     * from the map gives an empty value.
     */
    fun addSummaryRow(key: String, newHashMap: Map<String, String>, holder: TradeRecordHolder) {


        val relativeLayout = RelativeLayout(ContextHolder.getContext());
        relativeLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        val mKey = TextView(ContextHolder.getContext());
        val lpKey = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpKey.setMargins(0, DensityUtils.dip2px(ContextHolder.getContext(), 10f), 0, DensityUtils.dip2px(ContextHolder.getContext(), 10f));
        lpKey.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mKey.layoutParams = lpKey;
        mKey.setTextColor(ContextHolder.getContext().resources.getColor(R.color.black_tex));
        // settleState gets a larger 16sp label; every other key uses 15sp.
        if (key == "settleState") {
            mKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else {
            mKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        }
        mKey.text = translateKey(key);

        var mValue = TextView(ContextHolder.getContext());
        var lpValue = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpValue.setMargins(0, DensityUtils.dip2px(ContextHolder.getContext(), 10f), 0, DensityUtils.dip2px(ContextHolder.getContext(), 10f));
        lpValue.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mValue.layoutParams = lpValue;
        // settleState and amount values are drawn in colorPrimary at 16sp; all others stay black
        // at 15sp.
        mValue.setTextColor(ContextHolder.getContext().resources.getColor(if (key == "settleState" || key == "amount") R.color.colorPrimary else R.color.black_tex));
        if (key == "settleState" || key == "amount") {
            mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else {
            mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        }
        mValue.text = newHashMap[key];




        relativeLayout.addView(mKey);
        relativeLayout.addView(mValue);
        // A localdate line is built but never attached, so it takes no space in the card.
        if (key != "localdate") {
            holder.itemLayout?.addView(relativeLayout);
        }


    }


    /**
     * Each call fills tradeList with one closed entry (isShow false, num 0) per data item. The
     * first non-empty call starts a new list, and later calls append to the same list. So the
     * entry at index i is still the one created for position i in the first pass, and its toggled
     * state is kept across later calls.
     */
    override fun getItemCount(): Int {
        if (firstLoad) {
            tradeList = arrayListOf();
            tradeList?.clear();
            for (dealBean in data) {
                firstLoad = false;
                val dailyTradeQueryBean = DailyTradeQueryBean();
                dailyTradeQueryBean.isShow = false; //false列表为关闭状态;
                dailyTradeQueryBean.num = 0; //通过此值来控制列表内容的添加布局,目前为0;
                tradeList?.add(dailyTradeQueryBean);
            }
        } else {
            /*复用DailyTradeQueryBean的数据结构完成对于列表的条目数量的增加;*/
            for (dealBean in data) {
                firstLoad = false;
                val dailyTradeQueryBean = DailyTradeQueryBean();
                dailyTradeQueryBean.isShow = false; //false列表为关闭状态;
                dailyTradeQueryBean.num = 0; //通过此值来控制列表内容的添加布局,目前为0;
                tradeList?.add(dailyTradeQueryBean);
            }
        }
        // An empty set still reports one item, so the placeholder view can be shown.
        return if (empty) 1 else data.size;
    }

    /**
     * Empty data yields normalViewType, which onCreateViewHolder maps to EmptyView. Non-empty data
     * yields emptyViewType, which maps to a TradeRecordHolder.
     */
    override fun getItemViewType(viewType: Int): Int = if (empty) normalViewType else emptyViewType;

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeRecordHolder) {
            val mData = data[position];
            // Round-trips the bean through AccountMapCodec to get its fields as a string-keyed
            // map.
            val hashMap = AccountMapCodec.decode(AccountMapCodec.encode(mData));
            // mutableMapOf keeps insertion order, so rows appear as total, pt, vip, ysf, wx, zfb,
            // ewm. Whichever of these is present first is the one row shown while the card is
            // closed. Keys with null values are dropped.
            val newHashMap: MutableMap<String, String> = mutableMapOf();
            if (hashMap["total"] != null) newHashMap["total"] = hashMap["total"]!!;
            if (hashMap["pt"] != null) newHashMap["pt"] = hashMap["pt"]!!;
            if (hashMap["vip"] != null) newHashMap["vip"] = hashMap["vip"]!!;
            if (hashMap["ysf"] != null) newHashMap["ysf"] = hashMap["ysf"]!!;
            if (hashMap["wx"] != null) newHashMap["wx"] = hashMap["wx"]!!;
            if (hashMap["zfb"] != null) newHashMap["zfb"] = hashMap["zfb"]!!;
            if (hashMap["ewm"] != null) newHashMap["ewm"] = hashMap["ewm"]!!;
            // Clears rows left over from the item this recycled holder showed before; without
            // this, rows would pile up on each bind.
            holder.itemLayout?.removeAllViews();
            holder.nameView?.text = mData.agentName;
            if (mData.agentName != null) {
                // Names over 7 characters get "..." before the number. With a null name, the
                // number is shown without "...".
                if (mData.agentName!!.length > 7) {
                    holder.numberView?.text = "..." + "-" + mData.agentNum;
                } else {
                    holder.numberView?.text = "-" + mData.agentNum;
                }
            } else {
                holder.numberView?.text = "-" + mData.agentNum;
            }
            holder.detailsNumberView?.text = mData.localDate;


            // Tapping the details area flips isShow for this position and redraws every item. Only
            // the closing branch swaps the arrow image.
            holder.detailsLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val data = getTradeList()?.get(position);
                    if (data!!.isShow!!) {
                        data.isShow = false;
                        holder.arrowView?.setImageResource(R.drawable.expand_arrow);
                    } else {
                        data.isShow = true;
                    }
                    notifyDataSetChanged();
                }
            })
            tradeList?.let {
                // mPosition starts at num (0) and goes up by one per key, so only the first key
                // passes the mPosition <= 1 test unless the card is open. For example, keys total,
                // pt, wx give 1, 2, 3: a closed card shows total only, and an open card shows all
                // three.
                var mPosition = it.get(position).num as Int;
                /*如何控制只显示一条数据;*/
                for (item in newHashMap.keys) {
                    mPosition += 1;
                    if (mPosition <= 1 || tradeList?.get(position)!!.isShow!!) {
                        addSummaryRow(item, newHashMap, holder as TradeRecordHolder);
                    }
                }
            };

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录";
        }
    }

    /**
     * Both non-empty branches inflate the same card layout, taking parent's layout params without
     * adding the view to parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        emptyViewType -> {
            TradeRecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.deal_summary_item, parent, false))
        }
        normalViewType -> {
            EmptyView(View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null))
        }
        else -> {
            TradeRecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.deal_summary_item, parent, false))
        }
    }

    /**
     * Views are looked up once per holder. Any of them may be null if the layout lacks that id,
     * and the ?. calls then skip it.
     */
    inner class TradeRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LinearLayout? = itemView.findViewById(R.id.id_deal_summary_item_layout)

        val nameView: TextView? = itemView.findViewById(R.id.id_deal_summary_item_name)

        val numberView: TextView? = itemView.findViewById(R.id.id_deal_summary_item_number)

        val detailsNumberView: TextView? = itemView.findViewById(R.id.id_deal_summary_item_details_number)

        val detailsLayout: LinearLayout? = itemView.findViewById(R.id.id_deal_summary_item_details_ll)

        val arrowView: ImageView? = itemView.findViewById(R.id.id_deal_summary_item_details_arrow)
    }

}
