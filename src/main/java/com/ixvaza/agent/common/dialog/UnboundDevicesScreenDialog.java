/*
 * Filter dialog for unbound devices: it collects device type, firm and model, source, activity
 * name and a number range, turns the shown labels into codes, and hands them to ConfirmListener
 * when confirm is tapped. The firm/model data comes from RequestHelper.fetchDeviceModels when the
 * dialog is created. It fills firms, pickerItems and modelNames, and the shared two-level
 * optionPicker reads from those lists. Activity names are fetched the first time the selector is
 * tapped and cached in activityNames, and the search key on the activity edit filters that cache.
 * initViews must run before loadFirms and bindListeners, because both use the views and the picker
 * it creates.
 */
package com.ixvaza.agent.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.common.bean.PosFirm;
import com.ixvaza.agent.common.bean.PosModel;
import com.ixvaza.agent.common.callback2.PosFirmListCallback;
import com.ixvaza.agent.common.callback2.StringListCallback;
import com.ixvaza.agent.common.request.RequestHelper;
import com.ixvaza.agent.component.util.CollectionUtils;
import com.ixvaza.agent.uikit.widget.OptionsPicker;
import com.ixvaza.agent.uikit.widget.bean.PickerOption;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnboundDevicesScreenDialog extends Dialog {

    private TextView cancelView;

    private Button confirmButton;

    private TextView firmView;

    private TextView modelView;

    private TextView typeView;

    private RelativeLayout typeLayout;

    private RelativeLayout sourceLayout;

    private Button resetButton;

    private TextView sourceView;

    private RelativeLayout modelLayout;

    private EditText startNumEdit;

    private EditText endNumEdit;

    private RelativeLayout activitySelectLayout;

    private EditText activityEdit;

    private ConfirmListener listener;

    /**
     * Raw firm/model data from the last load; findFirmCode and findModelId search it to turn shown
     * names back into codes.
     */
    private List<PosFirm> firms = new ArrayList<>();

    /**
     * First-level picker options, one per firm; while empty, the firm and model taps treat the
     * data as not yet loaded.
     */
    private List<PickerOption> pickerItems = new ArrayList<PickerOption>();

    /**
     * Kept parallel to pickerItems: index i holds the model names of firm i.
     */
    private List<List<String>> modelNames = new ArrayList<List<String>>();

    private Activity activity;

    private OptionsPicker optionPicker;

    /**
     * Cache of activity names; it is filled only by the fetch in the selector's click handler.
     */
    private ArrayList<String> activityNames = new ArrayList<String>();

    /**
     * The Activity is kept because every OptionsPicker and RequestHelper call here takes it.
     */
    public UnboundDevicesScreenDialog(@NonNull Activity context) {
        super(context, R.style.MyDialog);

        this.activity = context;

    }

    /**
     * Returns this so it can be chained after the constructor; with no listener set, confirm only
     * dismisses.
     */
    public UnboundDevicesScreenDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbound_devices_screen);
        setCancelable(true);

        initViews();

        // Prefetches firms without opening the picker, so the first firm or model tap can show it
        // at once.
        loadFirms(false);

        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String typeName = typeView.getText().toString();

                String firmName = firmView.getText().toString();

                String modelName = modelView.getText().toString();

                String sourceName = sourceView.getText().toString();

                String activityName = activityEdit.getText().toString();

                String startNum = startNumEdit.getText().toString();

                String endNum = endNumEdit.getText().toString();

                String type;

                String source;

                // Maps the source label to its code, e.g. "自备机" gives "1"; any other text,
                // including "全部" set by reset, gives "".
                if ("定制机".equals(sourceName)) {
                    source = "0";
                } else if ("自备机".equals(sourceName)) {
                    source = "1";
                } else {
                    source = "";
                }

                // Same scheme for type: "MPOS" gives "1", "大POS" gives "2", and anything else
                // gives "".
                if ("MPOS".equals(typeName)) {
                    type = "1";
                } else if ("大POS".equals(typeName)) {
                    type = "2";
                } else {
                    type = "";
                }

                if (listener != null) {
                    // Firm and model names are sent as codes found by searching firms, not as the
                    // shown text.
                    listener.onConfirm(type, findFirmCode(firmName), findModelId(modelName), source, activityName, startNum, endNum);
                }

                dismiss();

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeView.setText("全部");
                modelView.setText("全部");
                // Firm is cleared to "" rather than "全部"; findFirmCode then returns "" unless some
                // firm's name is itself empty.
                firmView.setText("");
                sourceView.setText("全部");
                startNumEdit.setText("");
                endNumEdit.setText("");
                activityEdit.setText("");

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        firmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the data is not loaded yet, this loads it with showAfter true, so the
                // picker opens once the result arrives.
                if (CollectionUtils.isEmpty(pickerItems)) {
                    loadFirms(true);
                } else {
                    optionPicker.show();
                }
            }
        });

        modelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtils.isEmpty(pickerItems)) {
                    loadFirms(true);
                } else {
                    optionPicker.show();
                }
            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh single-level picker is built on every tap; only typeView is written on
                // selection.
                List<PickerOption> options = new ArrayList<>();
                options.add(new PickerOption("MPOS"));
                options.add(new PickerOption("大POS"));

                new OptionsPicker(activity, true)
                        .setOptions(options)
                        .setListener(new OptionsPicker.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelected(String options1, String option2, String options3) {
                                typeView.setText(options1);
                            }
                        }).show();
            }
        });

        activityEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters; true is returned for every action, so the editor
                // event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWords;
                    keyWords = v.getText().toString();

                    // Filters the cached names; before the first fetch the cache is empty, so the
                    // filter yields nothing and no picker is shown.
                    ArrayList<String> filteredList = filterByPattern(keyWords, activityNames);

                    showActivityPicker(filteredList);

                }
                return true;
            }
        });

        sourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PickerOption> options = new ArrayList<>();
                options.add(new PickerOption("定制机"));
                options.add(new PickerOption("自备机"));

                new OptionsPicker(activity, true)
                        .setOptions(options)
                        .setListener(new OptionsPicker.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelected(String options1, String option2, String options3) {
                                sourceView.setText(options1);
                            }
                        }).show();
            }
        });

        // The shared picker writes both levels at once: the first-level pick goes to firm and the
        // second to model.
        optionPicker.setListener(new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelected(String options1, String option2, String options3) {
                firmView.setText(options1);
                modelView.setText(option2);
            }
        });

        activitySelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap the names are fetched, appended to the cache and then shown. If
                // the fetch returns an empty list, the next tap fetches again.
                if (CollectionUtils.isEmpty(activityNames)) {
                    //加载后弹窗
                    RequestHelper.fetchActivityNames(activity, new StringListCallback() {
                        @Override
                        public void onResult(List<String> data) {
                            activityNames.addAll(data);
                            showActivityPicker(activityNames);
                        }
                    });

                } else {
                    //直接弹窗
                    showActivityPicker(activityNames);
                }
            }
        });

    }

    private void initViews() {
        cancelView = (TextView) findViewById(R.id.id_popupwindow_unbound_devices_cancel);
        confirmButton = (Button) findViewById(R.id.id_dialog_unbound_devices_confirm_button);
        firmView = (TextView) findViewById(R.id.id_dialog_unbound_devices_firm);
        modelView = (TextView) findViewById(R.id.id_dialog_unbound_devices_model);
        typeView = (TextView) findViewById(R.id.id_dialog_unbound_devices_type);
        typeLayout = (RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_type_layout);
        sourceLayout = (RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_source_layout);
        resetButton = (Button) findViewById(R.id.id_dialog_unbound_devices_reset_button);
        sourceView = (TextView) findViewById(R.id.id_dialog_unbound_devices_source);
        modelLayout = (RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_model_rl);

        startNumEdit = (EditText) findViewById(R.id.id_dialog_unbound_devices_start_num);
        endNumEdit = (EditText) findViewById(R.id.id_dialog_unbound_devices_end_num);
        activitySelectLayout = (RelativeLayout) findViewById(R.id.id_dialog_unbound_activity_select);
        activityEdit = (EditText) findViewById(R.id.id_dialog_unbound_activity_edit);

        // Built once and reused by the firm and model taps; its options are set only by loadFirms.
        optionPicker = new OptionsPicker(activity, "类型选择");
    }

    public interface ConfirmListener {
        void onConfirm(String type, String firm, String prodModelId, String source, String activityName, String startNum, String endNum);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), once the dialog's window is
        // showing.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the dialog is full width, as tall as its
        // content, and centred.
        wl.width = -1;
        wl.height = -2;
        // Zeroing the decor view's padding lets the content reach the screen edges.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);

    }

    /**
     * Each result clears and rebuilds firms, pickerItems and modelNames, so loading again replaces
     * the data instead of adding to it. Example: two firms with 3 and 1 models give two
     * PickerOptions and modelNames holding a list of 3 names and a list of 1 name.
     */
    private void loadFirms(final boolean showAfter) {
        RequestHelper.fetchDeviceModels(activity, new PosFirmListCallback() {
            @Override
            public void onResult(List<PosFirm> data) {
                firms.clear();
                firms.addAll(data);
                pickerItems.clear();
                modelNames.clear();

                for (int i = 0; i < data.size(); i++) {
                    PickerOption firmA = new PickerOption();
                    firmA.setName(data.get(i).getManuName());

                    List<PickerOption.SubOption> modelBs = new ArrayList<PickerOption.SubOption>();

                    List<String> modelNameItems = new ArrayList<String>();

                    for (int j = 0; j < data.get(i).getList().size(); j++) {

                        // The SubOption and the modelNameItems entry use the same model name,
                        // which keeps both second-level sources in step.
                        modelBs.add(new PickerOption.SubOption(data.get(i).getList().get(j).getModel(), null));

                        modelNameItems.add(data.get(i).getList().get(j).getModel());

                    }

                    firmA.setDatas(modelBs);

                    pickerItems.add(firmA);

                    modelNames.add(modelNameItems);
                }

                // The picker is given both the nested options and the parallel name lists
                // together.
                optionPicker.setOptionsWithSecond(pickerItems, modelNames);

                if (showAfter) {
                    optionPicker.show();
                }

            }
        });
    }

    /**
     * Linear search by shown name; the first firm with that name wins. It returns "" when nothing
     * is loaded, for "全部", or when no name matches.
     */
    private String findFirmCode(String firmName) {
        if (CollectionUtils.isEmpty(firms) || "全部".equals(firmName)) {
            return "";
        }

        for (PosFirm item : firms) {
            if (firmName.equals(item.getManuName())) {
                return item.getManuNum();
            }
        }

        return "";
    }

    /**
     * Searches the models of every firm, not only the chosen one, so the first model with that
     * name wins, in firm order then model order. It returns "" on no data, "全部" or no match.
     */
    private String findModelId(String modelName) {
        if (CollectionUtils.isEmpty(firms) || "全部".equals(modelName)) {
            return "";
        }

        for (PosFirm firmItem : firms) {
            for (PosModel modelItem : firmItem.getList()) {

                if (modelName.equals(modelItem.getModel())) {
                    return modelItem.getId();
                }

            }
        }

        return "";
    }

    private void showActivityPicker(ArrayList<String> filteredList) {
        // A null or empty list shows nothing; otherwise each name becomes one single-level option.
        if (null != filteredList && filteredList.size() != 0) {
            List<PickerOption> activityOptions = new ArrayList<>();

            for (int i = 0; i < filteredList.size(); i++) {
                activityOptions.add(new PickerOption(filteredList.get(i)));
            }

            new OptionsPicker(activity, true)
                    .setOptions(activityOptions)
                    .setListener(new OptionsPicker.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelected(String options1, String option2, String options3) {
                            // The chosen name replaces whatever keyword was typed in the activity
                            // edit.
                            activityEdit.setText(options1);
                        }
                    }).show();
        }
    }

    /**
     * Returns a new list holding, in their original order, the entries that contain the keyword
     * anywhere. An empty keyword keeps every entry, because an empty pattern is always found.
     */
    private ArrayList<String> filterByPattern(String keyword, ArrayList<String> original) {
        ArrayList<String> result = new ArrayList<String>();

        // the keyword is matched literally, case-insensitive
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);

        for (int i = 0; i < original.size(); i++) {
            Matcher matcher = pattern.matcher(original.get(i));
            // find() tests for a substring rather than a whole match; e.g. keyword "a.b" keeps
            // "XA.BY" but drops "aXb", since the dot is quoted.
            if (matcher.find()) {
                result.add(original.get(i));
            }
        }

        return  result;
    }

}
