package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.component.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_cooperation_partner_four.*

/**
 * 合作伙伴 沉默商户: the warning counts of the partner
 */
class CooperationPartnerFragmentFour : BaseFragment() {

    override fun initView(view: View?) {
    }

    fun setWarningData(warningBean: CooperationPartnerDetailsBean.WarningBean?) {
        id_fragment_cooperation_partner_four_merchant_count?.text = warningBean?.merchantCount
        id_fragment_cooperation_partner_four_warn_count?.text = warningBean?.warnMerCount
        id_fragment_cooperation_partner_four_rate?.text = warningBean?.agentRate
        id_fragment_cooperation_partner_four_trading_count?.text = warningBean?.tradingVolumeCount
        id_fragment_cooperation_partner_four_yester_trading?.text = warningBean?.yesterTrading
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cooperation_partner_four
    }
}
