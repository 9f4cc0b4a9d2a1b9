/*
 * Supplies the banner widget with page holders: each createHolder call goes through createAdapter
 * and gets a new BannerPage.
 */
package com.ixvaza.agent.main.ui.fragment

import com.ixvaza.agent.uikit.widget.banner.holder.BannerAdapter
import com.ixvaza.agent.uikit.widget.banner.holder.BannerAdapterFactory
import com.ixvaza.agent.uikit.widget.banner.holder.BannerPage

class BannerFactory : BannerAdapterFactory {

    override fun createHolder(): BannerAdapter {
        return createAdapter()
    }

    fun createAdapter() = BannerPage()
}
