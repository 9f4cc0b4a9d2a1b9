/*
 * Shows one merchant's details as an expandable tree. initListener reads merNo, creates the
 * presenter with a weak reference to this activity as its callback, and requests the details;
 * onResume requests them again. Each onResult turns the returned groups into tree nodes through
 * buildNodes and installs a new adapter. buildNodes uses merStatus, read in initView, to decide
 * whether rows whose value is "edit" appear. initData wires the right-hand text to open device
 * binding for merNo.
 */
package com.ixvaza.agent.businessmanager.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.presenter.BusinessManagerPresenter;
import com.ixvaza.agent.businessmanager.repository.bean.BusinesssLableInfoTree;
import com.ixvaza.agent.businessmanager.repository.bean.BusinesssLableTree;
import com.ixvaza.agent.common.adapter.ItemNodeBinder;
import com.ixvaza.agent.common.adapter.NodeBinder;
import com.ixvaza.agent.common.bean.Container;
import com.ixvaza.agent.common.bean.ListChild;
import com.ixvaza.agent.common.bean.response.CommonDetailedResult;
import com.ixvaza.agent.common.callback2.CommonDetailedResultCallback;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.component.util.CollectionUtils;
import com.ixvaza.agent.devicesmanager.ui.activity.BindDevicesForBusinessActivity;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusinessInfoActivity extends BaseActivity implements CommonDetailedResultCallback {
    private RecyclerView recyclerView;
    /**
     * The presenter is created in initListener; onResume calls it without a null check, so it
     * relies on initListener having already run.
     */
    BusinessManagerPresenter presenter = null;
    private String merNo;
    private String merStatus;

    // 构建节点树结构
    private List<TreeNode> buildNodes(CommonDetailedResult result) {
        List<TreeNode> nodes = new ArrayList<>();
        List<Container> list = result.getGetDataList();
        // When the group list is empty by CollectionUtils' test, an empty list is substituted, so
        // the loop runs zero times and the tree is empty.
        if (CollectionUtils.isEmpty(list))
            list = new ArrayList<>();
        for (Container node : list) {
            // Each Container becomes one parent node labelled with its name, and its ListChild
            // entries become that parent's leaf children.
            TreeNode parent = new TreeNode<>(new BusinesssLableTree(node.getName()));
            for (ListChild listChild : node.getList()) {
                // A non-empty posNo entry is fanned out into one child per comma-separated value.
                // For example, "A1,B2" gives two children, both with the same name and the key
                // posNo. String.split drops trailing empty pieces but keeps empty ones in the
                // middle. These children are built without merNo.
                if ("posNo".equals(listChild.getKey()) && !CollectionUtils.isEmpty((Object) listChild.getValue())) {
                    String[] split = listChild.getValue().split(",");
                    for (String s : split) {
                        TreeNode child = new TreeNode(new BusinesssLableInfoTree(listChild.getName(), s, listChild.getKey()));
                        parent.addChild(child);
                    }
                } else {
                    // Rows whose value is exactly "edit" are added only when merStatus is "0".
                    // With any other status, including null when the extra is absent, they are
                    // dropped.
                    if ("edit".equals(listChild.getValue())) {
                        if ("0".equals(merStatus)) {
                            TreeNode childBottom = new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(), listChild.getValue(), listChild.getKey(), merNo));
                            parent.addChild(childBottom);
                        }
                    } else {
                        // Every other row is added as given and carries merNo.
                        TreeNode childBottom = new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(), listChild.getValue(), listChild.getKey(), merNo));
                        parent.addChild(childBottom);
                    }
                }
            }
            // Each group is expanded before it is added, so all of its rows show on first display.
            parent.expand();
            nodes.add(parent);
        }
        return nodes;
    }


    TreeViewAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_detailed;
    }

    @Override
    public void onResult(CommonDetailedResult result) {
        // The layout manager and adapter are rebuilt on every result. A reload triggered from
        // onResume therefore replaces the whole tree and resets any expansion the user changed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TreeViewAdapter(
                buildNodes(result),
                Arrays.<TreeViewBinder>asList(new NodeBinder(), new ItemNodeBinder()));
        adapter.setOnNodeEventListener(new TreeViewAdapter.OnNodeEventListener() {
            @Override
            public boolean onNodeClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // Only group (non-leaf) rows animate their arrow. The flag passed is the opposite
                // of the node's current expansion state.
                if (!node.isLeaf())
                    onExpandChanged(!node.isExpanded(), holder);
                return false;
            }

            @Override
            public void onExpandChanged(boolean isExpand, RecyclerView.ViewHolder holder) {
                ImageView arrow = ((NodeBinder.ViewHolder) holder).getArrow();
                // rotationBy is relative, so plus or minus 180 degrees turns the arrow half a turn
                // from wherever it is. Alternating clicks bring it back to its start.
                int rotateDegree = isExpand ? 180 : -180;
                arrow.animate().rotationBy(rotateDegree).start();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        setTitle(R.string.tab_business_info);
        // The bind-device text is shown only when the caller passed isToBind as true. The click
        // listener in initData is registered either way.
        if(getIntent().getBooleanExtra("isToBind",false)){
            showRightText(R.string.text_bind_device);
        }
        merStatus = getIntent().getStringExtra("merStatus");
        showBackButton(R.drawable.icon_nav_back);
        recyclerView = (RecyclerView) findViewById(R.id.id_activity_common_detailed_recycler_view);
    }

    @Override
    public void initData() {
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BusinessInfoActivity.this, BindDevicesForBusinessActivity.class);
                intent.putExtra("merNo", merNo);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initListener() {
        // merNo comes from the launching Intent. The device-binding click, buildNodes and every
        // reload all reuse it.
        merNo = getIntent().getStringExtra("merNo");
        // The presenter holds this activity only through a WeakReference. Registering it as a
        // lifecycle observer lets it follow this activity's lifecycle.
        presenter = new BusinessManagerPresenter(this, new WeakReference<CommonDetailedResultCallback>(this));
        presenter.loadBusinessDetail(merNo);
        getLifecycle().addObserver(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the details each time the screen resumes, so changes made on other screens
        // appear when the user returns.
        presenter.loadBusinessDetail(merNo);
    }
}
