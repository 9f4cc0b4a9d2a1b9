/*
 * A bottom tab bar: callers add items, call build to create one equal-width tab per item inside
 * the inflated LinearLayout, then select tabs by item id. Tab clicks either go to a
 * caller-supplied click listener or select the clicked tab, and selection changes are reported to
 * an optional listener. Items, tabs and tabIds share index positions, which lets id lookups find
 * the matching tab view. The styling read from XML attributes is pulled by the helper as each tab
 * is bound.
 */
package com.ixvaza.agent.uikit.widget.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvaza.agent.uikit.R;

import java.util.ArrayList;

public class BottomNavigationView extends FrameLayout {
    /**
     * Every callback receives an item id as passed to selectTab, not a list position.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
        void onTabUnselected(int position);
        void onTabReselected(int position);
    }

    private OnTabSelectedListener tabListener;
    ArrayList<BottomNavigationItem> items = new ArrayList<>();
    ArrayList<BottomNavigationTab> tabs = new ArrayList<>();
    /**
     * Parallel to items and filled in addItem, so index i holds the id of items.get(i) and, after
     * build, of tabs.get(i).
     */
    ArrayList<Integer> tabIds = new ArrayList<>();

    private  View.OnClickListener onTabClickListener;
    private int selectTextColor;
    private float textSize;
    private int defaultColor;
    /**
     * A value of -1 means no tab has been selected yet.
     */
    private int selectedId = -1;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView();
    }

    private void notifySelectionChanged(int oldId, int newId) {
        if (tabListener != null) {
            // Selecting the current id only fires onTabReselected, and a first selection (old id
            // -1) fires onTabSelected without any onTabUnselected.
            if (oldId == newId) {
                tabListener.onTabReselected(newId);
            } else {
                tabListener.onTabSelected(newId);
                if (oldId != -1) {
                    tabListener.onTabUnselected(oldId);
                }
            }
        }
    }

    /**
     * Without an AttributeSet the colors and text size stay 0, which bindTab treats as unset.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R
                    .styleable.BottomNavigationBar, 0, 0);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            this.defaultColor = a.getColor(R.styleable.BottomNavigationBar_defaultColor, Color.BLACK);
            this.selectTextColor = a.getColor(R.styleable.BottomNavigationBar_selectTextColor, Color.RED);
            this.textSize = a.getDimension(R.styleable.BottomNavigationBar_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, metrics));
            a.recycle();
        }
    }

    private void addTab(BottomNavigationTab tab, BottomNavigationItem item, int tabWidth) {
        //load params to the tab
        tab.setTabWidth(tabWidth);
        tab.setmId(item.getId());
        BottomNavigationHelper.bindTab(item, tab, this);
        // A caller-set click listener replaces the built-in behaviour, so clicks no longer change
        // the selection unless that listener calls selectTab.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabClickListener != null) {
                    onTabClickListener.onClick(v);
                }else{
                    onTabClick(v);
                }
            }
        });

        tabs.add(tab);
        container.addView(tab);
    }

    private LinearLayout container;

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout
                .view_bottom_navigation_bar_container_layout, this, true).findViewById(R.id
                .bottom_navigation_bar_item_container);
        setClipToPadding(false);
    }

    /**
     * Rebuilds from scratch on each call, dropping the old tab views; e.g. four items on a 1080 px
     * screen give four 270 px tabs. tabIds is left alone because addItem maintains it.
     */
    public BottomNavigationView build() {
        if (!items.isEmpty()) {
            container.removeAllViews();
            tabs.clear();
            int screenWidth = BottomNavigationHelper.getScreenWidth(getContext());
            int[] tabWidths = BottomNavigationHelper.computeTabWidths(getContext(), screenWidth, items.size());
            int deselectedTabWidth = tabWidths[0];

            for (BottomNavigationItem item : items) {
                addTab(new BottomNavigationTab(getContext()), item, deselectedTabWidth);
            }
        }
        return this;
    }

    /**
     * Requires build to have run, since it indexes into tabs. While nothing is selected, the old
     * id -1 maps to index 0, so the first tab is deselected before the target is selected.
     * Re-selecting the current id reapplies its selected look.
     */
    public BottomNavigationView selectTab(int id) {
        int oldSelectedId = this.selectedId;
        if (this.selectedId != id) {
            tabs.get(getTabIndex(this.selectedId)).deselect();
            tabs.get(getTabIndex(id)).select();
            this.selectedId = id;
        } else {

            tabs.get(getTabIndex(id)).select();
        }
        notifySelectionChanged(oldSelectedId, id);
        return this;
    }

    public BottomNavigationView setTabListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
        return this;
    }

    public BottomNavigationView addItem(BottomNavigationItem item) {
        items.add(item);
        tabIds.add(Integer.valueOf(item.getId()));
        return this;
    }

    public void onTabClick(View v) {
        selectTab(((BottomNavigationTab) v).getmId());
    }

    /**
     * An unknown id falls back to index 0, and when ids repeat only the first match is found.
     */
    public int getTabIndex(int tabId) {
        int index = tabIds.indexOf(tabId);
        return index == -1 ? 0 : index;
    }

    public int getLableColor() {
        return this.defaultColor;
    }

    public int getLableSelectColor() {
        return this.selectTextColor;
    }

    public float getLableTextSize() {
        return this.textSize;
    }

    /**
     * Targets the tab at index 2, the third one built, so the bar needs at least three tabs.
     */
    public void setMessageNem(String messageNem){

        tabs.get(2).setmessageNumber(messageNem);
    }

    public void setOnTabClickListener(View.OnClickListener listener){
        this.onTabClickListener = listener;

    }


}
