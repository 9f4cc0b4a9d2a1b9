/*
 * Shows a partner's rate policies as list rows, one per mPosFrBean in the base adapter's data, or
 * one placeholder row when the base adapter reports empty. getItemViewType and onCreateViewHolder
 * together choose between the placeholder EmptyView and a MyPolicyHolder. onBindViewHolder fills
 * the holder's TextViews with rate lines built from localized labels and bean fields, and colors
 * each value black with spans whose offsets come from the same concatenation. A bean's type picks
 * the title, whether surcharge amounts appear and whether the vipNameLayout block is shown.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.businessmanager.ui.activity.CooperationPartnerActivity
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.agent.mine.ui.activity.RateModifyActivity

import java.io.Serializable

/**
 * The context is kept for resources and also serves as the launcher in the modify-rate click
 * handler, so rows with that button in use need it to be a CooperationPartnerActivity.
 */
class MyPolicyAdapter(private val context: Context) : BaseRecyclerAdapter<CooperationPartnerDetailsBean.PolicyBean.mPosFrBean, RecyclerView.ViewHolder>() {
    /**
     * Read at bind time only, so a change reaches rows bound after the setter is called; rows
     * already on screen keep their old visibility until rebound.
     */
    private var modifyRateVisible = false
    
    /**
     * An empty list still yields one item, the placeholder row.
     */
    override fun getItemCount(): Int {
        return if (empty) 1 else data.size
    }

    fun setModifyRateVisible(modifyRateVisible: Boolean) {
        this.modifyRateVisible = modifyRateVisible
    }

