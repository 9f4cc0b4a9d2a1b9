// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the options picker
// (`com.bigkoo.pickerview.view.a` in uikit.widget.OptionsPicker). One to three linked columns of
// options (the second depends on the pick in the first, the third on the first two) under a bar with
// 取消, the title and 确定; tapping an option picks it, 确定 reports the picked indexes to the select
// listener. Lives in a dialog (k()) or over the activity's content. Members as its caller uses them:
// a(...) sets the options, d() shows, k() the dialog, j() the picker's layout inside it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.d.e;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class a {

    private final Context context;
    private final e listener;
    private final int textSize;
    private final Dialog dialog;
    /** Holds the picker: the dialog's content, or the overlay put over the activity's content. */
    private final FrameLayout root;
    private final LinearLayout panel;
    private final ScrollView[] columns = new ScrollView[3];
    private final LinearLayout[] columnItems = new LinearLayout[3];
    private final int[] picked = new int[3];

    private List<?> first = Collections.emptyList();
    private List<? extends List<?>> second;
    private List<? extends List<? extends List<?>>> third;

    public a(Context context, e listener, String title, boolean isDialog, int titleColor, int buttonColor, int textSize) {
        this.context = context;
        this.listener = listener;
        this.textSize = textSize;

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barText("取消", buttonColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = barText(title == null ? "" : title, titleColor);
        TextView confirm = barText("确定", buttonColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (a.this.listener != null) {
                    a.this.listener.a(picked[0], picked[1], picked[2], v);
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columnsRow = new LinearLayout(context);
        columnsRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            columns[i] = new ScrollView(context);
            columnItems[i] = new LinearLayout(context);
            columnItems[i].setOrientation(LinearLayout.VERTICAL);
            columns[i].addView(columnItems[i], new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            columnsRow.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        panel.addView(columnsRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        root = new FrameLayout(context);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            dialog = null;
            root.setBackgroundColor(Color.parseColor("#66000000"));
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        render();
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Sets the options: the first column, and per first option the second (or null), and per first and second option the third (or null). */
    public void a(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        first = options1 == null ? Collections.emptyList() : options1;
        second = options2;
        third = options3;
        picked[0] = 0;
        picked[1] = 0;
        picked[2] = 0;
        render();
    }

    /** Shows the picker. */
    public void d() {
        if (dialog != null) {
            dialog.show();
        } else if (context instanceof Activity && root.getParent() == null) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The dialog the picker lives in; null when it is shown over the activity's content. */
    public Dialog k() {
        return dialog;
    }

    /** The picker's own layout (bar and columns) inside the dialog or overlay. */
    public ViewGroup j() {
        return panel;
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    private void render() {
        int count = second == null ? 1 : third == null ? 2 : 3;
        List<?> secondItems = second == null ? null : at(second, picked[0]);
        List<?> thirdItems = third == null ? null : at(at(third, picked[0]), picked[1]);
        fill(0, first);
        fill(1, secondItems);
        fill(2, thirdItems);
        for (int i = 0; i < 3; i++) {
            columns[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    /** The list at index, or an empty list when there is none. */
    private static List<?> at(List<?> lists, int index) {
        if (lists == null || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return (List<?>) lists.get(index);
    }

    private void fill(final int column, List<?> items) {
        LinearLayout list = columnItems[column];
        list.removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(label(items.get(i)));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(4), dp(10), dp(4), dp(10));
            boolean isPicked = i == picked[column];
            item.setTextColor(isPicked ? Color.BLACK : Color.GRAY);
            item.setTypeface(null, isPicked ? Typeface.BOLD : Typeface.NORMAL);
            item.setBackgroundColor(isPicked ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picked[column] = index;
                    for (int later = column + 1; later < 3; later++) {
                        picked[later] = 0;
                    }
                    render();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The text an option shows: its getPickerViewText() when it has one (as the caller's items do), else its string form. */
    private static String label(Object item) {
        if (item == null || item instanceof CharSequence) {
            return String.valueOf(item);
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
