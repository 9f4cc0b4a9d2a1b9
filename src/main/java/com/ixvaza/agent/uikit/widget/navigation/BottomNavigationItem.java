/*
 * Holds one tab's definition: label, id and drawable resources for the normal and selected icons,
 * which the tab binding turns into Drawables when each tab is built.
 */
package com.ixvaza.agent.uikit.widget.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class BottomNavigationItem {
    private String label;
    @DrawableRes
    private int iconRes;
    @DrawableRes
    private int selectIconRes;
    private Drawable icon;
    private Drawable selectIcon;
    private int id;

    public BottomNavigationItem(@DrawableRes int iconRes,@DrawableRes int selectIconRes, @NonNull String label,int id) {
        this.iconRes = iconRes;
        this.selectIconRes = selectIconRes;
        this.label = label;
        this.id = id;
    }

    /**
     * The resource is looked up on every call; a zero resource id falls back to the stored
     * Drawable field instead.
     */
    Drawable loadIcon(Context context) {
        if (iconRes != 0) {
            return ContextCompat.getDrawable(context, iconRes);
        }

        return icon;
    }

    String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }

    Drawable loadSelectIcon(Context context) {
        if (selectIconRes != 0) {
            return ContextCompat.getDrawable(context, selectIconRes);
        }

        return selectIcon;
    }
}