    /**
     * The names are crossed here and in onCreateViewHolder, and the two agree: when empty,
     * normalViewType is returned and mapped to EmptyView; otherwise emptyViewType is returned and
     * mapped to the policy row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (empty) normalViewType else emptyViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: MyPolicyHolder

        // The first and last branches inflate the same layout, so any type other than
        // normalViewType gets a MyPolicyHolder.
        if (viewType == emptyViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy, parent, false)
            holder = MyPolicyHolder(view)
        } else if (viewType == normalViewType){
            // The placeholder is inflated from ContextHolder's context with no parent, unlike the
            // policy rows, which use the parent's context and do not attach.
            val emptyView = View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null)
            return EmptyView(emptyView)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy, parent, false)
            holder = MyPolicyHolder(view)
        }
        return holder
    }


    /**
     * All policy-row work sits inside a try whose catch is empty, so an exception partway leaves
     * the later views of that row with their previous (recycled) contents.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPolicyHolder) {
            try {
                val b = data[position]

                // Types "1" to "5" each map to one title string; any other type leaves
                // itemPolicyTv with whatever a recycled holder last showed.
                if (b.type == "1") {
                    holder.itemPolicyTv?.text = context.resources.getString(R.string.dpos_fr_policy)
                } else if (b.type == "2") {
                    holder.itemPolicyTv?.text = context.resources.getString(R.string.dpos_activity_policy)
                } else if (b.type == "3") {
                    holder.itemPolicyTv?.text = context.resources.getString(R.string.mpos_fr_policy)
                } else if (b.type == "4") {
                    holder.itemPolicyTv?.text = context.resources.getString(R.string.mpos_activity_policy)
                } else if (b.type == "5") {
                    holder.itemPolicyTv?.text = context.resources.getString(R.string.dp_pos_fr_policy)
                }
                
                val text_credit_t1 = context.resources.getString(R.string.text_credit_t1)
                val text_credit_d0 = context.resources.getString(R.string.text_credit_d0)
                val text_surcharge = context.resources.getString(R.string.text_surcharge)
                val text_debit_t1 = context.resources.getString(R.string.text_debit_t1)
                val text_debit_d0 = context.resources.getString(R.string.text_debit_d0)
                val text_top_max = context.resources.getString(R.string.text_top_max)
                if (modifyRateVisible) {
                    holder.modifyRateTv?.visibility = View.VISIBLE
                }else{
                    holder.modifyRateTv?.visibility = View.GONE
                }
                // The listener is reset on every bind so it captures this row's bean. On click it
                // casts context to CooperationPartnerActivity for agentNum and starts
                // RateModifyActivity with request code 105, so the result comes back to that
                // activity.
                holder.modifyRateTv?.setOnClickListener {
                    val intent = Intent(context, RateModifyActivity::class.java)
                    intent.putExtra("agentNum",(context as  CooperationPartnerActivity).agentNum)
                    intent.putExtra("data", b as Serializable)
                    context.startActivityForResult(intent,105)
                }

                //借记卡
                var text = "$text_debit_t1 "
                // Kotlin string concatenation prints a null field as "null", so the index math
                // below, built from the same pieces, stays aligned with the text, while the span
                // length uses 0 for null and nothing is colored.
                val contentStr = text + b.bJjT + "   " + text_top_max + b.bJjF + "元"
                val spannableString = SpannableString(contentStr)
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(spannableString)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.BLACK), text.length,
                    text.length + (b.bJjT?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The second value starts after the label, first value, three spaces and the cap
                // label. For example, a 3-character label, bJjT "0.55", and a 4-character cap
                // label give index 3+4+3+4 = 14, and bJjF "20" is colored from 14 to 16.
                val index = (text + b.bJjT + "   " + text_top_max).length
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.BLACK), index,
                    index + (b.bJjF?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.myPolicyTv?.movementMethod = LinkMovementMethod.getInstance()
                holder.myPolicyTv?.text = spannableStringBuilder

                var text2 = "$text_debit_d0 "
                val contentStr2: SpannableString
                // Types "1" and "2" show only the rate; every other type also shows a surcharge
                // amount.
                if (b.type == "1" || b.type == "2") {
                    contentStr2 = SpannableString(text2 + b.bJjD)
                } else {
                    contentStr2 = SpannableString(text2 + b.bJjD + "    " + text_surcharge + b.bJjFj + "元")
                }

                val spannableStringBuilder2 = SpannableStringBuilder()
                spannableStringBuilder2.append(contentStr2)
                spannableStringBuilder2.setSpan(
                    ForegroundColorSpan(Color.BLACK), text2.length,
                    text2.length + (b.bJjD?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The surcharge value is colored only for types "3" and "4", and only when bJjFj
                // is present, so for type "5" it shows in the default color.
                if (b.type == "3" || b.type == "4") {
                    val index3 = (text2 + b.bJjD + "    " + text_surcharge).length
                    if (b.bJjFj != null)
                        spannableStringBuilder2.setSpan(ForegroundColorSpan(Color.BLACK), index3, index3 + (b.bJjFj?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                holder.myPolicyTv2?.movementMethod = LinkMovementMethod.getInstance()
                holder.myPolicyTv2?.text = spannableStringBuilder2

                //信用卡
                var text3 = "$text_credit_t1 "
                val index4: Int
                val contentStr3: SpannableString
                if (b.type == "1" || b.type == "2") {
                    contentStr3 = SpannableString(text3 + b.bDjT + "   " + text_credit_d0 + " " + b.bDjD )
                } else {
                    contentStr3 = SpannableString(text3 + b.bDjT + "   " + text_credit_d0 + " " + b.bDjD + "   " + text_surcharge + b.bDjF + "元")
                }

                val spannableStringBuilder3 = SpannableStringBuilder()
                spannableStringBuilder3.append(contentStr3)
                index4 = text3.length
                spannableStringBuilder3.setSpan(ForegroundColorSpan(Color.BLACK), index4, index4 + (b.bDjT?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The D0 value starts after the label, T1 value, three spaces, the D0 label and
                // one space; the example 3 + 4 + 3 + 2 + 1 gives offset 13.
                val index5 = (text3 + b.bDjT + "   " + text_credit_d0 + " ").length
                spannableStringBuilder3.setSpan(ForegroundColorSpan(Color.BLACK), index5, index5 + (b.bDjD?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                if (b.type == "3" || b.type == "4") {
                    val index6 = (text3 + b.bDjT + "   " + text_credit_d0 + " " + b.bDjD + "   " + text_surcharge).length
                    spannableStringBuilder3.setSpan(ForegroundColorSpan(Color.BLACK), index6, index6 + (b.bDjF?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                holder.myPolicyTv3?.movementMethod = LinkMovementMethod.getInstance()
                holder.myPolicyTv3?.text = spannableStringBuilder3

                // Type "5" alone fills the extra block with the h-prefixed fields, using the same
                // layout as the three lines above.
                if (b.type == "5") {
                    holder.vipNameLayout?.visibility = View.VISIBLE

                    // This appends to text, and text2 and text3 below get the same, so the rows
                    // built after this branch (from text4 on) carry one more space for type "5"
                    // than for other types.
                    text += " "
                    val contentStr4 = text + b.hJjT + "   " + text_top_max + b.hJjF + "元"
                    val spannableString4 = SpannableString(contentStr4)
                    val spannableStringBuilder4 = SpannableStringBuilder()
                    spannableStringBuilder4.append(spannableString4)

                    spannableStringBuilder4.setSpan(
                        ForegroundColorSpan(Color.BLACK), text.length,
                        text.length + (b.hJjT?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val index44 = (text + b.hJjT + "   " + text_top_max).length
                    spannableStringBuilder4.setSpan(
                        ForegroundColorSpan(Color.BLACK), index44,
                        index44 + (b.hJjF?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.myVipTv?.movementMethod = LinkMovementMethod.getInstance()
                    holder.myVipTv?.text = spannableStringBuilder4


                    text2 += " "
                    // Unlike the second line above, this one always includes the surcharge amount,
                    // and it is colored only when hJjFj is present.
                    val contentStr5 = SpannableString(text2 + b.hJjD + "    " + text_surcharge + b.hJjFj + "元")
                    val spannableStringBuilder5 = SpannableStringBuilder()
                    spannableStringBuilder5.append(contentStr5)

                    spannableStringBuilder5.setSpan(
                        ForegroundColorSpan(Color.BLACK), text2.length,
                        text2.length + (b.hJjD?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    val index55 = (text2 + b.hJjD + "    " + text_surcharge).length
                    if (b.hJjFj != null)
                        spannableStringBuilder5.setSpan(
                            ForegroundColorSpan(Color.BLACK),
                            index55, index55 + (b.hJjFj?.length ?: 0),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                    holder.myVipTv2?.movementMethod = LinkMovementMethod.getInstance()
                    holder.myVipTv2?.text = spannableStringBuilder5

                    //信用卡
                    text3 += " "
                    val index7: Int
                    val contentStr6: SpannableString
                    if (b.type == "1" || b.type == "2") {
                        // Within this branch type is always "5", so the version with the surcharge
                        // amount is the one built.
                        contentStr6 = SpannableString(text3 + b.hDjT + "   " + text_credit_d0 + " " + b.hDjD)
                    } else {
                        contentStr6 = SpannableString(text3 + b.hDjT + "   " + text_credit_d0 + " " + b.hDjD + "   " + text_surcharge + b.hDjF + "元")
                    }
                    val spannableStringBuilder6 = SpannableStringBuilder()
                    spannableStringBuilder6.append(contentStr6)
                    index7 = text3.length
                    spannableStringBuilder6.setSpan(
                        ForegroundColorSpan(Color.BLACK), index7,
                        index7 + (b.hDjT?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val index8 = (text3 + b.hDjT + "   " + text_credit_d0 + " ").length
                    spannableStringBuilder6.setSpan(
                        ForegroundColorSpan(Color.BLACK), index8, index8 + (b.hDjD?.length ?: 0),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    if (b.type == "3" || b.type == "4") {
                        val index9 = (text3 + b.hDjT + "   " + text_credit_d0 + " " + b.hDjD + "   " + text_surcharge).length
                        spannableStringBuilder6.setSpan(
                            ForegroundColorSpan(Color.BLACK), index9,
                            index9 + (b.hDjF?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    holder.myVipTv3?.movementMethod = LinkMovementMethod.getInstance()
                    holder.myVipTv3?.text = spannableStringBuilder6


                } else {
                    holder.vipNameLayout?.visibility = View.GONE
                }
                // text still includes any trailing space added in the type "5" branch, so offsets
                // here follow the current text rather than the bare label.
                val text4 = "$text "
                val contentStr7 = SpannableString(text4 + " " + b.yJjT + "  " + text2 + " " + b.yJjD)
                val spannableStringBuilder7 = SpannableStringBuilder()
                spannableStringBuilder7.append(contentStr7)
                // The value's start is text4 plus one space. For example, a 3-character label with
                // its space gives text = 4 and text4 = 5, so yJjT starts at 6.
                val index7 = (text4 + " ").length
                spannableStringBuilder7.setSpan(
                    ForegroundColorSpan(Color.BLACK), index7,
                    index7 + (b.yJjT?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The second value's offset repeats the whole prefix, including text2, which may
                // also carry the type "5" extra space.
                val index8 = (text4 + " " + b.yJjT + "  " + text2 + " ").length
                spannableStringBuilder7.setSpan(
                    ForegroundColorSpan(Color.BLACK), index8,
                    index8 + (b.yJjD?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.ysfTv?.movementMethod = LinkMovementMethod.getInstance()
                holder.ysfTv?.text = spannableStringBuilder7

                // This line uses single spaces between parts, unlike the three-space gaps of the
                // credit lines above, and the offset math below follows the same spacing.
                val contentStr8 = SpannableString(text3 + " " + b.yDjT + " " + text_credit_d0 + " " + b.yDjD)
                val spannableStringBuilder8 = SpannableStringBuilder()
                spannableStringBuilder8.append(contentStr8)
                spannableStringBuilder8.setSpan(
                    ForegroundColorSpan(Color.BLACK), (text3 + " ").length,
                    (text3 + " ").length + (b.yDjT?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // For example, text3 of length 4, yDjT "0.60" and a 2-character D0 label give
                // 4+1+4+1+2+1 = 13.
                val index10 = (text3 + " " + b.yDjT + " " + text_credit_d0 + " ").length
                spannableStringBuilder8.setSpan(
                    ForegroundColorSpan(Color.BLACK), index10,
                    index10 + (b.yDjD?.length ?: 0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.ysfTv2?.movementMethod = LinkMovementMethod.getInstance()
                holder.ysfTv2?.text = spannableStringBuilder8


                // Each of these three rows is shown only when its T1 value is non-null. Its text
                // is still set below either way, with a null D0 printed as "null".
                if (b.wxT == null) {
                    holder.wechatNameLayout?.visibility = View.GONE
                } else {
                    holder.wechatNameLayout?.visibility = View.VISIBLE
                }
                if (b.zfbT == null) {
                    holder.zfbNameLayout?.visibility = View.GONE
                } else {
                    holder.zfbNameLayout?.visibility = View.VISIBLE
                }
                if (b.ewmT == null) {
                    holder.ylNameLayout?.visibility = View.GONE
                } else {
                    holder.ylNameLayout?.visibility = View.VISIBLE
                }
                holder.wechatNameTv?.text = "微信   T1 " + b.wxT + "  D0  " + b.wxD
                holder.zfbNameTv?.text = "支付宝   T1 " + b.zfbT + "  D0  " + b.zfbD
                holder.ylNameTv?.text = "银联二维码   T1 " + b.ewmT + "  D0  " + b.ewmD
            } catch (e: Exception) {

            }

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    /**
     * Holds the row's views, looked up once per inflated layout. Every lookup is cast to a
     * nullable type and every use goes through ?., so a layout missing any of these ids skips that
     * view instead of failing.
     */
    inner class MyPolicyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Title line, set from the bean's type.
         */
        val itemPolicyTv: TextView? = itemView.findViewById(R.id.item_my_policy_tv) as TextView?
        private val policyNameTv: TextView? = itemView.findViewById(R.id.my_policy_name_tv) as TextView?
        val myPolicyTv: TextView? = itemView.findViewById(R.id.my_policy_tv) as TextView?
        val myPolicyTv2: TextView? = itemView.findViewById(R.id.my_policy_tv2) as TextView?
        val myPolicyTv3: TextView? = itemView.findViewById(R.id.my_policy_tv3) as TextView?

