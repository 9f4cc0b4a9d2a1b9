/*
 * Shows a transfer-details filter dialog in which the user picks a terminal (bind) state and an
 * activation state from small pickers, then confirms. Confirm reads the two labels, maps them to
 * codes, calls the OnConfirmListener and dismisses. Both state rows share showOptionPicker, and
 * pickerTarget, set just before the picker opens, decides which TextView the selection is written
 * to. onCreate also fetches the firm and model list into a two-level typePicker, whose selection
 * stores the model name in selectedVendor.
 */
package com.ixvaza.agent.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.common.bean.PosFirm;
import com.ixvaza.agent.common.callback2.PosFirmListCallback;
import com.ixvaza.agent.common.request.RequestHelper;
import com.ixvaza.agent.uikit.widget.OptionsPicker;
import com.ixvaza.agent.uikit.widget.bean.PickerOption;

import java.util.ArrayList;
import java.util.List;

public class TransferDetailsDialog extends Dialog {
    private RelativeLayout vendorLayout;
    private RelativeLayout terminalStateLayout;
    private TextView terminalStateView;
    private RelativeLayout activationLayout;
    private TextView activationView;
    private Button resetButton;
    private Button confirmButton;

    private OptionsPicker typePicker;//厂商机型弹框选择
    private List<PosFirm> firms = new ArrayList<>();//厂商列表以及机型列表
    private List<PickerOption> optionList = new ArrayList<>();//子设备列表集合
    private List<List<String>> modelNames = new ArrayList<>();//机具c列表集合
    /**
     * A reusable buffer that each state row clears and refills before opening the picker.
     */
    private ArrayList<String> pickerOptions = new ArrayList<>();
    private ArrayList<String> activationOptions = new ArrayList<>();
    /**
     * It stays 0 until a row is tapped; while it is 0, a picker selection updates neither view.
     */
    private int pickerTarget = 0;//2为终端状态 3为激活状态
    private String selectedVendor;

    private Activity activity;

    private OnConfirmListener confirmListener; // onConfirm listener

    /**
     * Views are bound only in onCreate, so no view field may be used before the dialog is first
     * created.
     */
    public TransferDetailsDialog(@NonNull Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transfers_details);
        this.setCancelable(true);
        // bindViews has to come first: it creates typePicker, which both the loadFirms callback
        // and setListeners use.
        bindViews();//绑定view
        loadFirms();//加载厂商
        setListeners();//设置监听
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public TransferDetailsDialog setOnConfirmListener(OnConfirmListener listener) { // set listener
        this.confirmListener = listener;
        return this;
    }

    /**
     * Each value is "" for "all"; terminalState is "1" for bound and "0" for not bound, and
     * activation is "1" for activated and "2" for not activated.
     */
    public interface OnConfirmListener { // listener interface
        /**
         * 确定之后回调的方法
         */
        void onConfirm(String terminalState, String activation);
    }

    /**
     * 加载厂商信息
     */
    private void loadFirms() {
        // The callback builds one picker entry per firm, with that firm's model names as the
        // second level, and sets both levels on typePicker once the loop has finished.
        RequestHelper.fetchDeviceModels(activity, new PosFirmListCallback() {
            @Override
            public void onResult(List<PosFirm> firmList) {
                firms.clear();
                firms.addAll(firmList);
                for (int i = 0; i < firmList.size(); i++) {
                    PickerOption option = new PickerOption();
                    option.setName(firmList.get(i).getManuName());
                    List<PickerOption.SubOption> subOptionList = new ArrayList<>();
                    List<String> modelList = new ArrayList<>();

                    for (int j = 0; j < firmList.get(i).getList().size(); j++) {
                        subOptionList.add(new PickerOption.SubOption(firmList.get(i).getList().get(j).getModel(), null));
                        modelList.add((firmList.get(i).getList().get(j).getModel()));
                    }
                    option.setDatas(subOptionList);
                    optionList.add(option);
                    modelNames.add(modelList);
                }
                //将拼装好的model厂商以及机型名称装置选择框
                typePicker.setOptionsWithSecond(optionList, modelNames);
            }
        });
    }

