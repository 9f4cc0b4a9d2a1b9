/*
 * Binds a branch row of a tree list: it shows the name taken from the node's BusinesssLableTree
 * content and turns the arrow icon to match whether the node is expanded. The layout and holder it
 * supplies are what the tree widget inflates and reuses for these rows.
 */
package com.ixvaza.agent.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.BusinesssLableTree;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeViewBinder;

public class NodeBinder extends TreeViewBinder<NodeBinder.ViewHolder> {

    public static class ViewHolder extends TreeViewBinder.ViewHolder {

        private ImageView arrow;
        private TextView title;

        public ViewHolder(View root) {
            super(root);
            arrow = ((ImageView) root.findViewById(R.id.id_item_common_arrow));
            title = ((TextView) root.findViewById(R.id.id_item_common_title));
        }

        public ImageView getArrow() {
            return arrow;
        }
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        holder.arrow.setRotation(0);
        // Expanded nodes show the arrow turned 180 degrees and collapsed ones 0; the angle is set
        // on every bind so a recycled row drops its previous angle.
        int rotateDegree = node.isExpanded() ? 180 : 0;
        holder.arrow.setRotation(rotateDegree);
        BusinesssLableTree dirNode = (BusinesssLableTree) node.getContent();
        holder.title.setText(dirNode.getName());

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
}
