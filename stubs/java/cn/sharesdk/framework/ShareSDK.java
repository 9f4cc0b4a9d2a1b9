// Stand-in for ShareSDK (cn.sharesdk, not served): looks a share platform up by its name.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareSDK {

    /** The platform called name (only Sina Weibo here), or null. */
    public static Platform getPlatform(String name) {
        return SinaWeibo.NAME.equals(name) ? new SinaWeibo() : null;
    }
}
