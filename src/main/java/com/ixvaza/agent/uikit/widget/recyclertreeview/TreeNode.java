/*
 * A generic tree node that wraps content able to report a layout id, and holds a parent link, a
 * child list, an expanded flag, a click-disabled flag and a depth computed when first asked for.
 * Trees are built with addChild, which also sets the child's parent, so isRoot and getLevel only
 * give correct results for nodes linked that way. The adapter reads the expanded flag and the
 * child list to decide which nodes appear as rows.
 */
package com.ixvaza.agent.uikit.widget.recyclertreeview;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutIdProvider> implements Cloneable {
    private T content;
    private TreeNode parent;
    private List<TreeNode> children;
    private boolean expanded;
    private boolean clickDisabled;
    /**
     * The value -1 means the depth has not been computed yet; getLevel fills it on its first call
     * for a non-root node and reuses it after that.
     */
    private int level = -1;

    /**
     * 创建结点的构造方法
     *
     * @param content 结点的内容
     */
    public TreeNode(@NonNull T content) {
        this.content = content;
        this.children = new ArrayList<>();
    }

    /**
     * Depth is 0 for a node with no parent, and otherwise the parent's depth plus one, found by
     * walking up once and then cached; the grandchild of a root returns 2.
     */
    public int getLevel() {
        if (isRoot())
            level = 0;
        else if (level == -1)
            level = parent.getLevel() + 1;

        return level;
    }

    /**
     * Returns this node rather than the child, so calls chain: root.addChild(a).addChild(b) gives
     * root two children.
     */
    public TreeNode addChild(TreeNode childNode) {
        if (children == null)
            children = new ArrayList<>();

        children.add(childNode);
        childNode.parent = this;
        return this;
    }

    /**
     * @return true:该结点为根结点/false
     */
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * @return true:该结点为叶子结点/false
     */
    public boolean isLeaf() {
        return children == null || children.isEmpty();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copyNode();
    }

    public T getContent() {
        return content;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    /**
     * @return true(展开)/false(收起)
     */
    public boolean toggleExpanded() {
        expanded = !expanded;
        return expanded;
    }

    /**
     * 展开该结点
     */
    public void expand() {
        if (!expanded)
            expanded = true;
    }

    /**
     * @return true:该结点已展开/false
     */
    public boolean isExpanded() {
        return expanded;
    }

    public boolean isClickDisabled() {
        return clickDisabled;
    }

    /**
     * The copy keeps content and the expanded flag but starts with no parent, an empty child list
     * and clickDisabled false, so its level is 0.
     */
    protected TreeNode<T> copyNode() throws CloneNotSupportedException {
        // 复制的结点与原结点共用同一个 content
        TreeNode<T> cloneNode = new TreeNode<>(content);
        cloneNode.expanded = expanded;
        return cloneNode;
    }

    @Override
    public String toString() {
        // The parent is printed through its content rather than its own toString, since that would
        // print its child list, which contains this node, and recurse without end.
        return "TreeNode{" +
                "content=" + content +
                ", parent=" + (parent == null ? "null" : parent.getContent().toString()) +
                ", childList=" + (children == null ? "null" : children.toString()) +
                ", isExpand=" + expanded +
                '}';
    }
}
