/*
 * Utility routines used while the navigation bar builds its tabs: reading the screen width in
 * pixels, splitting it evenly across tabs, and copying an item's label and icons plus the bar's
 * label styling onto a tab view.
 */
package com.ixvaza.agent.uikit.widget.navigation;

import android.content.Context;

public class BottomNavigationHelper {

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Copies the item's label, icons and the view's label styling onto the tab.
    static void bindTab(BottomNavigationItem item, BottomNavigationTab tab,
                        BottomNavigationView navigationView) {
        Context context = navigationView.getContext();
        tab.setLabel(item.getLabel());
        tab.setIcon(item.loadIcon(context));
        tab.setSelectIcon(item.loadSelectIcon(context));
        int lableColor = navigationView.getLableColor();
        int lableSelectColor = navigationView.getLableSelectColor();
        float textSize = navigationView.getLableTextSize();
        // Zero counts as unset: a bar created without an AttributeSet leaves these values at 0, so
        // the tab keeps its own defaults.
        if (lableColor != 0) tab.setLableColor(lableColor);
        if (lableSelectColor != 0) tab.setLableSelectColor(lableSelectColor);
        if (textSize != 0) tab.setLableTextSize(textSize);
    }

    /**
     * Integer division drops the remainder, e.g. 1080 px over 4 tabs gives 270 each, while over 7
     * tabs it gives 154 each with 2 px left over; build only calls this with a non-empty item
     * list, so tabCount is never zero there.
     */
    static int[] computeTabWidths(Context context, int screenWidth, int tabCount) {
        int[] result = new int[2];
        result[0] = screenWidth / tabCount;
        return result;

    }

}
