package com.ixvaza.agent.uikit.widget.iosdoalog.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.LayoutAnimationController;

/**
 * The same action sheet with setter-style names.
 */
public class IosActionSheet extends ActionSheetDialog {

    public IosActionSheet(Context context, String[] items, View animateView) {
        super(context, items, animateView);
    }

    public IosActionSheet setTitle(String title) {
        title(title);
        return this;
    }

    public IosActionSheet setTextSize(float textSize) {
        titleTextSize(textSize);
        return this;
    }

    public IosActionSheet setLayoutAnimation(LayoutAnimationController animation) {
        layoutAnimation(animation);
        return this;
    }
}
