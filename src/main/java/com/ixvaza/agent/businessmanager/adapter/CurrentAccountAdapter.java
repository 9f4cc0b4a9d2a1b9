/*
 * Feeds a list widget with account-record rows that can be replaced, cleared or extended page by
 * page. getView inflates item_record only when no recycled row is given and fills a date line, a
 * signed amount and an agent line. The repayMode flag, fixed at construction, makes every amount
 * negative and labels rows as repayments.
 */
package com.ixvaza.agent.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.response.CurrentAccountListResult;

import java.util.ArrayList;
import java.util.List;

public class CurrentAccountAdapter extends BaseAdapter {
    private Context context;
    private List<CurrentAccountListResult.Data> data = new ArrayList<>();
    private boolean repayMode;

    public CurrentAccountAdapter() {
    }

    public CurrentAccountAdapter(Context context, boolean repayMode) {
        this.context = context;
        this.repayMode = repayMode;
    }

    /**
     * Empties the current list in place, which also empties any list object the caller passed to
     * setData.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setData(List<CurrentAccountListResult.Data> list) {
        // Keeps the caller's list object, so appendData and clear afterwards modify that same
        // object.
        data = list;
        notifyDataSetChanged();
    }

    public void appendData(List<CurrentAccountListResult.Data> list) {
        // A null page is ignored; an empty one only triggers a redraw with no change.
        if (list == null) return;
        data.addAll(list);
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
        RecordViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
            viewHolder = new RecordViewHolder();

            viewHolder.dateText = convertView.findViewById(R.id.tv_date);
            viewHolder.moneyText = convertView.findViewById(R.id.tv_money);
            viewHolder.agentText = convertView.findViewById(R.id.tv_repay_agent);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecordViewHolder) convertView.getTag();
        }

        viewHolder.dateText.setText(data.get(position).getResultDate() + "   " + data.get(position).getResultTime());
        String str;
        // Repayments always get a minus sign; otherwise applyType "0" gives "-" and any other
        // value "+", so qmoney "100" with applyType "1" shows "+100".
        if (repayMode) {
            str = "-";
        } else {
            str = data.get(position).getApplyType().equals("0") ?  "-" : "+";
        }
        viewHolder.moneyText.setText(str + data.get(position).getQmoney());
        // The suffix names the record kind: "还款" (repayment) in repayMode, otherwise "货款" (payment
        // for goods).
        viewHolder.agentText.setText(data.get(position).getAgentName() + (repayMode ? "还款" : "货款"));

        return convertView;
    }

    class RecordViewHolder {
        TextView dateText;
        TextView moneyText;
        TextView agentText;
    }
}
