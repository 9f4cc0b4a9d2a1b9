/*
 * Splits one statistics type into two tabs, each a WealthChildFragment with the same type and
 * posType "1" or "2". initView builds the pager adapter, picks the first tab title from a stored
 * setting, and binds a segment tab bar whose selection moves the view pager. type is read from the
 * arguments in onCreate, which must run before initView because both pages are built with type!!.
 */
package com.ixvaza.agent.wealth.ui.fragment

import android.os.Bundle
import android.view.View

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.base.BaseFragment
import com.ixvaza.agent.component.common.base.PageFragmentAdapter
import com.ixvaza.agent.kernel.data.storage.SettingStorage
import com.ixvaza.agent.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.fragment_wealth_child_layout_new.*

class WealthChildFragmentNew: BaseFragment(){
    private var type:Int? = 1

    private var pagerAdapter: PageFragmentAdapter? = null

    companion object {
        fun newInstance(type: Int): WealthChildFragmentNew {
            val fragment = WealthChildFragmentNew()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wealth_child_layout_new
    }

    override fun initView(view: View) {

        pagerAdapter = PageFragmentAdapter(childFragmentManager)

        var mTitles: Array<String?> = arrayOfNulls(2)

        // Only a stored flag of exactly "1" selects text_dpPos. Anything else, including null,
        // selects text_DPos.
        val stringId = if ("1" == SettingStorage.preferences.getDpPosFlag()) R.string.text_dpPos else R.string.text_DPos
        mTitles[0] = this.resources.getString(stringId)
        mTitles[1] = this.resources.getString(R.string.text_mpos)

        // Pages are added in mTitles order, so a tab position equals its pager index. type!!
        // throws if onCreate found no arguments.
        pagerAdapter?.addPage(WealthChildFragment.newInstance(type!!,"1"), mTitles[0])
        pagerAdapter?.addPage(WealthChildFragment.newInstance(type!!,"2"), mTitles[1])

        id_fragment_wealth_child_viewpager?.run {
            adapter = pagerAdapter
        }
        id_fragment_wealth_child_tablayout?.run {
            setTabData(mTitles)
        }
        id_fragment_wealth_child_tablayout.currentTab

        id_fragment_wealth_child_tablayout?.run {
            setOnTabSelectListener(object: SegmentTabLayout.OnTabSelectListener {
                // Moves the pager to the tapped tab's index.
                override fun onTabSelect(position: Int) {
                    id_fragment_wealth_child_viewpager?.run {
                        currentItem = position
                    }
                }
            })
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type")

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
