/*
 * Shows a searchable, paged list of agents and hands the tapped agent's name and number back to
 * the calling screen as an OK result, then closes. The presenter is created in initListener and
 * asked for page 0 straight away. Search, the search button and pull-to-refresh all reset pageNum
 * to 0 and request a refresh. Load-more increments pageNum and requests an append. Every request
 * is answered through onAgentsLoaded, and pageNum and searchKey are shared between all these
 * listeners.
 */
package com.ixvaza.agent.businessmanager.ui.activity.propertymanagement

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.view.AgentListListener
import com.ixvaza.agent.agentmanager.adapter.AgentListAdapter
import com.ixvaza.agent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_agent_next_list.*
import java.lang.ref.WeakReference

class LoanAgentListActivity : BaseActivity() , AgentListListener, OnItemClickListener<AgentInfo>{

    private var adapter: AgentListAdapter? = null
    /**
     * Index of the last page requested; the empty-page branch of onAgentsLoaded steps it back.
     */
    var pageNum = 0
    /**
     * Last submitted search text, reused by load-more and refresh; it stays null until the first
     * search, so the first load carries no key.
     */
    var searchKey: String? = null
    var presenter: AgentManagerPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_agent_next_list
    }

    /**
     * Puts the agent in the "agentName" and "agentNum" extras; a null info yields null extras.
     */
    override fun onItemClick(view: View?, position: Int, info: AgentInfo?) {
        val intent = Intent()
        intent.putExtra("agentName", info?.agentName)
        intent.putExtra("agentNum", info?.agentNum)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    /**
     * For example, if load-more asks for page 2 and gets nothing back, pageNum drops to 1, so the
     * next load-more asks for page 2 again. An empty refresh clears the list instead.
     */
    override fun onAgentsLoaded(result: MutableList<AgentInfo>?, isRefresh: Boolean, isEmpty: Boolean) {
        if (isEmpty){
            if (isRefresh){
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(ArrayList<AgentInfo>())
            }else{
                // Nothing more to load, so step back to the last loaded page
                pageNum--
                id_activity_agent_list_smart_refresh_layout?.finishLoadMore()
            }
        }else{
            if (isRefresh){
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(result)
            }else{
                id_activity_agent_list_smart_refresh_layout.finishLoadMore()
                adapter?.addAll(result)
            }
        }
    }

    override fun initView() {
        setPageTitle(R.string.text_allocation_select_agent)
        showBackButton(R.drawable.icon_nav_back)
        adapter = AgentListAdapter(this)
        id_activity_agent_list_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_agent_list_recycler_view?.adapter = adapter
    }

    override fun initData() {
        // Returns true for every editor action, so each one is consumed, but only the search
        // action starts a load.
        id_activity_agent_search_key_content?.setOnEditorActionListener { v, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH)
            {
                pageNum = 0
                searchKey = v?.text?.toString()
                presenter?.loadAgentList(pageNum, searchKey, true)
            }
            true
        }

        id_activity_agent_search_btn?.setOnClickListener{
            pageNum = 0
            searchKey = id_activity_agent_search_key_content?.text?.toString()
            presenter?.loadAgentList(pageNum, searchKey, true)
        }
        // The page number is raised before the request is made.
        id_activity_agent_list_smart_refresh_layout?.setOnLoadMoreListener {
            pageNum += 1
            presenter?.loadAgentList(pageNum, searchKey, false)
        }
        id_activity_agent_list_smart_refresh_layout?.setOnRefreshListener {
            pageNum = 0
            presenter?.loadAgentList(pageNum, searchKey, true)
        }
    }

    override fun initListener() {
        // Until this runs, the presenter?. calls in the listeners above do nothing.
        presenter = AgentManagerPresenter(this, WeakReference(this))
        presenter?.loadAgentList(pageNum, searchKey, true)
        lifecycle.addObserver(presenter!!)
    }
}
