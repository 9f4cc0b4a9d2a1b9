/*
 * Fills five count and rate text views from one business bean, picking which device's fields to
 * read from a type code and the stored POS type. The parent calls bindBusinessData with "1" or
 * "2". Views are reached through safe calls, so text is only set on views that are found.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import kotlinx.android.synthetic.main.fragment_cooperation_partner_one_child.*

class CooperationPartnerFragmentOneChild : BaseFragment() {

    /**
     * 初始化界面
     *
     * @param view
     */
    override fun initView(view: View?) {

    }

    // Each field is picked by the same rule. Type "1" with stored POS type "1" reads the q fields,
    // type "1" with any other stored type reads the d fields, and any other type, null included,
    // reads the m fields. For example, type "2" sets posCount from mPosCount. A null bean sets
    // every text to null.
    fun bindBusinessData(businessBean : CooperationPartnerDetailsBean.BusinessBean?, type : String?) {

        id_fragment_cooperation_partner_one_posCount?.text = if (type == "1") (if ("1" == SettingStorage.getPosType()) businessBean?.qPosCount else businessBean?.dPosCount) else businessBean?.mPosCount

        id_fragment_cooperation_partner_one_openCount?.text = if (type == "1") (if ("1" == SettingStorage.getPosType()) businessBean?.openqPosCount else businessBean?.opendPosCount) else businessBean?.openmPosCount

        id_fragment_cooperation_partner_one_notOpenCount?.text = if (type == "1") (if ("1" == SettingStorage.getPosType()) businessBean?.notOpenqPosCount else businessBean?.notOpendPosCount) else businessBean?.notOpenmPosCount

        id_fragment_cooperation_partner_one_compliance?.text = if (type == "1") (if ("1" == SettingStorage.getPosType()) businessBean?.qPosCompliance else businessBean?.dPosCompliance) else businessBean?.mPosCompliance

        id_fragment_cooperation_partner_one_actCount?.text = if (type == "1") (if ("1" == SettingStorage.getPosType()) businessBean?.actqPosCount else businessBean?.actdPosCount) else businessBean?.actmPosCount


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cooperation_partner_one_child
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
