package com.ixvaza.agent.component.util.sideslipmenu;

import android.support.v7.widget.RecyclerView;

/**
 * Gives the rows of a RecyclerView whose holders implement WeSwipeHelper.SwipeLayoutCallback a
 * menu uncovered by swiping left.
 */
public class SideslipMenuHelper {

    private int mode;

    private int menuCount;

    public static SideslipMenuHelper attach(RecyclerView recyclerView) {
        recyclerView.addOnItemTouchListener(new WeSwipeHelper(recyclerView));
        return new SideslipMenuHelper();
    }

    public static SideslipMenuHelper bind(RecyclerView recyclerView) {
        return attach(recyclerView);
    }

    /**
     * Kept as given; every row opens and closes the same way.
     */
    public SideslipMenuHelper setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMenuCount() {
        return menuCount;
    }

    /**
     * The number of buttons in each row's menu, kept as given.
     */
    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }
}
