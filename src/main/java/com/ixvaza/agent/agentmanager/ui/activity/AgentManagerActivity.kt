/*
 * Shows a paged list of agents with two summary counts, and opens detail, add and filter screens
 * from it. onCreate builds the adapter, wires the back button, refresh, load-more and the
 * top-right menu, then creates the presenter and asks for page 0. The presenter answers through
 * showMessage and showAgents. The page counter and the optional date range live here and go with
 * every request, so refresh and load-more keep the current filter.
 */
package com.ixvaza.agent.agentmanager.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.agent.R
import com.ixvaza.agent.agentmanager.adapter.AgentManagerAdapter
import com.ixvaza.agent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo
import com.ixvaza.agent.agentmanager.view.AgentListView
import com.ixvaza.agent.common.dialog.ScreenDialog
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.util.ActivityHelper
import com.ixvaza.agent.component.util.ActivityStack
import com.ixvaza.agent.uikit.widget.SmallSimplePopWindow
import kotlinx.android.synthetic.main.activity_agent_manager.*
import java.lang.ref.WeakReference

class AgentManagerActivity : RxAppCompatActivity(), AgentListView, OnItemClickListener<AgentInfo> {


    private var adapter: AgentManagerAdapter? = null
    /**
     * Zero-based index of the last requested page: refresh and a confirmed filter reset it to 0,
     * and load-more increments it before asking.
     */
    private var page = 0
    /**
     * Both stay null until the filter dialog is confirmed; from then on every load is filtered by
     * them.
     */
    private var startDate : String? = null
    private var endDate : String? = null
    private var presenter : AgentManagerPresenter? = null

    override fun onItemClick(view: View?, position: Int, t: AgentInfo?) {
        val intent = Intent(this, AgentDetailedActivity::class.java)
        intent.putExtra("agentNum",t?.agentNum)
        startActivity(intent)
    }

    override fun showMessage(subordinateCount: String?, monthAddCount: String?) {
        id_activity_agent_manager_subordinate_agent_counts?.text = subordinateCount
        id_activity_agent_manager_month_add_agent_counts?.text = monthAddCount
    }

    /**
     * Refresh results replace the adapter contents and load-more results are appended; each branch
     * ends the matching spinner.
     */
    override fun showAgents(list: MutableList<AgentInfo>?, isRefresh: Boolean, isError: Boolean) {
        if (isError) {
            if(isRefresh) {
                id_activity_agent_manager_smart_refresh_layout?.finishRefresh()
                // A failed refresh leaves an empty list rather than the old rows.
                adapter?.replaceAll(mutableListOf())
            }else {
                // Undoes the load-more increment so the same page is asked for again: page goes 2
                // to 3, the request fails, it returns to 2.
                page--
                id_activity_agent_manager_smart_refresh_layout?.finishLoadMore()
            }

        }else {
            if (isRefresh) {
                id_activity_agent_manager_smart_refresh_layout?.finishRefresh()
                adapter?.replaceAll(list)
            } else {
                id_activity_agent_manager_smart_refresh_layout.finishLoadMore()
                adapter?.addAll(list)
            }
        }
    }

    fun getLayoutId(): Int {
        return R.layout.activity_agent_manager
    }

    /**
     * Runs before the presenter exists, so the adapter is ready when the first showAgents arrives.
     */
    fun initView() {
        ActivityStack.getInstance().addActivity(this)
        ActivityHelper.setStatusBarColor(this, resources.getColor(R.color.transparent))
        adapter = AgentManagerAdapter(this)
        id_activity_agent_manager_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_agent_manager_recycler_view?.adapter = adapter
    }

    fun initListener() {
        id_activity_agent_manager_title_left_layout?.setOnClickListener {
            finish()
        }

        // The presenter? calls are skipped until initPresenter, which onCreate runs after this
        // method.
        id_activity_agent_manager_smart_refresh_layout?.setOnLoadMoreListener { refreshLayout ->
            page ++
            presenter?.loadAgentManager(page,startDate, endDate,isHasRefresh = false)
        }

        id_activity_agent_manager_smart_refresh_layout?.setOnRefreshListener { refreshLayout ->
            page = 0
            presenter?.loadAgentManager(page,startDate, endDate,isHasRefresh = true)
        }

        id_activity_agent_manager_more?.setOnClickListener {
            val menuAdd = SmallSimplePopWindow(this@AgentManagerActivity)
            val list = ArrayList<String>()
            list.add("新增")
            list.add("筛选")
            menuAdd?.setItems(list)
            menuAdd?.showAtTopRight(id_activity_agent_manager_more, true)
            menuAdd?.setListener(object : SmallSimplePopWindow.OnItemSelectListener {
                override fun onSelected(position: Int) {
                    // Position 0 opens the add screen; any other position opens the date filter
                    // dialog.
                    if(position == 0) {
                        val intent = Intent(this@AgentManagerActivity, AddAgentActivity::class.java)
                        startActivity(intent)
                    }else {
                        ScreenDialog(this@AgentManagerActivity).setCallback(object : ScreenDialog.ScreenCallback() {
                            // Stores the range and restarts from page 0 as a refresh, so the
                            // filtered first page replaces the list.
                            override fun onConfirm(start: String?, end: String?) {
                                startDate = start
                                endDate = end
                                page = 0
                                presenter?.loadAgentManager(page,startDate, endDate,isHasRefresh = true)
                            }
                        }).show()
                    }
                }
            })
        }

    }

    fun initPresenter() {
        presenter = this@AgentManagerActivity.let { AgentManagerPresenter(it,WeakReference<AgentListView>(this@AgentManagerActivity)) }
        presenter?.loadAgentManager(0, startDate,endDate,true)
        // The !! cannot fail because the presenter was assigned just above; as an observer it
        // receives this activity's lifecycle events.
        lifecycle.addObserver(presenter!!)
    }

    /**
     * Reloads the current page index as a refresh, so its result replaces the adapter contents
     * instead of being appended.
     */
    override fun dismissProgress() {
        presenter?.loadAgentManager(page, startDate,endDate,true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initListener()
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.unregisterAddAgentSuccess()
    }

}
