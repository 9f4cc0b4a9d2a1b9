/*
 * Base RecyclerView adapter that owns a LinkedList of items, hands it out through three getters,
 * and recomputes the empty flag after every mutator that changes the size, with emptyViewType and
 * normalViewType available for subclasses. Each mutator changes data first, then empty, then sends
 * a change notification. EmptyView is a holder for a placeholder row sized to the full screen
 * height.
 */
package com.ixvaza.agent.component.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.R;
import com.ixvaza.agent.uikit.utils.DensityUtils;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, H extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<H> {
    /**
     * The getters return this same list, so callers who change it directly must update empty and
     * notify the adapter themselves; positional access walks the LinkedList.
     */
    protected final List<T> data = new LinkedList<T>();
    public boolean empty = true;
    public int emptyViewType = 1;
    public int normalViewType = 2;

    public void setItem(int pos, T t) {
        // Negative positions are ignored and no notification is sent, so the caller must refresh
        // the row; a position at or past size throws from List.set.
        if(pos>=0){
            data.set(pos, t);
        }
    }

    public void addAll(List<T> datas){
        if(datas==null) return;
        // An adapter that was empty may have shown a placeholder row, which the new rows replace.
        boolean wasEmpty = empty;
        int start = data.size();
        data.addAll(datas);
        // Example: adding zero items to an empty adapter leaves empty true and takes the
        // full-refresh branch.
        empty = data.size()>0?false:true;
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            // Example: with 5 items and 3 added, start is 5 and rows 5 to 7 are reported inserted.
            notifyItemRangeInserted(start,datas.size());
        }
    }

    public List<T> getData() {
        return this.data;
    }

    public List<T> getList() {
        return this.data;
    }

    public List<T> getMList() {
        return this.data;
    }

    public void addAllFirst(List<T> datas){
        if(datas==null) return;
        data.addAll(0, datas);
        empty = data.size()>0?false:true;

        notifyDataSetChanged();
    }

    public void removeItem(int index){
        // Out-of-range indexes return without any change or notification.
        if(index<0||index>=data.size()) return;
        data.remove(index);
        empty = data.size()>0?false:true;
        notifyItemRemoved(index);
        notifyDataSetChanged();
    }

    public void clearData(){
        data.clear();
        empty = data.size()>0?false:true;
        notifyDataSetChanged();
    }

    public void replaceAll(List<T > datas) {
        if(datas==null) return;
        data.clear();
        data.addAll(0, datas);
        empty = data.size()>0?false:true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class EmptyView extends RecyclerView.ViewHolder {
        public RelativeLayout emptyLayout;
        public TextView emptyText;
        private ImageView emptyIcon;
        public EmptyView(View itemView) {
            super(itemView);
            emptyLayout = itemView.findViewById(R.id.id_adapter_empty_layout);
            emptyText = itemView.findViewById(R.id.id_adapter_empty_layout_empty_text);
            emptyIcon = itemView.findViewById(R.id.id_adapter_empty_layout_empty_icon);
            // Needs ContextHolder initialized; the full screen height makes the placeholder fill
            // the list.
            int heigt = DensityUtils.getScreenHeight(ContextHolder.getContext());
            emptyLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heigt));
        }

        public TextView getEmptyTextView() {
            return emptyText;
        }
    }
}