        val myVipTv: TextView? = itemView.findViewById(R.id.my_vip_tv) as TextView?
        val myVipTv2: TextView? = itemView.findViewById(R.id.my_vip_tv2) as TextView?
        val myVipTv3: TextView? = itemView.findViewById(R.id.my_vip_tv3) as TextView?

        val modifyRateTv: TextView? = itemView.findViewById(R.id.item_my_policy_modify_rate) as TextView?

        val vipNameLayout: RelativeLayout? = itemView.findViewById(R.id.my_vip_name_rl) as RelativeLayout?
        private val ysfNameTv: TextView? = itemView.findViewById(R.id.my_policy_ysf_name_tv) as TextView?
        val ysfTv: TextView? = itemView.findViewById(R.id.my_policy_ysf_tv) as TextView?
        val ysfTv2: TextView? = itemView.findViewById(R.id.my_policy_ysf_tv2) as TextView?
        val wechatNameTv: TextView? = itemView.findViewById(R.id.my_policy_wechat_name_tv) as TextView?
        val zfbNameTv: TextView? = itemView.findViewById(R.id.my_policy_zfb_name_tv) as TextView?
        val ylNameTv: TextView? = itemView.findViewById(R.id.my_policy_yl_name_tv) as TextView?
        val wechatNameLayout: LinearLayout? = itemView.findViewById(R.id.my_policy_wechat_name_ll) as LinearLayout?
        val zfbNameLayout: LinearLayout? = itemView.findViewById(R.id.my_policy_zfb_name_ll) as LinearLayout?
        val ylNameLayout: LinearLayout? = itemView.findViewById(R.id.my_policy_yl_name_ll) as LinearLayout?
    }
}
