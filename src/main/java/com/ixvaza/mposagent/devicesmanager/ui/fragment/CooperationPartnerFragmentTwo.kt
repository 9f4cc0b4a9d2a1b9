package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.adapter.MyPolicyTwoAdapter
import com.ixvaza.agent.common.bean.Container
import com.ixvaza.agent.component.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_cooperation_partner_two.*

/**
 * 合作伙伴 基本信息: each group of the basic list with its name/value rows
 */
class CooperationPartnerFragmentTwo : BaseFragment() {

    private var basicAdapter: MyPolicyTwoAdapter? = null

    override fun initView(view: View?) {
        id_fragment_cooperation_partner_two_rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        basicAdapter = MyPolicyTwoAdapter(context)
        id_fragment_cooperation_partner_two_rv?.adapter = basicAdapter
    }

    fun setBasicData(basic: List<Container>?) {
        basicAdapter?.replaceAll(basic)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cooperation_partner_two
    }
}
