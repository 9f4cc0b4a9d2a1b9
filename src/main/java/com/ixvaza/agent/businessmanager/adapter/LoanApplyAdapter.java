/*
 * Binds a RecyclerView of machine transfer and withdrawal requests, using the empty flag, data
 * list and view-type constants inherited from BaseRecyclerAdapter. When empty is set the adapter
 * reports one placeholder row. Otherwise each item shows its unit count and POS kind, amount,
 * order number, time, a status worked out from result and handleRs, and a direction sentence.
 * agentMode, fixed at construction, decides whose name appears and which requests show the arrow
 * icon, and row clicks reach the given listener with the tapped item.
 */
package com.ixvaza.agent.businessmanager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.common.callback.OnItemClickListener;
import com.ixvaza.agent.component.common.base.BaseRecyclerAdapter;
import com.ixvaza.agent.component.util.CollectionUtils;

public class LoanApplyAdapter extends BaseRecyclerAdapter<AgentApplyResult.Data,RecyclerView.ViewHolder> {

    private boolean agentMode;
    private OnItemClickListener<AgentApplyResult.Data> listener;//条目的点击事件
    private Context context;

    public LoanApplyAdapter(Context context,boolean agentMode, OnItemClickListener<AgentApplyResult.Data> listener) {
        this.context = context;
        this.agentMode = agentMode;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder can be shown.
        return empty ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty list reports emptyViewType for every position, which onCreateViewHolder
        // turns into a loan row; an empty list reports normalViewType, which becomes the EmptyView
        // placeholder.
        return empty ? normalViewType : emptyViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoanApplyViewHolder) {
            //设置数据
            String posType=data.get(position).getPosType();
            String posTypeStr="";
            // Only posType "0", "1" and "4" add a label; any other value leaves the suffix blank,
            // so 3 units of type "1" read "3台(MPOS)".
            if(!CollectionUtils.isEmpty((Object) posType)){
                if("0".equals(posType)){
                    posTypeStr="(传统POS)";
                }else if("1".equals(posType)){
                    posTypeStr="(MPOS)";
                }else if("4".equals(posType)){
                    posTypeStr="(电签POS)";
                }
            }
            LoanApplyViewHolder viewHolder = (LoanApplyViewHolder) holder;
            viewHolder.numberText.setText(data.get(position).getApplyNum() + "台"+posTypeStr);
            viewHolder.moneyText.setText(data.get(position).getQmoney() + "(元)");
            viewHolder.codeText.setText("订单："+data.get(position).getOrderNum());
            viewHolder.dateText.setText("时间："+data.get(position).getApplyDate() + "  " + data.get(position).getApplyTime());

            // Reset first because a recycled holder keeps the visibility set for its previous
            // item.
            viewHolder.goIcon.setVisibility(View.INVISIBLE);
            String loanStatus;
            // Result "0" is split by handleRs into not transferred ("0"), transferred ("1") or
            // expired (any other value); result "1" is rejected and every other value pending.
            if ("0".equals(data.get(position).getResult())) {
                String handleRs = data.get(position).getHandleRs();
                if ("0".equals(handleRs)) {
                    loanStatus = "未划拨";
                    // The arrow appears only on accepted, untransferred requests whose applyType
                    // is "1" in agentMode or "0" otherwise.
                    if ((agentMode && "1".equals(data.get(position).getApplyType())) || (!agentMode && "0".equals(data.get(position).getApplyType()))) {
                        viewHolder.goIcon.setVisibility(View.VISIBLE);
                    }
                } else if ("1".equals(handleRs)) {
                    loanStatus = "已划拨";
                } else {
                    loanStatus = "已过期";
                }
            } else if ("1".equals(data.get(position).getResult())) {
                loanStatus = "拒绝";
            } else {
                loanStatus = "待处理";
            }
            viewHolder.statusText.setText(loanStatus);

            // In agentMode the sentence reads "<agent> to you", otherwise "you to <xAgentName>";
            // applyType "0" means transfer (划拨) and any other value withdrawal (撤机).
            if (agentMode) {
                viewHolder.agentText.setText(data.get(position).getAgentName() + "向您"+ (data.get(position).getApplyType().equals("0") ? "划拨" : "撤机"));
            } else {
                viewHolder.agentText.setText("您向" + data.get(position).getxAgentName() + (data.get(position).getApplyType().equals("0") ?  "划拨" :"撤机"));
            }

        } else if (holder instanceof EmptyView) {
            return;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_loan_item, parent, false);
            return new LoanApplyViewHolder(view);
        }
        // The placeholder is inflated from ContextHolder's context without a parent.
        return new EmptyView(View.inflate(ContextHolder.getContext(), R.layout.adapter_empty_layout, null));
    }

    class LoanApplyViewHolder extends RecyclerView.ViewHolder {

        TextView numberText;
        TextView moneyText;
        TextView dateText;
        TextView codeText;
        ImageView goIcon;
        TextView agentText;
        TextView statusText;

        public LoanApplyViewHolder(final View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.id_my_loan_item_machine_number_tv);
            moneyText = itemView.findViewById(R.id.id_my_loan_item_machine_money_tv);
            codeText = itemView.findViewById(R.id.tv_code_no);
            dateText = itemView.findViewById(R.id.tv_date);
            goIcon = itemView.findViewById(R.id.img_go_icon);
            agentText = itemView.findViewById(R.id.id_my_loan_item_tv);
            statusText = itemView.findViewById(R.id.tv_loan_status);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns a negative value while the row's position is
                    // unknown, and data may have shrunk, so such clicks are dropped before
                    // indexing.
                    if (position < 0 || position >= data.size()) {//index溢出
                        return;
                    }
                    listener.onItemClick(itemView,position,data.get(position));
                }
            });
        }
    }
}
