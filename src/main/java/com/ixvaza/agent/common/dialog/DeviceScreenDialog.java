/*
 * Shows a device-list filter dialog and turns what the user picks into request codes, which it
 * passes to an OnConfirmListener. The filters are three status RadioGroups, an agent chosen from a
 * popup, a firm and model chosen from a two-level picker, and a machine type. onCreate has to bind
 * the views and build typePicker before it starts the firm/model fetch and wires the listeners,
 * because both of those use typePicker. The firm list arrives asynchronously; loadFirms fills
 * firms, optionList and modelNames, which feed the picker and the name-to-code lookups used on
 * confirm. The agent list is fetched on the first tap and cached in two lists kept in the same
 * order.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.agent.common.bean.PosFirm;
import com.ixvaza.agent.common.bean.PosModel;
import com.ixvaza.agent.common.callback2.AgentInfoListCallback;
import com.ixvaza.agent.common.callback2.PosFirmListCallback;
import com.ixvaza.agent.common.request.RequestHelper;
import com.ixvaza.agent.component.util.CollectionUtils;
import com.ixvaza.agent.kernel.data.storage.SettingStorage;
import com.ixvaza.agent.uikit.widget.OptionsPicker;
import com.ixvaza.agent.uikit.widget.SmallSimplePopWindow;
import com.ixvaza.agent.uikit.widget.bean.PickerOption;

import java.util.ArrayList;
import java.util.List;

public class DeviceScreenDialog extends Dialog {
    private TextView cancelView;//取消
    private RadioGroup activationGroup;//激活状态
    private RadioGroup bindGroup;//绑定状态
    private RadioGroup standardGroup;//标准状态
    private Button confirmButton;//确定按钮
    private Button resetButton;//重置按钮
    private TextView firmView;//厂商
    private TextView modelView;//设备所属机型
    private TextView modelTypeView;//机具型号
    private OptionsPicker typePicker;//厂商机型弹框选择
    private RelativeLayout screenAgentLayout;//所属代理商选择框
    private TextView screenAgentView;//所属代理商名称
    private ImageView screenAgentArrow;//代理商选择箭头
    /**
     * Raw firm and model data from the server, kept so getFirmCode and getModelId can turn the
     * names shown in the views back into codes and ids.
     */
    private List<PosFirm> firms = new ArrayList<>();//厂商列表以及机型列表
    /**
     * One picker entry per firm; the firm and model views test whether it is empty to decide
     * between fetching again and opening the picker.
     */
    private List<PickerOption> optionList = new ArrayList<>();//子设备列表集合
    /**
     * Model names for each firm, in the same order as optionList, used as the picker's second
     * level.
     */
    private List<List<String>> modelNames = new ArrayList<>();//机具c列表集合

    private OnConfirmListener confirmListener; // onConfirm listener
    private Activity activity;
    /**
     * agentNames and agentNums are filled from the same AgentInfo list in one loop, so index i in
     * each refers to the same agent; the popup's selected index is used to look up both.
     */
    private ArrayList<String> agentNames = new ArrayList<>();
    private ArrayList<String> agentNums = new ArrayList<>();


    /**
     * Views are not inflated here; they exist only after onCreate has run, so no view field may be
     * touched before the dialog is first created.
     */
    public DeviceScreenDialog(@NonNull Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_devices_screen);
        this.setCancelable(true);
        // 获取到View并且初始化相关属性
        initViews();
        // false fetches the firm list ahead of time without opening the picker; this call must
        // follow initViews because the callback uses typePicker.
        loadFirms(false);
        // Wired after initViews because every listener set here dereferences a view field or
        // typePicker.
        setListeners();
    }

    /**
     * 初始化所有参数
     */
    private void initViews() {
        cancelView = (TextView) findViewById(R.id.id_popupwindow_me_devices_cancel);
        activationGroup = (RadioGroup) findViewById(R.id.id_dialog_me_devices_activation_radio_group);
        bindGroup = (RadioGroup) findViewById(R.id.id_dialog_me_devices_bind_radio_group);
        confirmButton = (Button) findViewById(R.id.id_dialog_me_devices_confirm_button);
        firmView = (TextView) findViewById(R.id.id_dialog_me_devices_firm);
        modelView = (TextView) findViewById(R.id.id_dialog_me_devices_model);
        screenAgentView = (TextView) findViewById(R.id.id_dialog_me_devices_screen_agent);
        screenAgentLayout = (RelativeLayout) findViewById(R.id.id_dialog_me_devices_screen_agent_layout);
        screenAgentArrow = (ImageView) findViewById(R.id.id_dialog_me_devices_screen_agent_arrow);
        modelTypeView = (TextView) findViewById(R.id.id_dialog_me_devices_model_machine_type);
        resetButton = (Button) findViewById(R.id.id_dialog_me_devices_reset_button);
        standardGroup = (RadioGroup) findViewById(R.id.id_dialog_me_devices_standard_radio_group);

        //初始化RadioGroup
        activationGroup.check(R.id.id_dialog_me_devices_activation_status_all);
        bindGroup.check(R.id.id_dialog_me_devices_bind_status_all);
        standardGroup.check(R.id.id_dialog_me_devices_standard_status_all);

        //初始化厂商选择框
        typePicker = new OptionsPicker(activity, "类型选择");
    }

    /**
     * 获取RadioGroup选中项对应的绑定状态参数
     */
    private String getBindStatusParam(RadioGroup mRadioGroup) {
        // Maps the checked button to a code: already bound gives "1", not bound gives "0", and
        // "all", an unknown id or nothing checked (-1) gives "".
        int checkId = mRadioGroup.getCheckedRadioButtonId();
        if (checkId == R.id.id_dialog_me_devices_bind_status_all) {
            return "";
        } else if (checkId == R.id.id_dialog_me_devices_bind_status_already_bind) {
            return "1";
        } else if (checkId == R.id.id_dialog_me_devices_bind_status_not_bind) {
            return "0";
        }
        return "";
    }

    /**
     * Not activated maps to "2" rather than "0", unlike the bind mapping; activated gives "1", and
     * "all" or anything else gives "".
     */
    private String getActivationStatusParam(RadioGroup mRadioGroup) {
        int checkId = mRadioGroup.getCheckedRadioButtonId();
        if (checkId == R.id.id_dialog_me_devices_activation_status_all) {
            return "";
        } else if (checkId == R.id.id_dialog_me_devices_activation_status_already_activation) {
            return "1";
        } else if (checkId == R.id.id_dialog_me_devices_activation_status_not_activation) {
            return "2";
        }
        return "";
    }

    /**
     * The codes here run the other way from the other groups: already standard gives "0" and not
     * standard gives "1"; "all" or anything else gives "".
     */
    private String getStandardStatusParam(RadioGroup mRadioGroup) {
        int checkId = mRadioGroup.getCheckedRadioButtonId();
        if (checkId == R.id.id_dialog_me_devices_standard_status_all) {
            return "";
        } else if (checkId == R.id.id_dialog_me_devices_standard_status_already_standard) {
            return "0";
        } else if (checkId == R.id.id_dialog_me_devices_standard_status_not_standard) {
            return "1";
        }
        return "";
    }


    private void setListeners() {

        //确定按钮监听
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1、获取绑定状态参数
                String bindParam = getBindStatusParam(bindGroup);
                //2、获取激活标准状态参数
                String activationParam = getActivationStatusParam(activationGroup);
                //3、获取标准参数
                String standardParam = getStandardStatusParam(standardGroup);
                //4、获取所属代理商参数
                String screenAgentParam = screenAgentView.getTag().toString();
                //5、获取厂商参数
                String firmParam = firmView.getText().toString();
                //6、获取机型参数
                String modelParam = modelView.getText().toString();
                //7、获取机具型号参数
                String modelTypeLocal = modelTypeView.getText().toString();
                // Maps the label to a type code: "全部" or any unknown text gives "", MPOS gives
                // "1", and both the large-POS and e-signature-POS labels give "2", since the
                // picker offers only one of the two depending on the stored POS type.
                String modelTypeParam = "";
                if ("全部".equals(modelTypeLocal)) {
                    modelTypeParam = "";
                } else if ("MPOS".equals(modelTypeLocal)) {
                    modelTypeParam = "1";
                } else if ("大POS".equals(modelTypeLocal) || "电签POS".equals(modelTypeLocal)) {
                    modelTypeParam = "2";
                }
                //根据厂商和机型去对应type和id并设置搜索参数（厂商id，机型id，机型类型）
                if (confirmListener != null) {
                    confirmListener.onConfirm(
                            bindParam,
                            activationParam,
                            standardParam,
                            screenAgentParam,
                            getFirmCode(firmParam),
                            getModelId(modelParam),
                            modelTypeParam
                    );
                }
                DeviceScreenDialog.this.dismiss();
            }
        });

        //重置按钮监听
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //重置所有文本和按钮
                activationGroup.check(R.id.id_dialog_me_devices_activation_status_all);
                bindGroup.check(R.id.id_dialog_me_devices_bind_status_all);
                standardGroup.check(R.id.id_dialog_me_devices_standard_status_all);

                // An empty tag makes confirm send "" for the agent, matching the "全部" text shown.
                screenAgentView.setTag("");
                screenAgentView.setText("全部");

                firmView.setTag("");
                firmView.setText("全部");

                modelView.setTag("");
                modelView.setText("全部");

                // modelTypeView carries no tag; confirm reads only its text, so resetting the text
                // is enough.
                modelTypeView.setText("全部");

            }
        });

        //取消按钮监听
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //机型选择框监听
        modelTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are rebuilt on each tap: a stored POS type of "1" adds the
                // e-signature label, any other value adds the large-POS label. "全部" is not
                // offered, so only reset brings it back.
                List<PickerOption> list = new ArrayList<>();
                list.add(new PickerOption("MPOS"));
                if ("1".equals(SettingStorage.preferences.getPosType())) {
                    list.add(new PickerOption("电签POS"));
                } else {
                    list.add(new PickerOption("大POS"));
                }
                // A separate picker is created for each tap instead of typePicker, so this
                // selection changes only modelTypeView and leaves the firm/model listener alone.
                OptionsPicker optionsPicker = new OptionsPicker(activity, true);
                optionsPicker.setOptions(list)
                        .setListener(new OptionsPicker.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelected(String value, String id, String desc) {
                                modelTypeView.setText(value);
                            }
                        })
                        .show();
            }
        });

        //厂商选择框监听
        firmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展开厂商PopWindow
                //如果该页面拿不到厂商列表数据
                if (CollectionUtils.isEmpty(optionList)) {
                    //重写请求厂商机型信息
                    loadFirms(true);
                } else {
                    //如果能拿到厂商数据就直接显示
                    typePicker.show();
                }
            }
        });

        //设备机型选择框监听
        modelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展开厂商PopWindow
                //如果该页面拿不到厂商列表数据

                if (CollectionUtils.isEmpty(optionList)) {
                    //重写请求厂商机型信息
                    loadFirms(true);
                } else {
                    //如果能拿到厂商数据就直接显示
                    typePicker.show();
                }
            }
        });

        //厂商-机型-设备类型选择弹窗监听
        typePicker.setListener(new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelected(String value1, String value2, String value3) {
                firmView.setText(value1);
                modelView.setText(value2);
            }
        });

        //所属代理商选择框
        screenAgentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches and caches the agents; if the result is empty,
                // showAgentPopup returns early and the next tap fetches again.
                if (CollectionUtils.isEmpty(agentNames)) {
                    RequestHelper.fetchAgentList(activity, new AgentInfoListCallback() {

                        @Override
                        public void onResult(List<AgentInfo> list) {
                            // Both lists are cleared together so their indexes stay aligned with
                            // the new result.
                            agentNames.clear();
                            agentNums.clear();
                            for (int i = 0; i < list.size(); i++) {
                                agentNames.add(list.get(i).getAgentName());
                                agentNums.add(list.get(i).getAgentNum());
                            }
                            showAgentPopup(agentNames, screenAgentLayout);
                        }
                    });
                } else {
                    showAgentPopup(agentNames, screenAgentLayout);
                }

            }
        });

    }

    /**
     * 根据机型名称获取机型id
     */
    private String getModelId(String modelNames) {
        // Searches every firm's models in list order and returns the id of the first model whose
        // name matches, even if it belongs to a firm other than the one shown. For example, if
        // firms A and B both list "X", A's "X" id is returned. No data, "全部" or no match all give
        // "".
        String ModelId = "";
        if (CollectionUtils.isEmpty(firms)) {
            return "";
        }
        if ("全部".equals(modelNames)) {
            return "";
        }
        for (PosFirm entity : firms) {
            List<PosModel> list = entity.getList();
            for (PosModel model : list) {
                String modelName = model.getModel();
                if (modelNames.equals(modelName)) {
                    ModelId = model.getId();
                    return ModelId;
                }
            }
        }
        return ModelId;
    }

    /**
     * 根据厂商名称获取厂商编号
     */
    private String getFirmCode(String firmNames) {
        // Returns the manuNum of the first firm whose manuName equals the text; no data, "全部" or
        // no match give "".
        String firmCode = "";
        if (CollectionUtils.isEmpty(firms)) {
            return "";
        }
        if ("全部".equals(firmNames)) {
            return "";
        }
        for (PosFirm firm : firms) {
            String firmName = firm.getManuName();
            if (firmNames.equals(firmName)) {
                firmCode = firm.getManuNum();
                return firmCode;
            }
        }
        return firmCode;
    }

    /**
     * visible is true when the user tapped before the data was ready, so the picker opens as soon
     * as the data arrives; false only fills the options.
     */
    private void loadFirms(final boolean visible) {
        RequestHelper.fetchDeviceModels(activity, new PosFirmListCallback() {
            @Override
            public void onResult(List<PosFirm> firmList) {
                // All three lists are cleared so a refetch replaces the data instead of adding to
                // it, which keeps the name lookups in line with what the picker shows.
                firms.clear();
                optionList.clear();
                modelNames.clear();
                firms.addAll(firmList);
                for (int i = 0; i < firmList.size(); i++) {
                    PickerOption option = new PickerOption();
                    option.setName(firmList.get(i).getManuName());
                    List<PickerOption.SubOption> subOptionList = new ArrayList<>();
                    List<String> modelList = new ArrayList<>();

                    // optionList and modelNames get one entry per firm, in the same order, holding
                    // the same model names. This keeps the picker's two levels aligned by index.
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
                if (visible) {
                    typePicker.show();
                }

            }
        });
    }


    /**
     * Both callers pass agentNames as items, so the guard on agentNames also covers items; an
     * empty list shows nothing and leaves the arrow unrotated.
     */
    private void showAgentPopup(final ArrayList<String> items, View attachView) {
        if (agentNames == null || agentNames.size() == 0) {
            return;
        }

        // The arrow turns by 200 degrees on open and by -200 in the dismiss listener, so each
        // open/close cycle leaves it at its starting angle.
        screenAgentArrow.animate().rotationBy(200).start();
        SmallSimplePopWindow agentPopWindow = new SmallSimplePopWindow(getContext());
        agentPopWindow.setItems(items);
        agentPopWindow.showAtGravity(attachView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, true);
        agentPopWindow.setListener(new SmallSimplePopWindow.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // The selected index reads the number from agentNums and the text from items; this
                // relies on both lists being filled in the same order.
                screenAgentView.setTag(agentNums.get(index));
                screenAgentView.setText(items.get(index));
            }
        });
        agentPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                screenAgentArrow.animate().rotationBy(-200).start();
            }
        });
    }

    @Override
    public void show() {
        // After the base show, the window is widened to full width and the decor padding set to
        // zero, so the dialog spans the screen edge to edge and is centred vertically.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * 设置确定按钮的回调
     */
    public DeviceScreenDialog setOnConfirmListener(OnConfirmListener listener) { // set listener
        // Returns this so it can be chained after the constructor.
        this.confirmListener = listener;
        return this;
    }

    public interface OnConfirmListener { // listener interface
        /**
         * 确定之后回调的方法
         */
        void onConfirm(String bindParam, String activationParam, String standardParam, String screenAgentParam, String firmParam, String modelParam, String modelTypeParam);
    }

}
