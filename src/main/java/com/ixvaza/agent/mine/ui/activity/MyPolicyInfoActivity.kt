/*
 * Hosts a CooperationPartnerFragmentThree and fills it with policy data fetched through
 * RequestHelper. The fragment is created along with the activity and added in initView, and the
 * fetch starts in initListener. Its callback calls markDetached and then setPolicyData with the
 * bean, which may be null.
 */
package com.ixvaza.agent.mine.ui.activity

import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.common.callback2.PolicyCallback
import com.ixvaza.agent.common.request.RequestHelper
import com.ixvaza.agent.component.common.base.BaseActivity
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentThree

class MyPolicyInfoActivity : BaseActivity() {

    var partnerFragment: CooperationPartnerFragmentThree? = CooperationPartnerFragmentThree()
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_my_policy_info
    }

    override fun initView() {
        setPageTitle(R.string.text_user_my_policy)
        showBackButton(R.drawable.icon_nav_back)

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is never set to null in this class, so the non-null assertion holds here.
        transaction.add(R.id.id_activity_my_policy_info_ll, partnerFragment!!).commit()
    }

    override fun initData() {
    }

    override fun initListener() {
        // 回调
        RequestHelper.fetchPolicy(this, object : PolicyCallback {
            override fun onResult(bean: CooperationPartnerDetailsBean.PolicyBean?) {
                partnerFragment?.markDetached()
                partnerFragment?.setPolicyData(bean)
            }
        })
    }

}
