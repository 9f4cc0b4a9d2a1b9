package com.ixvaza.agent.uikit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaza.agent.uikit.utils.DensityUtils;

/**
 * Digit pad: the keys given to setKeyboardKeys in rows of three. A tap reports the key's
 * position in that array and its text.
 */
public class KeyboardView extends LinearLayout {

    /**
     * Implementers override either onClickKey or onClickKeyboard; the view calls onClickKey.
     */
    public interface OnClickKeyboardListener {
        default void onClickKey(int position, String content) {
            onClickKeyboard(position, content);
        }

        default void onClickKeyboard(int position, String content) {
        }
    }

    private static final int COLUMNS = 3;

    private OnClickKeyboardListener listener;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 54)));
            }
            final int position = i;
            final String key = keys[i];
            TextView keyView = new TextView(getContext());
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            keyView.setTextColor(Color.BLACK);
            keyView.setBackgroundColor(Color.WHITE);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickKey(position, key);
                    }
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(keyView, params);
        }
    }
}
