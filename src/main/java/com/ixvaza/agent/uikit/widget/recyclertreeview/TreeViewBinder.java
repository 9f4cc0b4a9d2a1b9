/*
 * Base for a binder that serves rows of one layout: getLayoutId picks its rows, the adapter calls
 * createViewHolder with the inflated view and bindView on each bind.
 */
package com.ixvaza.agent.uikit.widget.recyclertreeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutIdProvider {
    public abstract VH createViewHolder(View rootView);

    public abstract void bindView(VH holder, int position, TreeNode node);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }
}
