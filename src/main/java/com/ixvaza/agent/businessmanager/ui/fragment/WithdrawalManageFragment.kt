/*
 * Shows a paged list of withdrawal applications loaded through UserPresenter, which answers in
 * showWithdrawalList. The status, search name and search number fields hold the active filter.
 * Refresh, load-more, query and onResume all read or reset these fields before calling
 * loadWithdrawalList. When the fragment is created with status "2", pendingOnly keeps refresh and
 * load-more on that status. Tapping an item opens the verify screen only for applications whose
 * status is "2".
 */
package com.ixvaza.agent.businessmanager.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.WithdrawalManageAdapter
import com.ixvaza.agent.businessmanager.ui.activity.WithdrawalManageActivity
import com.ixvaza.agent.businessmanager.ui.activity.WithdrawalManageVerifyActivity
import com.ixvaza.agent.businessmanager.view.WithdrawalManageView
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.mine.presenter.UserPresenter
import com.ixvaza.agent.mine.repository.bean.WithdrawalManageListItemResult
import com.ixvaza.agent.mine.repository.bean.response.WithdrawalManageListResult

import java.lang.ref.WeakReference

class WithdrawalManageFragment : BaseFragment(), WithdrawalManageView,
        OnItemClickListener<WithdrawalManageListItemResult> {

    companion object Factory {
        /**
         * Stores status under the "status" key, which initView reads back.
         */
        fun create(status: String?): WithdrawalManageFragment {
            val fragment = WithdrawalManageFragment()
            val args = Bundle()
            args.putString("status", status)
            fragment.arguments = args
            return fragment
        }
    }

    var status: String? = null
    private var adapter: WithdrawalManageAdapter? = null
    var presenter: UserPresenter? = null
    var page: Int = 0
    var searchName: String? = null
    var searchNo: String? = null
    /**
     * Once true, refresh and load-more always send status "2", whatever value the status field
     * holds.
     */
    var pendingOnly: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.withdrawal_manage_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(view: View) {
        status = arguments?.getString("status")
        if ("2" == status) {
            pendingOnly = true
        }

        // Refresh and load-more reach the presenter through presenter?., so they do nothing until
        // this assignment runs.
        presenter = UserPresenter(this, WeakReference(this))
        adapter = WithdrawalManageAdapter(this)

        this.view?.findViewById<RecyclerView>(R.id.id_withdrawal_manage_fragment_rv)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.id_withdrawal_manage_fragment_rv)?.adapter = adapter

        initRefresh()
    }

    private fun initRefresh() {
        view?.findViewById<SmartRefreshLayout>(R.id.id_withdrawal_manage_fragment_refresh_layout)?.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            page += 1
            // Load-more keeps the current search terms and status, and only moves to the next
            // page.
            val status1 = if (pendingOnly) "2" else status
            presenter?.loadWithdrawalList(status1, searchName, searchNo, page.toString(), false)
        })
        view?.findViewById<SmartRefreshLayout>(R.id.id_withdrawal_manage_fragment_refresh_layout)?.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            page = 0
            searchName = ""
            searchNo = ""
            // Unless pendingOnly is set, refresh also clears status to "". This drops any filter
            // that query stored, along with the search terms.
            val status1 = if (pendingOnly) "2" else {
                status = ""
                status
            }
            presenter?.loadWithdrawalList(status1, searchName, searchNo, page.toString(), true)
        })
    }

    override fun onItemClick(view: View?, position: Int, result: WithdrawalManageListItemResult?) {
        val args = Bundle()
        args.putString("agentName", result?.agentName)
        args.putString("agentNum", result?.agentNum)
        args.putString("applyTime", result?.applyTime)
        args.putString("status", result?.status)
        args.putString("id", result?.id)

        // Arguments are built for every tap, but only items with status "2" open the verify
        // activity. Taps on other items have no effect.
        if ("2" == result?.status) {
            openActivity(WithdrawalManageVerifyActivity::class.java, args)
        }
    }

    /**
     * The host must be WithdrawalManageActivity, or the cast throws. Its title gets the result's
     * count and waitCount before the list is replaced (refresh) or appended to (load-more).
     */
    override fun showWithdrawalList(result: WithdrawalManageListResult?, isNormalRefresh: Boolean) {
        (activity as WithdrawalManageActivity).updateTitle(result?.count, result?.waitCount)

        if (isNormalRefresh) {
            adapter?.replaceAll(result?.getDataList)
            view?.findViewById<SmartRefreshLayout>(R.id.id_withdrawal_manage_fragment_refresh_layout)?.finishRefresh()
        } else {
            adapter?.addAll(result?.getDataList)
            view?.findViewById<SmartRefreshLayout>(R.id.id_withdrawal_manage_fragment_refresh_layout)?.finishLoadMore()
        }
    }

    /**
     * The name argument is the status filter and type becomes searchName. Name "3" queries status
     * "2" without storing it. Any other name is stored in status, so later load-more and onResume
     * calls reuse it.
     */
    fun query(name: String?, type: String?, no: String?) {
        page = 0
        searchName = type
        searchNo = no
        if ("3" == name) {
            presenter?.loadWithdrawalList("2", type, no, page.toString(), true)
        } else {
            status = name
            presenter?.loadWithdrawalList(name, type, no, page.toString(), true)
        }
    }

    /**
     * Reloads from the first page with the current search terms, replacing the list, so an
     * active search is reapplied; before initView sets presenter this is a no-op.
     */
    override fun onResume() {
        super.onResume()
        page = 0
        presenter?.loadWithdrawalList(status, searchName, searchNo, page.toString(), true)
    }

}
