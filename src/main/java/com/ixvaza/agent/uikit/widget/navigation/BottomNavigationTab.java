/*
 * A single tab view inflated from its own layout, holding an icon image, a title and a message
 * badge. The bar sets its width, id, label, icons and colors, then toggles it with select and
 * deselect. Those calls swap the drawable shown as the image view's background and, when a color
 * was set, the title color. The selected flag mirrors whichever of the two ran last.
 */
package com.ixvaza.agent.uikit.widget.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.agent.uikit.R;

public class BottomNavigationTab extends RelativeLayout {

    ImageView iconView;
    protected Drawable icon;
    protected int labelColor;
    protected int labelSelectColor;
    protected float labelTextSize;
    protected Drawable selectIcon;
    protected String label;
    TextView titleView;
    TextView messageView;
    protected int tabWidth;
    protected int tabId;
    boolean selected = false;

    public BottomNavigationTab(Context context) {
        this(context, null);
    }

    public BottomNavigationTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Width starts as WRAP_CONTENT; setTabWidth later overwrites it and depends on these params
     * already existing.
     */
    void initViews() {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate(getContext(), R.layout.view_bottom_navigation_bar_tab_layout, this);
        iconView = findViewById(R.id.bottom_navigation_bar_tab_icon);
        titleView = findViewById(R.id.bottom_navigation_bar_tab_title);
        messageView = findViewById(R.id.bottom_navigation_bar_tab_message_number);
    }

    public void select() {
        this.selected = true;
        iconView.setBackgroundDrawable(selectIcon);
        // A zero color counts as unset, so the title keeps whatever color it already had.
        if (labelSelectColor != 0) titleView.setTextColor(labelSelectColor);
    }

    public void deselect() {
        this.selected = false;
        iconView.setBackgroundDrawable(icon);
        if (labelColor != 0) titleView.setTextColor(labelColor);
    }

    public int getLableColor() {
        return labelColor;
    }

    public int getmId() {
        return this.tabId;
    }

    /**
     * The normal icon is shown at once as the unselected look, while the select icon is only
     * stored until select() runs.
     */
    public void setIcon(Drawable icon) {
        this.icon = DrawableCompat.wrap(icon);
        iconView.setBackgroundDrawable(this.icon);
    }

    public void setLabel(String label) {
        this.label = label;
        titleView.setText(label);
    }

    public void setLableColor(int lableColor) {
        this.labelColor = lableColor;
    }

    public void setLableSelectColor(int lableSelectColor) {
        this.labelSelectColor = lableSelectColor;
    }

    public void setLableTextSize(float textSize) {
        this.labelTextSize = textSize;
        // The pixel unit matches the bar's attribute, which getDimension already converted, e.g.
        // the 17sp default becomes 51 px at a scaled density of 3.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setSelectIcon(Drawable selectIcon) {
        this.selectIcon = DrawableCompat.wrap(selectIcon);
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = tabWidth;
        setLayoutParams(lp);
    }

    public void setmId(int id) {
        this.tabId = id;
    }

    /**
     * The text "0" hides the badge, any other non-empty text shows the badge with that text, and
     * an empty string leaves the badge as it was.
     */
    public void setmessageNumber(String messageNumber) {
        if(!"".equals(messageNumber)){
            if(!"0".equals(messageNumber)){
                messageView.setVisibility(VISIBLE);
                messageView.setText(messageNumber);
            }else{
                messageView.setVisibility(GONE);
            }
        }

    }
}
