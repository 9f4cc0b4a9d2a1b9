/*
 * Shows a date-range filter dialog, plus extra fields chosen by an integer type, and passes the
 * entries to one of the ScreenCallback overloads when confirmed. Call setType and setCallback
 * before the first show, because onCreate runs on that first show and reads type to decide which
 * rows are visible. The agent and activity lists are fetched from RequestHelper on the first tap
 * of their selector, kept in fields, and offered through an OptionsPicker, optionally narrowed by
 * the search key. A picked agent's number is stored as the agent field's tag and sent on confirm.
 * Both date fields share one DatePickerDialog whose listener is replaced on each tap.
 */
package com.ixvaza.agent.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.agent.common.callback2.AgentInfoListCallback;
import com.ixvaza.agent.common.callback2.StringListCallback;
import com.ixvaza.agent.common.request.RequestHelper;
import com.ixvaza.agent.component.util.CollectionUtils;
import com.ixvaza.agent.uikit.utils.DensityUtils;
import com.ixvaza.agent.uikit.widget.DatePickerDialog;
import com.ixvaza.agent.uikit.widget.DateUtils;
import com.ixvaza.agent.uikit.widget.OptionsPicker;
import com.ixvaza.agent.uikit.widget.ToastUtils;
import com.ixvaza.agent.uikit.widget.bean.OptionBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreenDialog extends Dialog {

    /**
     * Every overload has an empty body, so a subclass overrides only the one that matches its
     * type. Type 2 and type 4 both use the three-argument form: type 2 passes the agent number and
     * type 4 passes the serial number text.
     */
    public static abstract class ScreenCallback {
        public void onConfirm(String startDate, String stopDate) {
        }

        public void onConfirm(String startDate, String stopDate, String agentNum) {
        }

        public void onConfirm(String startDate, String stopDate, String agentNum, String activityName) {
        }

        public void onConfirm(String startDate, String stopDate, String merchantNum, String activityName, String tradeStatus) {
        }
    }

    private Activity activity;

    private ScreenCallback callback;

    private TextView startTimeView;

    private TextView stopTimeView;

    private Button confirmButton;

    private ImageView resetButton;

    /**
     * 2 shows the agent row, 3 the agent and activity rows, 4 the serial row, and 5 the status
     * group and merchant row. Any other value, including the default 1, leaves only the dates and
     * uses the two-argument callback.
     */
    private int type = 1;

    private TextView cancelView;

    private RelativeLayout agentLayout;

    private RelativeLayout activityLayout;

    private RelativeLayout snLayout;

    private EditText agentEdit;

    private EditText activityEdit;

    private EditText merchantsEdit;

    private RelativeLayout merchantsLayout;

    private RelativeLayout agentSelectLayout;

    private RelativeLayout activitySelectLayout;

    private EditText snEdit;
    private RadioGroup statusGroup;
    private LinearLayout statusGroupLayout;
    private ImageView agentArrow;
    private ImageView activityArrow;

    /**
     * agentNames and agentNums are filled together from one fetch, so index i in each list refers
     * to the same agent. The selected agent's number is looked up by that shared index.
     */
    private ArrayList<String> agentNames = new ArrayList<>();
    private ArrayList<String> agentNums = new ArrayList<>();
    /**
     * Caches the fetched activity names; a new fetch happens only while this list is empty.
     */
    private ArrayList<String> activityNames = new ArrayList<>();

    /**
     * One picker serves both date fields; each tap sets its date and listener before showing it.
     */
    private DatePickerDialog timePicker;

    public ScreenDialog(@NonNull Activity context) {
        super(context, R.style.MyDialog);
        this.activity = context;
    }

    public ScreenDialog setType(int type) {
        this.type = type;
        return this;
    }

    public ScreenDialog setCallback(ScreenCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Builds a new formatter on each call. Its yyyy-MM-dd layout is the one confirm checks with
     * DateUtils.isAfter and the one parseDate splits on '-'.
     */
    public SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_screen);
        setCancelable(true);


        // initViews must run first, because initDates and initListeners use the views it looks up.
        initViews();
        initDates();
        initListeners();
    }

    private void initViews() {
        timePicker = new DatePickerDialog(activity);
        cancelView = findViewById(R.id.id_popupwindow_trade_query_cancel);
        startTimeView = findViewById(R.id.id_dialog_common_screen_start_time);
        stopTimeView = findViewById(R.id.id_dialog_common_screen_stop_time);
        resetButton = findViewById(R.id.id_dialog_common_screen_reset_button);
        confirmButton = findViewById(R.id.id_dialog_common_screen_confirm_button);
        agentLayout = findViewById(R.id.id_dialog_common_screen_agent_layout);
        activityLayout = findViewById(R.id.id_dialog_common_screen_activity_layout);
        snLayout = findViewById(R.id.id_dialog_common_screen_sn_layout);
        snEdit = (EditText) findViewById(R.id.id_dialog_common_screen_sn_edit);
        agentEdit = (EditText) findViewById(R.id.id_dialog_common_screen_agent_edit);
        activityEdit = (EditText) findViewById(R.id.id_dialog_common_screen_activity_edit);
        agentSelectLayout = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_agent_select);
        activitySelectLayout = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_activity_select);
        agentArrow = (ImageView) findViewById(R.id.id_dialog_common_screen_agent_arrow);
        activityArrow = (ImageView) findViewById(R.id.id_dialog_common_screen_activity_arrow);
        statusGroup = (RadioGroup) findViewById(R.id.id_dialog_common_radio_group);
        statusGroupLayout = (LinearLayout) findViewById(R.id.id_dialog_common_radio_group_ll);

        merchantsLayout = (RelativeLayout) findViewById(R.id.id_dialog_common_screen_merchants_layout);
        merchantsEdit = (EditText) findViewById(R.id.id_dialog_common_screen_merchants_edit);

        // This default selection is not matched in getStatusCode, so it yields an empty status.
        statusGroup.check(R.id.id_dialog_common_status_await_all);//不限制（默认）

        if (type == 2) {
            agentLayout.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            agentLayout.setVisibility(View.VISIBLE);
            activityLayout.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            snLayout.setVisibility(View.VISIBLE);
        }else if (type==5){
            statusGroupLayout.setVisibility(View.VISIBLE);
            merchantsLayout.setVisibility(View.VISIBLE);
        }
        // Only the centered types get 15dp side margins; show gives the other types a full-width
        // window at the bottom.
        if (type == 2 || type == 3) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.id_dialog_common_screen_view).getLayoutParams();
            layoutParams.leftMargin = DensityUtils.toPx(getContext(), 15.0F);
            layoutParams.rightMargin = DensityUtils.toPx(getContext(), 15.0F);
            findViewById(R.id.id_dialog_common_screen_view).setLayoutParams(layoutParams);
        }
    }

    private void initDates() {
        // A fresh dialog therefore filters on today for both bounds. Reset replaces both texts
        // with placeholders, which confirm turns into empty strings.
        startTimeView.setText(getDateFormat().format(new Date()));
        stopTimeView.setText(getDateFormat().format(new Date()));
    }

    /**
     * The filter is compiled as case-insensitive literal text and matched anywhere in each entry
     * with find. An empty filter keeps every entry.
     */
    private ArrayList<String> filterList(String filter, ArrayList<String> dataList) {
        ArrayList<String> filterList = new ArrayList<>();
        Pattern p = Pattern.compile(Pattern.quote(filter), Pattern.CASE_INSENSITIVE);
        // Keeps the order of the input list, so the picker shows matches in their fetched order.
        for (int i = 0; i < dataList.size(); i++) {
            Matcher m = p.matcher(dataList.get(i));
            if (m.find()) {
                filterList.add(dataList.get(i));
            }
        }
        return filterList;
    }

    private void initListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startDate = startTimeView.getText().toString();
                String stopDate = stopTimeView.getText().toString();
                // The placeholder texts written by reset become "", so the callback receives an
                // empty bound when the user cleared it.
                startDate = "开始时间".equals(startDate) ? "" : startDate;
                stopDate = "结束时间".equals(stopDate) ? "" : stopDate;

                // The order check runs only when both bounds are set. Returning here keeps the
                // dialog open, so the user can correct the range after the toast.
                if (!startDate.isEmpty() && !stopDate.isEmpty() && DateUtils.isAfter(startDate, stopDate, "yyyy-MM-dd")) {
                    ToastUtils.showLong(activity, "开始时间不能大于结束时间");
                    return;
                }

                String snNum = snEdit.getText().toString();
                // The agent number comes from the tag, not the visible text. The tag is null
                // before any pick and "" after reset, and both cases give "". Typing a name
                // without picking it leaves the earlier tag in place.
                String agentNum = agentEdit.getTag() == null ? "" : agentEdit.getTag().toString();
                String activityName = activityEdit.getText().toString();
                String merchantNum = merchantsEdit.getText().toString();
                // Computed for every type, though only the type 5 overload receives it.
                String tradeStatus =  getStatusCode(statusGroup);

                if (callback != null) {
                    if (type == 2) {
                        callback.onConfirm(startDate, stopDate, agentNum);
                    } else if (type == 3) {
                        callback.onConfirm(startDate, stopDate, agentNum, activityName);
                    } else if (type == 4) {
                        callback.onConfirm(startDate, stopDate, snNum);
                    } else if (type==5){
                        callback.onConfirm(startDate,stopDate,merchantNum,activityName,tradeStatus);
                    }

                    else {
                        callback.onConfirm(startDate, stopDate);
                    }
                }
                // The dialog closes after confirm even when no callback is set.
                dismiss();
            }
        });
        // Reset clears the inputs but leaves the dialog open and does not empty the cached agent
        // or activity lists.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimeView.setText("开始时间");
                stopTimeView.setText("结束时间");
                statusGroup.check(R.id.id_dialog_common_status_await_all);
                snEdit.setText("");
                agentEdit.setText("");
                agentEdit.setTag("");
                activityEdit.setText("");
                merchantsEdit.setText("");
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A placeholder start text opens the picker at today; otherwise the picker opens
                // at the date parsed from the field.
                timePicker.setDate("开始时间".equals(startTimeView.getText().toString()) ? parseDate(getDateFormat().format(new Date())) : parseDate(startTimeView.getText().toString()));
                // The listener is replaced on every tap, so the shared picker writes into
                // whichever field opened it last.
                timePicker.setListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date, View textView) {
                        startTimeView.setText(DateUtils.formatDate(date));
                    }
                });
                timePicker.show();
            }
        });

        stopTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fallback as the start field: the placeholder text maps to today's date.
                timePicker.setDate("结束时间".equals(stopTimeView.getText().toString()) ? parseDate(getDateFormat().format(new Date())) : parseDate(stopTimeView.getText().toString()));
                timePicker.setListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Date date, View targetView) {
                        stopTimeView.setText(DateUtils.formatDate(date));
                    }
                });

                timePicker.show();
            }
        });

        agentSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches, appends both parallel lists in one loop, then shows the
                // picker. If the fetch returns no agents, the list stays empty, showListPicker
                // does nothing, and the next tap fetches again.
                if (CollectionUtils.isEmpty(agentNames)) {
                    RequestHelper.fetchAgentList(activity, new AgentInfoListCallback() {
                        @Override
                        public void onResult(List<AgentInfo> agentInfoList) {
                            for (int i = 0; i < agentInfoList.size(); i++) {
                                agentNames.add(agentInfoList.get(i).getAgentName());
                                agentNums.add(agentInfoList.get(i).getAgentNum());
                            }
                            showListPicker(agentNames, agentSelectLayout, 0);
                        }
                    });
                } else {
                    showListPicker(agentNames, agentSelectLayout, 0);
                }
            }
        });

        activitySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same lazy fetch as the agents: names are appended only while the cache is empty,
                // and the picker opens from the result callback.
                if (CollectionUtils.isEmpty(activityNames)) {
                    RequestHelper.fetchActivityNames(activity, new StringListCallback() {
                        @Override
                        public void onResult(List<String> activityInfoList) {
                            activityNames.addAll(activityInfoList);
                            showListPicker(activityNames, activitySelectLayout, 1);
                        }
                    });
                } else {
                    showListPicker(activityNames, activitySelectLayout, 1);
                }
            }
        });

        agentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action filters, against the cached list. Before the first fetch
                // the filter finds nothing, so no picker appears. Returning true consumes every
                // editor action, including ones that are not search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = v.getText().toString();
                    ArrayList<String> filterList = filterList(input, agentNames);
                    showListPicker(filterList, agentSelectLayout, 0);
                }
                return true;
            }
        });

        activityEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Matches activity names in the same way as agents; its picker type of 1 routes
                // the choice into the activity field.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = v.getText().toString();
                    ArrayList<String> filterList = filterList(input, activityNames);
                    showListPicker(filterList, activitySelectLayout, 1);
                }
                return true;
            }
        });
    }


    //查询状态
    private String getStatusCode(RadioGroup statusGroup){

        // With no button checked this is -1, which falls through to the empty status like the
        // default option.
        int id = statusGroup.getCheckedRadioButtonId();

        if(id==R.id.id_dialog_common_status_await_apply_for){
            return "2";
        }else if(id==R.id.id_dialog_common_status_under_review){
            return "3";
        }else if(id==R.id.id_dialog_common_status_formal){
            return "0";
        }else if(id==R.id.id_dialog_common_status_Back){
            return "4";
        }else{
            return "";
        }

    }

    /**
     * pickerType 0 writes the choice to the agent field and its tag; any other value writes only
     * the activity text. A null or empty list shows nothing, and a filter with no matches ends
     * here too.
     */
    private void showListPicker(ArrayList<String> list, View targetView, final int pickerType) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The options list is final so the listener can compare the chosen name against it.
        final List<OptionBean> options = new ArrayList<OptionBean>();
        for (int i = 0; i < list.size(); i++) {
            options.add(new OptionBean(list.get(i)));
        }
        final OptionsPicker optionsPicker;
        optionsPicker = new OptionsPicker(activity, true).setOptions(options)
                .setListener(new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelected(String options1, String option2, String options3) {
                        if (pickerType == 0) {
                            // Finds the chosen name among the options and stores the agentNums
                            // entry at that name's index in agentNames as the tag.
                            for (int i = 0; i < options.size(); i++) {
                                if (options1.equals(options.get(i).getName())) {
                                    agentEdit.setTag(agentNums.get(agentNames.indexOf(options1)));
                                }
                            }
                            // The text shows the name, while the number used on confirm stays in
                            // the tag.
                            agentEdit.setText(options1);
                        } else {
                            activityEdit.setText(options1);
                        }
                    }
                });
        optionsPicker.show();
    }


    /**
     * Turns "y-m-d" text into a Calendar that starts from the current moment, so the time of day
     * is kept. Empty text, or any empty segment such as one left by a doubled dash, returns the
     * current date unchanged.
     */
    private Calendar parseDate(String dateTime) {
        Calendar date = Calendar.getInstance();
        if (TextUtils.isEmpty(dateTime)) {
            return date;
        }

        String[] dateInts = dateTime.split("-");
        int[] dateIntArray = new int[dateInts.length];

        for (int i = 0; i < dateInts.length; i++) {
            if (TextUtils.isEmpty(dateInts[i])) {
                return date;
            } else {
                dateIntArray[i] = Integer.parseInt(dateInts[i]);
            }
        }

        // Calendar months start at zero, so month text 1 becomes index 0 and 12 becomes 11.
        date.set(dateIntArray[0], dateIntArray[1] - 1, dateIntArray[2]);

        return date;
    }

    @Override
    public void show() {
        // The window attributes are applied after super.show, which on the first call also runs
        // onCreate. Types 2 and 3 sit centered; all others attach to the bottom. Clearing the
        // decor padding lets the MATCH_PARENT width reach both screen edges.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (type == 2 || type == 3) {
            attributes.gravity = Gravity.CENTER;
        } else {
            attributes.gravity = Gravity.BOTTOM;
        }
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }
}
