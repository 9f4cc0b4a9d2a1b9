/*
 * Shows two child fragments of the same class in a view pager switched by a segment tab bar.
 * initView builds the adapter and the children. setBusinessData then passes one bean to both,
 * tagged with a different type code. Calls made before initView reach no child.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View
import com.ixvaza.agent.R
import com.ixvaza.agent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.fragment_cooperation_partner_one.*

class CooperationPartnerFragmentOne : BaseFragment() {

    private var pageAdapter : PageFragmentAdapter? = null

    // Null until initView creates them, so the safe calls in setBusinessData skip them until then.
    private var childOne : CooperationPartnerFragmentOneChild? = null
    private var childTwo : CooperationPartnerFragmentOneChild? = null

    /**
     * 初始化界面
     *
     * @param view
     */
    override fun initView(view: View?) {

        pageAdapter = PageFragmentAdapter(childFragmentManager)
        // The first title depends on the stored POS type: "1" picks text_dpPos, and any other
        // value picks text_DPos. The second title is always text_mpos.
        val ss = arrayOf(if ("1" == SettingStorage.getPosType()) resources.getString(R.string.text_dpPos) else resources.getString(R.string.text_DPos), resources.getString(R.string.text_mpos))

        childOne = CooperationPartnerFragmentOneChild()
        childTwo = CooperationPartnerFragmentOneChild()

        // Page order must match the titles in ss, because the listener below moves the pager to
        // the same index as the tab.
        pageAdapter?.addPage(childOne, ss[0])
        pageAdapter?.addPage(childTwo, ss[1])


        id_fragment_cooperation_partner_one_viewpager?.adapter = pageAdapter
        id_fragment_cooperation_partner_one_tablayout?.setTabData(ss)
        id_fragment_cooperation_partner_one_tablayout.notifyDataSetChanged()

        id_fragment_cooperation_partner_one_tablayout?.setOnTabSelectListener(object : SegmentTabLayout.OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                id_fragment_cooperation_partner_one_viewpager?.currentItem = position
            }
        })
    }

    fun setBusinessData(businessBean : CooperationPartnerDetailsBean.BusinessBean?) {

        // Type "1" makes the child show the first tab's device counts and "2" the mPOS counts; see
        // bindBusinessData.
        childOne?.bindBusinessData(businessBean, "1")

        childTwo?.bindBusinessData(businessBean, "2")

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cooperation_partner_one
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
