/*
 * Shows warning-merchant statistics for one agent and date, passed in through newInstance
 * arguments. initView reads them into a WarningMerchantStatisticsRequest and asks an
 * AgentInfoManagerPresenter to load it. The presenter answers through the WarningStatisticsView
 * callback, showWarningStatistics, which writes the ysf and count values to two text views. A tap
 * on the icon hides the surrounding layout.
 */
package com.ixvaza.agent.businessmanager.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.agent.businessmanager.repository.bean.WarningMerchantStatisticsBean
import com.ixvaza.agent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.agent.businessmanager.view.WarningStatisticsView
import com.ixvaza.agent.component.common.base.BaseFragment
import java.lang.ref.WeakReference

/* *
 * @类名称 RiskManagementClientDetailsFragment
 * @类描述 风险管理客户详情
 * @包 com.ixvaza.agent.businessmanager.ui.fragment
 *  */
class RiskManagementClientDetailsFragment : BaseFragment(), WarningStatisticsView {

    companion object {
        fun newInstance( agentId: String?, date: String): RiskManagementClientDetailsFragment {
            val fragment = RiskManagementClientDetailsFragment()
            val args = Bundle()
            // The agent id goes under the same key that initView reads it back from.
            args.putString("", agentId)
            args.putString("date", date)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.risk_management_client_details_fragment
    }

    private var presenter: AgentInfoManagerPresenter? = null

    override fun showWarningStatistics(bean: WarningMerchantStatisticsBean) {
        // ysf and count are turned into text with toString and shown as they are, with no
        // formatting.
        view?.findViewById<TextView>(R.id.id_risk_management_client_details_fragment_ysf)?.text = bean.ysf.toString()
        view?.findViewById<TextView>(R.id.id_risk_management_client_details_fragment__money)?.text = bean.count.toString()
    }


    override fun initView(view: View?) {
        var agentObjNo = arguments?.getString("")
        var date = arguments?.getString("date")

        // The presenter holds the view only through a weak reference and is added as a lifecycle
        // observer of this fragment.
        presenter = AgentInfoManagerPresenter(this, WeakReference<WarningStatisticsView>(this))
        lifecycle.addObserver(presenter!!)
        val request = WarningMerchantStatisticsRequest()
        // The agent id from the arguments is sent as the request's merNo.
        request.merNo = agentObjNo
        request.date = date

        presenter?.loadWarningMerchantStatistics(request)

        // view!! throws if the root view is missing. GONE hides the layout and also frees its
        // space, and nothing in this fragment shows it again.
        this.view!!.findViewById<ImageView>(R.id.id_risk_management_client_details_fragment_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@RiskManagementClientDetailsFragment.view?.findViewById<RelativeLayout>(R.id.id_risk_management_client_details_fragment_ll)?.visibility = View.GONE
            }
        })
    }
}
