/*
 * Filter dialog for withdrawal records: it collects a start date, an end date and a review state,
 * and passes them as strings to FilterListener on confirm. When the dialog is built with state
 * "2", the state row is hidden, and reset and confirm take that into account. One DatePickerDialog
 * serves both date fields; each tap sets its starting date and listener again, so the chosen date
 * goes to the field that was tapped. onCreate creates the date picker and finds the views before
 * bindListeners uses them.
 */
package com.ixvaza.agent.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.uikit.widget.DateUtils;
import com.ixvaza.agent.uikit.widget.DatePickerDialog;
import com.ixvaza.agent.uikit.widget.OptionsPicker;
import com.ixvaza.agent.uikit.widget.bean.PickerOption;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WithdrawalManageDialog extends Dialog {

    private LinearLayout stateLayout;

    private TextView endView;

    private TextView startView;

    /**
     * Recomputed from the state label on every confirm.
     */
    private String stateValue = "";//状态值

    private DatePickerDialog datePicker;

    private FilterListener listener;

    /**
     * The value "2" hides the state row; any other value shows it with "全部" selected.
     */
    private String initialState = "";

    private Activity activity;

    private TextView stateView;

    private Button resetButton;

    private Button confirmButton;

    public WithdrawalManageDialog(@NonNull Activity activity,String state) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.initialState = state;
    }

    public WithdrawalManageDialog setListener(FilterListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_manage_dialog);
        setCancelable(true);

        datePicker = new DatePickerDialog(this.activity);

        findViews();

        initViews();

        bindListeners();
    }

    private void bindListeners() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset puts in placeholder labels, unlike initViews, which shows today's date;
                // confirm turns the placeholders into "".
                startView.setText("开始时间");
                endView.setText("结束时间");
                // When the state row is hidden, its text is blanked rather than set to "全部".
                stateView.setText("2".equals(initialState) ? "" : "全部");
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String stateName = stateView.getText().toString();

                // Maps the label to its code, e.g. "已驳回" gives "1". Any unlisted text, such as the
                // "" that reset sets when the initial state is "2", gives "3".
                if ("全部".equals(stateName)) {
                    stateValue = "";
                }else if ("待审核".equals(stateName)) {
                    stateValue = "2";
                }else if ("审核通过".equals(stateName)) {
                    stateValue = "0";
                }else if ("已驳回".equals(stateName)) {
                    stateValue = "1";
                }else {
                    stateValue = "3";
                }

                String start = startView.getText().toString();

                // A start date left as the placeholder is sent as an empty string.
                start = "开始时间".equals(startView.getText().toString()) ? "" : start;

                String end = endView.getText().toString();

                end = "结束时间".equals(endView.getText().toString()) ? "" : end;

                listener.onResult(start,end,stateValue);

                dismiss();
            }

        });

        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PickerOption> options = new ArrayList<PickerOption>();
                options.add(new PickerOption("全部"));
                options.add(new PickerOption("待审核"));
                options.add(new PickerOption("审核通过"));
                options.add(new PickerOption("已驳回"));

                new OptionsPicker(activity, true)
                        .setOptions(options)
                        .setListener(new OptionsPicker.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelected(String options1, String option2, String options3) {

                                stateView.setText(options1);

                            }
                        }).show();
            }
        });

        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a placeholder, today's date is formatted as yyyy-MM-dd and parsed back;
                // otherwise the shown text is parsed. Either way the picker opens on a Calendar
                // for that day.
                datePicker.setDate("开始时间".equals(startView.getText().toString()) ? parseDate(createDateFormat().format(new Date())) : parseDate(startView.getText().toString()));
                // The listener is set again on each tap because the picker is shared; the last
                // tapped field receives the date.
                datePicker.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date, View v) {
                        startView.setText(DateUtils.formatDate(date));
                    }
                });
                datePicker.show();
            }
        });

        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start field, but the date goes to endView.
                datePicker.setDate("结束时间".equals(endView.getText().toString()) ? parseDate(createDateFormat().format(new Date())) : parseDate(endView.getText().toString()));
                datePicker.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date, View v) {
                        endView.setText(DateUtils.formatDate(date));
                    }
                });
                datePicker.show();

            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Top gravity with full width and wrap-content height, so the dialog hangs from the top of
        // the screen.
        wl.gravity = Gravity.TOP;
        wl.width = -1;
        wl.height = -2;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);

    }

    /**
     * Abstract class with an empty default, so callers override only onResult.
     */
    public abstract static class FilterListener {
        public void onResult(String startDate, String endDate, String state) {}
    }

    /**
     * Returns a new formatter on each call; its yyyy-MM-dd layout matches the dash split in
     * parseDate.
     */
    public SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Splits year-month-day text on dashes and sets a Calendar to that day. Empty text, or any
     * empty part (as in a double dash), returns the current time unchanged. Only the date is set;
     * the time of day stays at the current time.
     */
    private Calendar parseDate(final String date) {
        Calendar result = Calendar.getInstance();
        if (TextUtils.isEmpty(date)) {
            return result;
        }

        String[] tmp = date.split("-");
        int[] target = new int[tmp.length];

        for (int i = 0; i < tmp.length; i++) {
            if (!TextUtils.isEmpty(tmp[i])) {
                target[i] = Integer.parseInt(tmp[i]);
            } else {
                return result;
            }
        }

        // The month is reduced by one because Calendar months start at zero; e.g. a middle part of
        // "03" gives month index 2.
        result.set(target[0], target[1] - 1, target[2]);

        return result;
    }

    private void findViews() {
        stateLayout = (LinearLayout) findViewById(R.id.id_withdrawal_manage_dialog_state_ll);
        stateView = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_state_tv);
        endView = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_end);
        startView = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_start);
        resetButton = (Button) findViewById(R.id.id_withdrawal_manage_dialog_reset_button);
        confirmButton = (Button) findViewById(R.id.id_withdrawal_manage_dialog_confirm_button);
    }

    private void initViews() {
        // Both fields start on today's date, not on the placeholders that reset uses.
        startView.setText(DateUtils.formatDate(new Date()));
        endView.setText(DateUtils.formatDate(new Date()));

        if ("2".equals(initialState)) {
            stateLayout.setVisibility(View.GONE);
        } else {
            stateView.setText("全部");
            stateLayout.setVisibility(View.VISIBLE);
        }
    }
}
