/*
 * Feeds a list widget with debt-summary rows: setData swaps in a result list and triggers a
 * redraw, while getView inflates item_loan only when no recycled row is given and keeps its
 * TextViews in a tag holder. The ownMode flag set at construction picks which labels and amounts
 * each row shows.
 */
package com.ixvaza.agent.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.response.ArrearsResult;

import java.util.ArrayList;
import java.util.List;

public class ArrearsAdapter extends BaseAdapter {
    private Context context;
    private List<ArrearsResult.Data> data = new ArrayList<>();
    /**
     * True shows the user's own owed and repaid totals; false shows what others owe the user and
     * have repaid.
     */
    private boolean ownMode;

    public ArrearsAdapter() {
    }

    public ArrearsAdapter(Context context, boolean ownMode) {
        this.context = context;
        this.ownMode = ownMode;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show up on the next
     * redraw.
     */
    public void setData(List<ArrearsResult.Data> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrearsViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_loan,parent,false);
            viewHolder = new ArrearsViewHolder();

            viewHolder.titleText = convertView.findViewById(R.id.tv_my_own);
            viewHolder.moneyText = convertView.findViewById(R.id.tv_own_money);
            viewHolder.hintText = convertView.findViewById(R.id.tv_loan_hint);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ArrearsViewHolder) convertView.getTag();
        }

        if (ownMode) {//我的欠款信息
            // Position 0 shows the owed total (getCopewithMoney) and any other position the repaid
            // total (getActualMoney), so a two-item list reads owed, then repaid.
            viewHolder.titleText.setText(position == 0 ? "我欠总(元)" : "我还总(元)");
            viewHolder.moneyText.setText(position == 0 ? data.get(position).getCopewithMoney() : data.get(position).getActualMoney());
        } else {//别人的欠款信息
            // The hint line only concerns the user's own debts, so it is hidden in this mode.
            viewHolder.hintText.setVisibility(View.GONE);
            viewHolder.titleText.setText(position == 0 ? "他人欠我(元)" : "他人还我(元)");
            viewHolder.moneyText.setText(position == 0 ? data.get(position).getOthersMoney() : data.get(position).getOthersMoneySum());
        }
        return convertView;
    }

    class ArrearsViewHolder {
        TextView titleText;
        TextView moneyText;
        TextView hintText;
    }
}
