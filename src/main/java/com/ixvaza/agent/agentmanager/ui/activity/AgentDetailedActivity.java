/*
 * Loads one agent's detail record and shows it as a two-level expandable tree. initListener builds
 * the presenter with a weak reference back to this activity, asks it to load the detail for the
 * agentNum intent extra, and registers it as a lifecycle observer. The presenter answers through
 * onResult, where buildNodes turns each Container into a parent node with one child per ListChild.
 * A TreeViewAdapter then renders those nodes into the recycler view that initView looked up.
 */
package com.ixvaza.agent.agentmanager.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.agentmanager.presenter.AgentManagerPresenter;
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

public class AgentDetailedActivity extends BaseActivity implements CommonDetailedResultCallback {

    /**
     * Created in initListener and null before that; the adapter field below is likewise null until
     * the first onResult.
     */
    AgentManagerPresenter presenter = null;

    private RecyclerView recyclerView;

    TreeViewAdapter adapter =null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_detailed;
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.text_agent_detailed);
        showBackButton(R.drawable.icon_nav_back);
        this.recyclerView = findViewById(R.id.id_activity_common_detailed_recycler_view);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Wrapping the callback in a WeakReference means the presenter holds no strong reference
        // to this activity.
        presenter = new AgentManagerPresenter(this, new WeakReference<CommonDetailedResultCallback>(this));
        // A missing agentNum extra reaches the presenter as null; nothing here checks for it.
        presenter.loadAgentDetailed(getIntent().getStringExtra("agentNum"));
        // Registering the presenter as an observer lets it react to this activity's lifecycle
        // events.
        getLifecycle().addObserver(presenter);
    }


    @Override
    public void onResult(CommonDetailedResult detailedResult) {
        // Layout manager and adapter are replaced on every result, so a second onResult rebuilds
        // the whole tree and loses any expand state the user set.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter= new TreeViewAdapter(buildNodes(detailedResult), Arrays.asList(new TreeViewBinder[]{new NodeBinder(), new ItemNodeBinder()}));
        this.adapter.setOnNodeEventListener(new TreeViewAdapter.OnNodeEventListener() {
            @Override
            public void onExpandChanged(boolean expand, RecyclerView.ViewHolder holder) {
                // rotate the arrow to follow the expand state
                ImageView arrow = ((NodeBinder.ViewHolder) holder).getArrow();
                int animRes = expand ? 180 : -180;
                // Turning by 180 on expand and by -180 on collapse keeps the total rotation at 0
                // or 180 while the calls alternate, e.g. expand then collapse returns to 0.
                arrow.animate().rotationBy(animRes).start();
            }

            @Override
            public boolean onNodeClick(TreeNode treeNode, RecyclerView.ViewHolder holder) {
                // Leaf rows get no arrow animation; for parents the state passed on is the
                // negation of the current isExpanded value.
                if (!treeNode.isLeaf()) {
                    onExpandChanged(!treeNode.isExpanded(), holder);
                }
                return false;
            }
        });
        this.recyclerView.setAdapter(adapter);
    }

    private List<TreeNode> buildNodes(CommonDetailedResult detailedResult) {
        List<TreeNode> nodeList = new ArrayList<>();
        // A null or empty data list becomes an empty list, so the loop runs zero times and an
        // empty tree is shown.
        List<Container> containers = CollectionUtils.isEmpty(detailedResult.getGetDataList()) ? new ArrayList<Container>() : detailedResult.getGetDataList();
        for (Container container : containers) {
            TreeNode targetNode = new TreeNode<>(new BusinesssLableTree(container.getName()));
            for (ListChild child : container.getList()) {
                // Calling equals on child.getKey() requires every key to be non-null; signature
                // rows use the constructor with a true flag, and all other rows pass their key
                // along.
                if (child.getKey().equals("signature")) {
                    targetNode.addChild(new TreeNode(new BusinesssLableInfoTree(child.getName(), child.getValue(), true)));
                } else {
                    targetNode.addChild(new TreeNode(new BusinesssLableInfoTree(child.getName(), child.getValue(), child.getKey())));
                }
            }
            // Each parent starts expanded, so every row shows on first display and the first click
            // on a parent collapses it.
            targetNode.expand();
            nodeList.add(targetNode);
        }
        return nodeList;
    }
}
