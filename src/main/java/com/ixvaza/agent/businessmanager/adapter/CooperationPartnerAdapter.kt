/*
 * Pager adapter that reports the size of its fragments list as the page count and returns the
 * fragment at the requested position, using non-null assertions on that list for both.
 */
package com.ixvaza.agent.businessmanager.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter

/**
 * 合作伙伴各 Fragment 的 Adapter
 */
class CooperationPartnerAdapter protected constructor() : FragmentPagerAdapter(null) {
    private val fragments: ArrayList<Fragment>? = null

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

}
