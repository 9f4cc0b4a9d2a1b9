/*
 * Shows a paged list of warning merchant transactions. The list is fed through
 * AgentInfoManagerPresenter, which reports back through showWarningTransactionPage. Fragment
 * arguments decide two things: the banner text, and which presenter call loads the data. Refresh,
 * load-more and the first load all pick the same call. They send either the third-merchant
 * request, with an offset type and today's date, or the plain merchant request. Refresh and the
 * first load pass true so the result replaces the list. Load-more passes false so it is appended.
 * The shared page counter keeps both paths on the right page.
 */
package com.ixvaza.agent.businessmanager.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.RiskManagementAdapter
import com.ixvaza.agent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionBean
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementClientDetailsActivity
import com.ixvaza.agent.businessmanager.view.WarningTransactionPageView
import com.ixvaza.agent.component.common.callback.OnItemClickListener
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.uikit.widget.DateUtils

import java.lang.ref.WeakReference
import java.util.Date

class RiskManagementClientFragment : BaseFragment(), WarningTransactionPageView {

    private var adapter: RiskManagementAdapter? = null
    /**
     * Zero-based page index. Refresh resets it to 0 and load-more raises it by one. It is rolled
     * back by one when a load-more comes back empty.
     */
    var page: Int = 0
    var type: Int? = null
    var merType: String? = null

    var cusType: String? = null

    companion object Factory {
        /**
         * The argument keys must match those read in initView. Note that addType is stored under
         * "cusType", not under its own name.
         */
        fun newInstance(type: Int, addType: String?, merType: String): RiskManagementClientFragment {
            val fragment = RiskManagementClientFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("cusType", addType)
            args.putString("merType", merType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(view: View) {
        // getInt returns 0 when the key is missing, so type is null only when arguments itself is
        // null.
        type = arguments?.getInt("type")
        cusType = arguments?.getString("cusType")
        merType = arguments?.getString("merType")

        // For cusType "5" the banner row is hidden at once. Every load for this fragment then goes
        // through the third-merchant request.
        if ("5" == cusType) {
            this.view?.findViewById<RelativeLayout>(R.id.id_risk_management_client_fragment_ll)?.visibility = View.GONE
        }

        // The tapped item's own string type and merNo are passed to the details screen. The
        // fragment's Int type is not passed.
        val click = object : OnItemClickListener<WarningMerchantTransactionItemBean> {
            override fun onItemClick(view: View?, position: Int, t: WarningMerchantTransactionItemBean) {
                val args = Bundle()
                args.putString("merNo", t.merNo)
                args.putString("type", t.type)
                openActivity(RiskManagementClientDetailsActivity::class.java, args)
            }
        }
        adapter = RiskManagementAdapter(click, mActivity, 1)

        // Only type 1 gets the 30-day text. Every other value, including null, gets the 60-day
        // text.
        if (type == null || type != 1) {
            this.view?.findViewById<TextView>(R.id.id_risk_management_client_fragment_tv)?.text =
                    "60天客户将会流失，请尽快处理哦"
        } else {
            this.view?.findViewById<TextView>(R.id.id_risk_management_client_fragment_tv)?.text =
                    "30天客户将会流失，请尽快处理哦"
        }

        this.view?.findViewById<RecyclerView>(R.id.risk_management_client_fragment_rv)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        this.view?.findViewById<RecyclerView>(R.id.risk_management_client_fragment_rv)?.adapter = adapter

        this.view?.findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            // The counter is raised before the request so it names the page being asked for.
            // showWarningTransactionPage undoes this if that page is empty.
            page += 1
            if ("5" == cusType) {
                // The fragment type is offset by 11 before sending, so type 1 is sent as 12.
                // Today's date, formatted by DateUtils, goes with it, and false marks the result
                // for appending.
                presenter?.loadThirdMerchantTransactions(type!! + 11, page, merType, DateUtils.formatDate(Date()), false)
            } else {
                presenter?.loadMerchantTransactions(type, page, merType, false)
            }
        })
        this.view?.findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            // Refresh restarts at page 0 and passes true, so the returned page replaces the whole
            // list.
            page = 0
            if ("5" == cusType) {
                presenter?.loadThirdMerchantTransactions(type!! + 11, page, merType, DateUtils.formatDate(Date()), true)
            } else {
                presenter?.loadMerchantTransactions(type, page, merType, true)
            }
        })

        // The presenter is created after both listeners are set. Those listeners reach it through
        // presenter?. and it is also added as a lifecycle observer of this fragment.
        presenter = AgentInfoManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(presenter!!)

        // The first load asks for page 0 with replace semantics, the same way a refresh does.
        if ("5" == cusType) {
            presenter?.loadThirdMerchantTransactions(type!! + 11, page, merType, DateUtils.formatDate(Date()), true)
        } else {
            presenter?.loadMerchantTransactions(type, page, merType, true)
        }

        initCloseButton()
    }

    private fun initCloseButton() {
        view?.findViewById<ImageView>(R.id.id_risk_management_client_fragment_iv)?.setOnClickListener {
            view?.findViewById<RelativeLayout>(R.id.id_risk_management_client_fragment_ll)?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.risk_management_client_fragment
    }

    private var presenter: AgentInfoManagerPresenter? = null



    override fun showWarningTransactionPage(result: WarningMerchantTransactionBean?, isNormalRefresh: Boolean) {
        // An empty result on refresh clears the list. An empty result on load-more leaves the list
        // as it is.
        if (CollectionUtils.isEmpty(result)) {
            if (isNormalRefresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.finishRefresh()
                adapter?.replaceAll(mutableListOf())
            } else {
                // Example: page is 2 and a load-more raises it to 3. Page 3 comes back empty, so
                // page returns to 2 and the next load-more asks for page 3 again.
                page -= 1
                view?.findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isNormalRefresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.finishRefresh()
                // A non-empty refresh replaces the adapter contents, while a non-empty load-more
                // appends them.
                adapter?.replaceAll(result?.getDataList)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.risk_management_client_fragment_refresh_layout)?.finishLoadMore()
                adapter?.addAll(result?.getDataList)
            }
        }
    }

}
