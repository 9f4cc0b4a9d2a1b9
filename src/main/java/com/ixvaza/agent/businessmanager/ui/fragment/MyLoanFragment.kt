/*
 * Lists loan applications in a vertical RecyclerView backed by MyLoanAdapter, with the view set up
 * in initView. The "type" argument set by setPage decides which slot the user's objNo takes in the
 * AgentApplyPosRequest. requestData sends that request once from initView with the current page,
 * dates and keyword. The result is cast to AgentApplyPosResult in the callback.
 */
package com.ixvaza.agent.businessmanager.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.MyLoanAdapter
import com.ixvaza.agent.businessmanager.repository.bean.request.AgentApplyPosRequest
import com.ixvaza.agent.businessmanager.repository.bean.response.AgentApplyPosResult
import com.ixvaza.agent.common.request.AgentRequest
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.kernel.network.ObjectCallback

class MyLoanFragment : BaseFragment() {
     companion object {
        /**
         * Creates the fragment with "type" stored in its arguments, which initView reads back as
         * loanType.
         */
        fun setPage(type: Int): MyLoanFragment {
        val fragment = MyLoanFragment()
        val args = Bundle()
        args.putInt("type", type)
        fragment.arguments = args
        return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.my_loan_fragment
    }

    private var loanType: Int? = 0
    /**
     * page starts at 0, goes up by one on each load-more gesture, and is sent as a string in the
     * request.
     */
    var page: Int = 0
    private var startTime:String?=null
    private var endTime:String?=null
    private var keyword:String?=null

    override fun initView(view: View?) {
        // Read here rather than in onCreate, so loanType is set before requestData below uses it.
        loanType = arguments?.getInt("type")

        adapter = MyLoanAdapter()
        this.view?.findViewById<RecyclerView>(R.id.id_my_loan_fragment_rv)?.layoutManager = LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.id_my_loan_fragment_rv)?.adapter = adapter


        requestData()

        this.view?.findViewById<SmartRefreshLayout>(R.id.id_my_loan_fragment_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
            }
        })
        this.view?.findViewById<SmartRefreshLayout>(R.id.id_my_loan_fragment_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
        })
    }

    private fun requestData(){
        //请求贷款网络申请
        lateinit var request: AgentApplyPosRequest
        // Type 1 puts the user's objNo in the first id slot with "" in the second; any other type,
        // including a missing one, swaps them.
        if (loanType!=null && loanType==1){
            val user = SettingStorage.getUser()
            request = AgentApplyPosRequest(user?.objNo, "",startTime, endTime,keyword,page.toString())
        }else{
            val user = SettingStorage.getUser()
            request = AgentApplyPosRequest("", user?.objNo,startTime, endTime,keyword,page.toString())

        }
        // The callback casts the response to AgentApplyPosResult, so a response of any other type
        // throws a ClassCastException.
        AgentRequest.getAgentApplyPos(activity,request, ObjectCallback { data ->
            var bean: AgentApplyPosResult = data as AgentApplyPosResult
            bean.getDataList
        })
    }

    private var adapter: MyLoanAdapter? = null
}
