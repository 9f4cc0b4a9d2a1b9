package com.ixvaza.agent.uikit.widget.iosdoalog.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvaza.agent.uikit.R;
import com.ixvaza.agent.uikit.widget.iosdoalog.listener.OnItemClickListener;

/**
 * Bottom action sheet: an optional title, one row per item and a cancel row. An item click goes
 * to the listener (which closes the sheet itself); cancel closes it.
 */
public class ActionSheetDialog extends Dialog {

    private final TextView titleView;
    private final ListView listView;
    private OnItemClickListener onItemClickListener;

    /**
     * animateView is the view the sheet would animate with; it is not used.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action_sheet);
        titleView = findViewById(R.id.id_dialog_action_sheet_title);
        listView = findViewById(R.id.id_dialog_action_sheet_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        findViewById(R.id.id_dialog_action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ActionSheetDialog title(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /** Title size in sp. */
    public ActionSheetDialog titleTextSize(float textSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        listView.setLayoutAnimation(animation);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Full width at the bottom of the screen.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
