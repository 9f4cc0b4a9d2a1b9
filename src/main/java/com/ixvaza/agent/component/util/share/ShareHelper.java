package com.ixvaza.agent.component.util.share;

import android.app.Activity;
import android.widget.Toast;

import com.ixvaza.agent.component.util.share.weibo.WeiboShare;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shares a picture file through the share platform and tells the result in a toast.
 */
public class ShareHelper {

    private static ShareHelper instance;

    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void share(final Activity activity, String imagePath) {
        ShareContent.getInstance(activity).setImagePath(imagePath);
        new WeiboShare(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        }).shareTextWithImage();
    }
}
