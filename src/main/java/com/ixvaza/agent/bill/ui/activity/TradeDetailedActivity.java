/*
 * Shows one record's detail as an expandable tree, picked by the serial string extra of the
 * launching Intent. initListener builds a TradeQueryPresenter with this Activity as a weakly
 * referenced callback, starts the load, and adds the presenter as a lifecycle observer. The
 * presenter answers through onResult, which turns each Container into an expanded parent node with
 * one leaf per ListChild. It then binds the tree to the RecyclerView found in initView. Tapping a
 * parent rotates its arrow by 180 degrees.
 */
package com.ixvaza.agent.bill.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.bill.presenter.TradeQueryPresenter;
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
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TradeDetailedActivity extends BaseActivity implements CommonDetailedResultCallback {

    private RecyclerView recyclerView;
    /**
     * Created in initListener and null before that.
     */
    TradeQueryPresenter presenter = null;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Null until the first onResult, which replaces it on every call.
     */
    TreeViewAdapter treeAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_detailed;
    }

    @Override
    public void initView() {

        setTitleText(R.string.text_trade_record_detailed);
        showBackButton(R.drawable.icon_nav_back);

        recyclerView = (RecyclerView) findViewById(R.id.id_activity_common_detailed_recycler_view);

    }

    @Override
    public void initListener() {

        presenter = new TradeQueryPresenter(TradeDetailedActivity.this, new WeakReference<CommonDetailedResultCallback>(this));
        // getStringExtra returns null when the serial extra is missing, and that null is what gets
        // passed to the load.
        presenter.loadTradeDetail(getIntent().getStringExtra("serial"));
        getLifecycle().addObserver(presenter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResult(CommonDetailedResult result) {

        // The layout manager and adapter are rebuilt on each result, so a later result replaces
        // the whole tree. recyclerView must already be set by initView.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        treeAdapter = new TreeViewAdapter(
                buildTreeNodes(result),
                Arrays.asList(new TreeViewBinder[]{new NodeBinder(), new ItemNodeBinder()})
        );

        treeAdapter.setOnNodeEventListener(new TreeViewAdapter.OnNodeEventListener() {

            @Override
            public void onExpandChanged(boolean isOpen, RecyclerView.ViewHolder e) {
                // This cast throws ClassCastException if the holder was not made by NodeBinder.
                NodeBinder.ViewHolder holder = (NodeBinder.ViewHolder) e;
                ImageView ivArrow = holder.getArrow();
                // Turn the arrow to show the new expand state
                int rotateDegree = isOpen ? 180 : -180;
                // rotationBy is relative to the current angle, so opening and then closing goes
                // from 0 to 180 and back to 0.
                ivArrow.animate().rotationBy(rotateDegree).start();
            }

            @Override
            public boolean onNodeClick(TreeNode treeNode, RecyclerView.ViewHolder viewHolder) {

                if (!treeNode.isLeaf()) {
                    // The new state passed on is the inverse of isExpanded, read at the moment of
                    // the click.
                    onExpandChanged(!treeNode.isExpanded(), viewHolder);
                }

                return false;
            }
        });
        recyclerView.setAdapter(treeAdapter);



    }

    private List<TreeNode> buildTreeNodes(CommonDetailedResult result) {
        List<TreeNode> nodes = new ArrayList<>();

        // An empty data list, as judged by CollectionUtils, gives an empty tree with no parent
        // nodes.
        List<Container> carList = CollectionUtils.isEmpty(result.getGetDataList()) ? new ArrayList<Container>() : result.getGetDataList();

        for(Container container : carList) {
            TreeNode p = new TreeNode<>(new BusinesssLableTree(container.getName()));

            List<ListChild> children = container.getList();

            for (ListChild child : children) {
                TreeNode key;
                // Keys equal to signature use the boolean form of BusinesssLableInfoTree, while
                // all others pass their key on. getKey must not be null, since equals is called on
                // it.
                if (child.getKey().equals("signature")){
                    key = new TreeNode<>(new BusinesssLableInfoTree(child.getName(), child.getValue(),true));
                }else{

                    key = new TreeNode<>(new BusinesssLableInfoTree(child.getName(), child.getValue(),child.getKey()));
                }
                p.addChild(key);
            }

            // Every parent starts expanded, so all leaves show when the tree first binds.
            p.expand();
            nodes.add(p);
        }

        return nodes;
    }
}
