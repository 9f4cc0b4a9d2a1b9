package com.ixvaza.agent.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvaza.agent.uikit.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and/or time with one wheel per field: year, month, day, hour, minute, second.
 * type says which of the six wheels show (default: year, month, day); labels are written after
 * them. Confirm reports the picked moment.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View view);
    }

    private static final boolean[] DEFAULT_TYPE = {true, true, true, false, false, false};
    private static final String[] DEFAULT_LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();
    private OnDateSelectedListener listener;

    public DatePickerDialog(Context context) {
        this(context, DEFAULT_TYPE, DEFAULT_LABELS);
    }

    public DatePickerDialog(Context context, boolean[] type, String[] labels) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        LinearLayout columns = findViewById(R.id.id_dialog_date_picker_columns);
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers[i] = picker;
            if (i < type.length && type[i]) {
                columns.addView(picker);
                TextView label = new TextView(context);
                label.setText(labels != null && i < labels.length ? labels[i] : "");
                columns.addView(label);
            }
        }
        pickers[0].setMinValue(1900);
        pickers[0].setMaxValue(2100);
        pickers[1].setMinValue(1);
        pickers[1].setMaxValue(12);
        pickers[2].setMinValue(1);
        pickers[3].setMinValue(0);
        pickers[3].setMaxValue(23);
        pickers[4].setMinValue(0);
        pickers[4].setMaxValue(59);
        pickers[5].setMinValue(0);
        pickers[5].setMaxValue(59);
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        pickers[0].setOnValueChangedListener(monthChange);
        pickers[1].setOnValueChangedListener(monthChange);
        showCalendar();

        findViewById(R.id.id_dialog_date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.id_dialog_date_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = (Calendar) calendar.clone();
                picked.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                        pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
                calendar.setTime(picked.getTime());
                dismiss();
                if (listener != null) {
                    listener.onDateSelected(picked.getTime(), v);
                }
            }
        });
    }

    /** Presets the wheels to this moment. */
    public void setDate(Calendar date) {
        calendar.setTime(date.getTime());
        showCalendar();
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        setListener(listener);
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

    private void showCalendar() {
        for (int i = 0; i < pickers.length; i++) {
            if (i == 2) {
                updateDayRange();
            }
            int value = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            pickers[i].setValue(value);
        }
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
