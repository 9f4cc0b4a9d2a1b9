/*
 * Radio button that draws its text in one color when checked and another otherwise. It can also
 * paint a corner icon at its bottom right onto a canvas the caller supplies.
 */
package com.ixvaza.agent.uikit.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.ixvaza.agent.uikit.R;

/**
 * 筛选按钮，选中时改变文字颜色
 */

public class TradeScreenRadioButtonView extends AppCompatRadioButton {
    public TradeScreenRadioButtonView(Context context) {
        super(context);
    }

    public TradeScreenRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeScreenRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Resources resources = getResources();
        // The color is picked after super.onDraw, so the text drawn in this pass keeps the earlier
        // color, and a changed color shows on a later draw.
        if (isChecked()) {
            setTextColor(resources.getColor(R.color.color_f14434));
        } else {
            setTextColor(resources.getColor(R.color.black_tex));
        }
    }

    /**
     * 在右下角设置角标
     */
    public void setLowerRightCorner(Canvas canvas) {

        if (canvas == null) return;

        // save and restore wrap the translation, so later drawing on the same canvas is not
        // shifted.
        canvas.save();
        Drawable drawable = getResources().getDrawable(R.drawable.icon_trade_query_screen_button_checked);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        int offsetX = drawable.getIntrinsicWidth();
        int offsetY = drawable.getIntrinsicHeight();
        // Example: a 100 by 40 view with a 20 by 20 icon translates by (80, 20), which puts the
        // icon flush with the bottom-right corner.
        canvas.translate(this.getWidth() - offsetX, this.getHeight() - offsetY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
