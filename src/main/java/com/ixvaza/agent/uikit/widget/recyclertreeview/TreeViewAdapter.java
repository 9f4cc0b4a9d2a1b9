/*
 * Shows a tree in a RecyclerView by keeping a flat list of the visible nodes in display order,
 * where each expanded node is followed by its visible descendants. The constructor flattens the
 * given roots, and a click on a row expands or collapses that node by inserting or removing a run
 * of rows and notifying the same range. Binders are matched to rows by layout id: getItemViewType
 * returns the content's layout id, onCreateViewHolder inflates that id and asks a matching binder
 * for a holder, and onBindViewHolder indents the row by depth and calls each matching binder. A
 * listener can take over clicks and receive expand-state payloads.
 */
package com.ixvaza.agent.uikit.widget.recyclertreeview;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<? extends TreeViewBinder> binders;
    /**
     * The visible rows; an index into this list is the adapter position.
     */
    private List<TreeNode> nodes = new ArrayList<>();
    /**
     * Start padding added per tree level, in pixels as the padding setters take them; a node at
     * level 2 gets 60.
     */
    private int indentWidth = 30;
    /**
     * When true, collapsing a node also clears the expanded flag on its expanded descendants, so
     * expanding it again shows one level only; when false they keep the flag and reappear
     * expanded.
     */
    private boolean collapseSubNodes;

    private OnNodeEventListener listener;

    /**
     * A null roots list leaves the adapter empty.
     */
    public TreeViewAdapter(List<TreeNode> roots, List<? extends TreeViewBinder> binders) {
        if (roots != null)
            flattenNodes(roots);

        this.binders = binders;
    }

    /**
     * @param node     待展开的结点
     * @param position 待展开结点(node)的下一个位置(即新数据插入的位置)
     * @return 结点展开后新增的子结点数
     */
    private int insertChildren(TreeNode node, int position) {
        // Each child goes right after the rows already added for earlier children; expanded
        // children recurse so their visible descendants follow them, and size counts every row
        // added. For a node at 0 whose child A is expanded with two leaves, followed by child B: A
        // lands at 1, its leaves at 2 and 3, B at 4, and 4 is returned.
        int size = 0;
        for (Object child : node.getChildren()) {
            TreeNode treeNode = (TreeNode) child;
            nodes.add(size + position, treeNode);
            size++;

            if (treeNode.isExpanded())
                size += insertChildren(treeNode, position + size);
        }

        // The node is flagged expanded only after its rows are in place, and the flag is not
        // flipped back if it was already set.
        if (!node.isExpanded())
            node.toggleExpanded();

        return size;
    }

    /**
     * @param node           待收起的结点
     * @param includeSibling true(同时切换该结点的展开状态)/false(不切换)
     * @return 结点收回后减少的子结点(含子孙)数
     */
    private int removeChildren(TreeNode node, boolean includeSibling) {
        // Direct children are removed from the list by equality first, then expanded children
        // recurse to remove their own rows, and size adds up every removed row. Recursive calls
        // pass false so descendants' flags change only through collapseSubNodes.
        if (node.isLeaf())
            return 0;

        List items = node.getChildren();
        int size = items.size();
        nodes.removeAll(items);

        for (Object item : items) {
            TreeNode child = (TreeNode) item;
            if (child.isExpanded()) {
                if (collapseSubNodes)
                    child.toggleExpanded();

                size += removeChildren(child, false);
            }
        }

        if (includeSibling)
            node.toggleExpanded();

        return size;
    }

    /**
     * Pre-order walk: each node is added before its children, and children are only visited when
     * the node is expanded.
     */
    private void flattenNodes(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            this.nodes.add(node);
            if (!node.isLeaf() && node.isExpanded())
                flattenNodes(node.getChildren());
        }
    }

    public void setOnNodeEventListener(OnNodeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return nodes == null ? 0 : nodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout id itself, so onCreateViewHolder can inflate it directly.
        return nodes.get(position).getContent().getLayoutId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // From API 17, relative padding puts the indent on the start edge, so right-to-left
        // layouts indent from the right; older versions pad the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.itemView.setPaddingRelative(
                    nodes.get(position).getLevel() * indentWidth, 3, 3, 3);
        } else {
            holder.itemView.setPadding(
                    nodes.get(position).getLevel() * indentWidth, 3, 3, 3);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, because inserts and removals above
                // this row move it after binding.
                TreeNode node = nodes.get(holder.getLayoutPosition());
                try {
                    //误操作处理 begin
                    long timelong=System.currentTimeMillis() - (long) holder.itemView.getTag();
                    if (timelong < 500 ) {
                        return;
                    }
                } catch (Exception e) {
                    holder.itemView.setTag(System.currentTimeMillis());
                }
                //end
                holder.itemView.setTag(System.currentTimeMillis());
                // A listener returning true stops the click before any expand or collapse.
                if (listener != null && listener.onNodeClick(node, holder)) {
                    return;
                }
                if (node.isLeaf())
                    return;
                if (node.isClickDisabled())
                    return;
                boolean isExpand = node.isExpanded();
                // Rows for the children start just below the clicked node.
                int start = nodes.indexOf(node) + 1;
                if (!isExpand) {
                    // The count returned by insertChildren or removeChildren is the exact number
                    // of rows changed, so the notified range matches the list.
                    notifyItemRangeInserted(start, insertChildren(node, start));
                } else {
                    notifyItemRangeRemoved(start, removeChildren(node, true));
                }
            }
        });

        // Every binder whose id matches binds the row; if none match, the row gets only its
        // padding and click handler.
        for (TreeViewBinder element : binders)
            if (element.getLayoutId() == nodes.get(position).getContent().getLayoutId()) {
                element.bindView(holder, position, nodes.get(position));
            }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payload) {
        // Only the first payload is read and it must be a Bundle; an "IS_EXPAND" key is passed to
        // the listener. The super call then falls through to the two-argument onBindViewHolder, so
        // the row is still fully rebound.
        if (payload != null && !payload.isEmpty()) {
            Bundle bundle = (Bundle) payload.get(0);
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "IS_EXPAND":
                        if (listener != null)
                            listener.onExpandChanged(bundle.getBoolean(key), holder);
                        break;
                    default:
                        break;
                }

            }
        }
        super.onBindViewHolder(holder, position, payload);
    }


    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // With one binder it serves every view type without matching; with several, the first
        // binder whose id equals viewType is used, and the first binder is the fallback when none
        // match. The binders list must not be empty.
        if (binders.size() != 1) {
            for (TreeViewBinder element : binders)
                if (element.getLayoutId() == viewType)
                    return element.createViewHolder(itemView);
        }
        return binders.get(0).createViewHolder(itemView);
    }

    /**
     * onNodeClick runs on every click that passes the 500 ms check, before the leaf and
     * click-disabled checks; onExpandChanged runs only from payload binds that carry "IS_EXPAND".
     */
    public interface OnNodeEventListener {
        /**
         * 点击事件监听
         *
         * @param node   当前点击的结点
         * @param holder 结点对应的 ViewHolder
         * @return true(拦截点击事件, 不会继续展开或收回该结点)/false(不拦截点击事件)
         */
        boolean onNodeClick(TreeNode node, RecyclerView.ViewHolder holder);

        /**
         * 结点收起/展开事件监听
         *
         * @param isExpand true(收起->展开)/false(展开->收起)
         * @param holder   结点对应的 ViewHolder
         */
        void onExpandChanged(boolean isExpand, RecyclerView.ViewHolder holder);
    }
}
