/*
 * Paged list of agent warning transactions. initView creates the presenter and asks for page 0 as
 * a refresh. Pull-to-refresh resets the page to 0, and load-more moves to the next page. The
 * presenter answers through showWarningTransactions, and its flag decides whether rows are
 * replaced or appended. The page field is the only paging state and is shared by both listeners.
 * Tapping a row opens CooperationPartnerActivity with that agent's number, name and phone.
 */
package com.ixvaza.agent.businessmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.RiskManagementAdapter
import com.ixvaza.agent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.agent.businessmanager.view.WarningTransactionView
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import java.lang.ref.WeakReference

class RiskManagementAgentActivity: BaseActivity(), WarningTransactionView {
    override fun getLayoutId(): Int = R.layout.activity_risk_management_agent

    private var adapter : RiskManagementAdapter? = null

    /**
     * Index of the last page asked for. After the first load and two load-mores it is 2, and a
     * refresh puts it back to 0.
     */
    var page = 0

    // flag is true for a refresh, false for a loaded further page
    override fun showWarningTransactions(bean: WarningMerchantTransactionBean?, flag: Boolean) {
        // A refresh replaces the rows and ends the refresh animation. A further page goes through
        // addAll instead, so the rows already loaded stay, and then the load-more animation
        // ends.
        if(flag){
            adapter?.replaceAll(bean?.getDataList)
            findViewById<SmartRefreshLayout>(R.id.activity_risk_management_agent_refresh_layout)?.finishRefresh()
        }else{
            adapter?.addAll(bean?.getDataList)
            findViewById<SmartRefreshLayout>(R.id.activity_risk_management_agent_refresh_layout)?.finishLoadMore()
        }
    }

    var presenter : AgentInfoManagerPresenter? = null
        private set

    override fun initView() {

        setPageTitle(R.string.agent_early_warning)

        showBackButton(R.drawable.icon_nav_back)

        presenter = AgentInfoManagerPresenter(this, WeakReference(this))

        // The first request is passed true, so its answer replaces the rows and ends a refresh.
        presenter?.loadWarningAgentTransactions(page, true)
    }
    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.activity_risk_management_agent_refresh_layout)?.setOnLoadMoreListener {
            // The index is raised before the request, so the first load-more asks for page 1 after
            // the initial page 0.
            ++page
            // Passing false makes the answer append rows and end the load-more animation.
            presenter?.loadWarningAgentTransactions(page, false)
        }
        findViewById<SmartRefreshLayout>(R.id.activity_risk_management_agent_refresh_layout)?.setOnRefreshListener {
            // Reset before requesting, so later load-mores count up again from page 1.
            page = 0
            presenter?.loadWarningAgentTransactions(page, true)
        }
    }
    override fun initListener() {

        adapter = RiskManagementAdapter(object : OnItemClickListener<WarningMerchantTransactionItemBean>{
            override fun onItemClick(view: View?, position: Int, bean: WarningMerchantTransactionItemBean?) {
                startActivity(Intent(this@RiskManagementAgentActivity, CooperationPartnerActivity::class.java).apply {
                    // The bean may be null; then all three extras are null.
                    putExtra("agentNum", bean?.zagentNum)
                    putExtra("agentName", bean?.zagentName)
                    putExtra("linkPhone", bean?.linkPhone)
                })
            }
        }, this, 2)

        findViewById<RecyclerView>(R.id.risk_management_agent_rl)?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // The adapter is created here, while the first load starts in initView, so rows reach the
        // list only through the adapter? calls in showWarningTransactions.
        findViewById<RecyclerView>(R.id.risk_management_agent_rl)?.setAdapter(adapter)
    }
}
