/*
 * Lists policy entries in a vertical RecyclerView through MyPolicyAdapter. setPolicyData collects
 * the non-null sub-beans of a policy bean, tags each with a type code, and replaces the adapter's
 * contents. markDetached turns off the modify-rate visibility for later setPolicyData calls. If
 * initView has not run, the adapter is null and the data is dropped.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.MyPolicyAdapter
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean.PolicyBean
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean.PolicyBean.mPosFrBean
import com.ixvaza.agent.component.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_cooperation_partner_three.*

class CooperationPartnerFragmentThree : BaseFragment() {

    private var policyAdapter: MyPolicyAdapter? = null

    // Passed to the adapter as the modify-rate visibility. It starts true, and only markDetached
    // clears it.
    private var shouldRefresh = true

    /**
     * 初始化界面
     *
     * @param view
     */
    override fun initView(view: View?) {
        //我的政策
        id_activity_my_policy_three_rv?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        policyAdapter = MyPolicyAdapter(mActivity)
        id_activity_my_policy_three_rv?.adapter = policyAdapter
    }

    fun setPolicyData(policyBean : PolicyBean?) {
        // Order is fixed as dPosHdFr, dPosFr, mPosHdFr, mPosFr, dqPosHdFr, and null members are
        // skipped, so a null bean gives an empty list. Setting type changes the beans themselves.
        val list: MutableList<mPosFrBean> = ArrayList()
        policyBean?.dPosHdFr?.let { it.type = "2"; list.add(it) }
        policyBean?.dPosFr?.let { it.type = "1"; list.add(it) }
        policyBean?.mPosHdFr?.let { it.type = "4"; list.add(it) }
        policyBean?.mPosFr?.let { it.type = "3"; list.add(it) }
        policyBean?.dqPosHdFr?.let { it.type = "5"; list.add(it) }
        policyAdapter?.setModifyRateVisible(shouldRefresh)
        policyAdapter?.replaceAll(list)
        policyAdapter?.notifyDataSetChanged()
    }

    fun markDetached() {
        shouldRefresh = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cooperation_partner_three
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
