/*
 * Callback that receives the list of banners once they have loaded.
 */
package com.ixvaza.agent.extend.callback;

import com.ixvaza.agent.uikit.widget.banner.bean.Banner;

import java.util.List;

public interface BannerCallback {

    void onBannersLoaded(List<? extends Banner> banners);

}
