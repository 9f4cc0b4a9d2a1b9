/*
 * Callbacks a view implements to receive home-screen data (navigation entries, headlines and
 * banners) and to hide its progress indicator.
 */
package com.ixvaza.agent.main.callback;

import com.ixvaza.agent.main.repository.bean.HeadlineBean;
import com.ixvaza.agent.main.repository.bean.HomeNav;
import com.ixvaza.agent.uikit.widget.banner.bean.Banner;

import java.util.List;

public interface MainView {

    void showHomeNav(List<? extends HomeNav> list);

    void showHeadlines(List<HeadlineBean> list);

    void hideProgress();

    void showBanners(List<? extends Banner> bannerList);

}
