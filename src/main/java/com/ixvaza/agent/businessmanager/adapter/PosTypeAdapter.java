/*
 * Lists POS type names in a list widget from a list handed over at construction; getView inflates
 * item_pos_type only when no recycled row is given, caches its single TextView in a tag holder and
 * shows each item's getPosName.
 */
package com.ixvaza.agent.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.response.PosTypeListResult;

import java.util.ArrayList;
import java.util.List;

public class PosTypeAdapter extends BaseAdapter {
    private Context context;
    private List<PosTypeListResult.Data> data = new ArrayList<>();

    public PosTypeAdapter() {
    }

    /**
     * The given list replaces the default empty one and is kept as the same object; there is no
     * setter, so the contents change only through that list.
     */
    public PosTypeAdapter(Context context, List<PosTypeListResult.Data> list) {
        this.context  = context;
        this.data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole Data item, so callers get more than the displayed name.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PosTypeViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pos_type, parent, false);
            viewHolder = new PosTypeViewHolder();

            viewHolder.nameText = convertView.findViewById(R.id.tv_pos_types);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (PosTypeViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(data.get(position).getPosName());

        return convertView;
    }

    class PosTypeViewHolder {
        TextView nameText;
    }
}
