/*
 * Lets the user pick an agent from a searchable, paged list and opens the unbound-devices screen
 * for the chosen one. The presenter, created in initListener, loads page 0 at once and answers
 * through onAgentsLoaded. The search field, search button, refresh and load-more all call
 * loadAgentList with the shared page counter and keyword. A keyword set by a search stays in use
 * for later refresh and load-more calls until the next search replaces it.
 */
package com.ixvaza.agent.agentmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.adapter.AgentListAdapter
import com.ixvaza.agent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.agent.agentmanager.view.AgentListListener
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.devicesmanager.ui.activity.UnboundDevicesManagerActivity
import kotlinx.android.synthetic.main.activity_agent_next_list.*
import java.io.Serializable
import java.lang.ref.WeakReference

class AgentNextListActivity : BaseActivity(), AgentListListener, OnItemClickListener<AgentInfo> {


    private var adapter: AgentListAdapter? = null
    private var page = 0
    private var presenter : AgentManagerPresenter? = null
    /**
     * Null until the first search; a search with an empty field stores an empty string.
     */
    private var keyword : String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_agent_next_list
    }

    override fun onItemClick(view: View?, position: Int, t: AgentInfo?) {
        val intent = Intent(this, UnboundDevicesManagerActivity::class.java)
        // The whole AgentInfo travels as a Serializable extra, with a separate id extra beside it.
        intent.putExtra("agentInfo",t as Serializable?)
        // The id extra is never null: a missing id is sent as an empty string.
        if (t?.id != null) {
            intent.putExtra("id",t.id)
        }else {
            intent.putExtra("id","")
        }
        startActivity(intent)
    }

    override fun onAgentsLoaded(list: MutableList<AgentInfo>?, isRefresh: Boolean, isError: Boolean) {
        if (isError) {
            if (isRefresh) {
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                // A failed refresh clears the list instead of keeping stale rows.
                adapter?.replaceAll(mutableListOf())
            } else {
                // Rolls back the load-more increment so the failed page is retried: 4 goes back to
                // 3.
                page--
                id_activity_agent_list_smart_refresh_layout?.finishLoadMore()
            }
        }else {
            if (isRefresh) {
                id_activity_agent_list_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(list)
            } else {
                id_activity_agent_list_smart_refresh_layout.finishLoadMore()
                adapter?.addAll(list)
            }
        }
    }


    override fun initView() {
        setTitleText(R.string.text_allocation_select_agent)
        showBackButton(R.drawable.icon_nav_back)
        adapter = AgentListAdapter(this)
        id_activity_agent_list_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_agent_list_recycler_view?.adapter = adapter
    }

    override fun initData() {
        // Only the search action starts a load, but returning true marks every editor action as
        // handled.
        id_activity_agent_search_key_content?.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Each new search starts over at page 0 as a refresh, so its results replace
                    // the list.
                    page = 0
                    keyword = v?.text?.toString()
                    presenter?.loadAgentList(page, keyword,true)
                }
            }
            true
        }
        id_activity_agent_search_btn?.setOnClickListener {
            page = 0
            keyword = id_activity_agent_search_key_content?.text?.toString()
            presenter?.loadAgentList(page, keyword,true)
        }
        id_activity_agent_list_smart_refresh_layout?.setOnLoadMoreListener { refreshLayout ->
            page ++
            presenter?.loadAgentList(page, keyword,false)
        }
        id_activity_agent_list_smart_refresh_layout?.setOnRefreshListener { refreshLayout ->
            page = 0
            presenter?.loadAgentList(page, keyword,true)
        }
    }
    override fun initListener() {
        // While the presenter is still null, the listeners' presenter? calls are skipped.
        presenter = this@AgentNextListActivity.let { AgentManagerPresenter(it,WeakReference<AgentListListener>(this@AgentNextListActivity)) }
        presenter?.loadAgentList(page, keyword,true)
        // As an observer it receives this activity's lifecycle events; the !! holds because it was
        // assigned above.
        lifecycle.addObserver(presenter!!)
    }
}
