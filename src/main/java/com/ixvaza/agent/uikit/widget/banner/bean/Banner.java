package com.ixvaza.agent.uikit.widget.banner.bean;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * One banner page: an image (URL from the server, or a local drawable as default) and the page
 * a click opens.
 */
public class Banner implements Serializable {
    private String title;
    private String imgUrl;
    private String hrelUrl;
    @DrawableRes
    private int imgRes;

    public Banner(@DrawableRes int imgRes) {
        this.imgRes = imgRes;
    }

    public Banner(String title, @DrawableRes int imgRes, String hrelUrl) {
        this.title = title;
        this.imgRes = imgRes;
        this.hrelUrl = hrelUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHrelUrl() {
        return hrelUrl;
    }

    public int getImgRes() {
        return imgRes;
    }
}