    /**
     * 设置选择类型
     */
    private void showOptionPicker(ArrayList<String> items) {
        // A null or empty list returns without showing anything.
        if (items == null || items.size() == 0) {
            return;
        }
        // This local list is separate from the optionList field; the picker built here holds only
        // the plain labels passed in.
        List<PickerOption> optionList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            optionList.add(new PickerOption(items.get(i)));
        }
        // A fresh picker for each call, so its callback depends only on pickerTarget at the moment
        // of selection.
        OptionsPicker optionsPicker = new OptionsPicker(activity, true);
        optionsPicker.setOptions(optionList)
                .setListener(new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelected(String value1, String value2, String value3) {
                        if (pickerTarget == 2) {
                            terminalStateView.setText(value1);
                        } else if (pickerTarget == 3) {
                            activationView.setText(value1);
                        }
                    }
                })
                .show();
    }

    private void bindViews() {
        vendorLayout = (RelativeLayout) findViewById(R.id.dialog_transfers_details_vendor_layout);
        terminalStateLayout = (RelativeLayout) findViewById(R.id.dialog_transfers_details_terminal_state_rl);
        terminalStateView = (TextView) findViewById(R.id.dialog_transfers_details_terminal_state_tv);
        activationLayout = (RelativeLayout) findViewById(R.id.dialog_transfers_details_activation_rl);
        activationView = (TextView) findViewById(R.id.dialog_transfers_details_activation_tv);
        resetButton = (Button) findViewById(R.id.id_dialog_transfers_details_reset_button);
        confirmButton = (Button) findViewById(R.id.id_dialog_transfers_details_confirm_button);
        //初始化厂商选择框
        typePicker = new OptionsPicker(activity, "选择");
    }

    /**
     * 设置监听
     */
    private void setListeners() {

        //厂商机型选择弹窗监听
        typePicker.setListener(new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelected(String value1, String value2, String value3) {
                // value2 is the model name picked from the second level.
                selectedVendor = value2;
            }
        });
        //终端状态布局监听
        terminalStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is set before the picker opens because the shared selection callback
                // reads it.
                pickerTarget = 2;
                // Clearing first stops labels from piling up across repeated taps.
                pickerOptions.clear();
                pickerOptions.add("绑定");
                pickerOptions.add("未绑定");
                showOptionPicker(pickerOptions);
            }
        });
        //激活状态布局监听
        activationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerTarget = 3;
                pickerOptions.clear();
                pickerOptions.add("激活");
                pickerOptions.add("未激活");
                showOptionPicker(pickerOptions);
            }
        });

        //重置按钮监听
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the labels are reset; confirm turns "全部" into "".
                terminalStateView.setText("全部");
                activationView.setText("全部");
            }
        });
        //确定按钮监听
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the shown label to a code; for example 未绑定 gives "0", and "全部" or any
                // unmatched text gives "".
                String terminalState = "";
                if ("全部".equals(terminalStateView.getText().toString())) {
                    terminalState = "";
                } else if ("绑定".equals(terminalStateView.getText().toString())) {
                    terminalState = "1";
                } else if ("未绑定".equals(terminalStateView.getText().toString())) {
                    terminalState = "0";
                }

                // Not activated gives "2" rather than "0", so the activation and terminal-state
                // codes do not mirror each other.
                String activation = "";
                if ("全部".equals(activationView.getText().toString())) {
                    activation = "";
                } else if ("激活".equals(activationView.getText().toString())) {
                    activation = "1";
                } else if ("未激活".equals(activationView.getText().toString())) {
                    activation = "2";
                }
                confirmListener.onConfirm(terminalState, activation);
                // Dismissed after the listener call, so the listener still sees the dialog's
                // state.
                TransferDetailsDialog.this.dismiss();
            }
        });
    }
}
