package com.ixvaza.agent.uikit.widget.banner.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvaza.agent.uikit.widget.banner.bean.Banner;

/**
 * A banner page showing the banner's image: its URL when it has one, else its drawable.
 */
public class BannerPage implements BannerAdapter {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        if (!(data instanceof Banner)) {
            return;
        }
        Banner banner = (Banner) data;
        if (!TextUtils.isEmpty(banner.getImgUrl())) {
            Glide.with(context).load(banner.getImgUrl()).into(imageView);
        } else if (banner.getImgRes() != 0) {
            imageView.setImageResource(banner.getImgRes());
        }
    }
}
