package com.ixvaza.agent.uikit.widget.banner.holder;

/**
 * Gives BannerView one new adapter per page. Implementers override either create() or
 * createHolder(); BannerView calls create().
 */
public interface BannerAdapterFactory {

    default BannerAdapter create() {
        return createHolder();
    }

    default BannerAdapter createHolder() {
        return null;
    }
}
