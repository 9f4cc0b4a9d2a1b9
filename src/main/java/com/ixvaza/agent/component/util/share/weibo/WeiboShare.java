/*
 * Shares content to Sina Weibo through ShareSDK, pulling text, image, link and coordinates from
 * the ShareContent singleton obtained with MobSDK's context. Each method builds a fresh
 * ShareParams, attaches the listener given to the constructor and calls share, so outcomes are
 * reported through that listener. A link is added only when the package com.sina.weibo is not
 * installed.
 */
package com.ixvaza.agent.component.util.share.weibo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.mob.MobSDK;
import com.ixvaza.agent.component.util.share.ShareContent;
import com.ixvaza.agent.component.util.share.app.AppInstallChecker;

public class WeiboShare {
    /**
     * Set once in the constructor and attached to the platform before every share, so all shares
     * from one instance report to it.
     */
    private PlatformActionListener listener;

    /**
     * 可以传递监听
     */
    public WeiboShare(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void shareText() {
        Platform p = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams ep = new Platform.ShareParams();
        ep.setText(ShareContent.getInstance(MobSDK.getContext()).getText());
        // 未安装微博客户端时附带链接
        if (!AppInstallChecker.isInstalled("com.sina.weibo")) {
            ep.setUrl(ShareContent.getInstance(MobSDK.getContext()).getUrl());
        }
        p.setPlatformActionListener(listener);
        p.share(ep);
    }

    public void shareTextWithImage() {
        Platform p = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams ep = new Platform.ShareParams();
        ep.setText(ShareContent.getInstance(MobSDK.getContext()).getText());
        ep.setImageUrl(ShareContent.getInstance(MobSDK.getContext()).getImageUrl());//设置网络图片
        ep.setImagePath(ShareContent.getInstance(MobSDK.getContext()).getImagePath());//设置图片
        if (!AppInstallChecker.isInstalled("com.sina.weibo")) {
            ep.setUrl(ShareContent.getInstance(MobSDK.getContext()).getUrl());
        }
        // SHARE_IMAGE marks this as an image share, which is why both the network image URL and
        // the local image path are filled in above.
        ep.setShareType(Platform.SHARE_IMAGE);
        // Coordinates come from static fields of ShareContent, not from the instance used for text
        // and images.
        ep.setLongitude(ShareContent.longitude);//经度
        ep.setLatitude(ShareContent.latitude);//纬度
        p.setPlatformActionListener(listener);
        p.share(ep);
    }
}
