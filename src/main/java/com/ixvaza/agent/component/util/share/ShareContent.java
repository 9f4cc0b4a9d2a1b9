package com.ixvaza.agent.component.util.share;

import android.content.Context;

/**
 * What the share platforms send: text, link, picture (by url or local path) and place.
 */
public class ShareContent {

    public static double longitude;

    public static double latitude;

    private static ShareContent instance;

    private String text = "";

    private String url = "";

    private String imageUrl = "";

    private String imagePath = "";

    public static ShareContent getInstance(Context context) {
        if (instance == null) {
            instance = new ShareContent();
        }
        return instance;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
