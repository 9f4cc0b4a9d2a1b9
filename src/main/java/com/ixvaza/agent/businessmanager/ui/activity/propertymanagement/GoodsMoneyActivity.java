/*
 * Collects one machine transfer: an agent chosen in LoanAgentListActivity, a machine count, an
 * optional money amount and a POS type picked from a bottom dialog. The launch extras withMoney,
 * applyType and surplusCount come from FinanceActivity and shape the form. When withMoney is 0,
 * the money field is locked with placeholder text. The POS type list arrives from
 * AgentRequest.getAgnetPosType through showPosTypes. The right button checks the fields in order
 * and sends a TransferRequest through AgentRequest.getTransFer. The left button clears the form.
 */
package com.ixvaza.agent.businessmanager.ui.activity.propertymanagement;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.adapter.PosTypeAdapter;
import com.ixvaza.agent.businessmanager.repository.bean.request.TransferRequest;
import com.ixvaza.agent.businessmanager.repository.bean.response.PosTypeListResult;
import com.ixvaza.agent.businessmanager.view.PosTypeView;
import com.ixvaza.agent.common.request.AgentRequest;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.component.util.CollectionUtils;

import java.util.List;

public class GoodsMoneyActivity extends BaseActivity implements View.OnClickListener, PosTypeView {
    private Intent launchIntent;
    private TextView agentNameView;
    private EditText numEdit;
    private EditText moneyEdit;
    private TextView posTypeView;
    private TextView moneyTitleView;
    private Button rightButton;
    private Button leftButton;

    private int withMoney;
    private int applyType;
    /**
     * Upper limit for the machine count, taken from the launching intent, with 0 when the extra is
     * absent.
     */
    private int surplusCount;

    private Dialog posTypeDialog;
    private View posTypeDialogView;
    private ListView posTypeList;
    private PosTypeAdapter posTypeAdapter;

    private List<PosTypeListResult.Data> posTypes;

    /**
     * Null until an agent is returned from LoanAgentListActivity, and the right button treats null
     * as no agent chosen.
     */
    private String agentNum;
    /**
     * Holds the code of the chosen POS type. It is null until a choice is made and becomes an
     * empty string after the left button clears the form.
     */
    private String posType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_money;
    }

    private void initPosTypeDialog() {
        posTypeDialogView = getLayoutInflater().inflate(R.layout.view_pos_type, null);
        posTypeList = (ListView) posTypeDialogView.findViewById(R.id.lv_pos_type);
        posTypeDialog = new Dialog(this);
        posTypeDialog.setContentView(posTypeDialogView);
        Window window = posTypeDialog.getWindow();
        if(window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void showPosTypes(final List<PosTypeListResult.Data> posTypes) {
        // Each call builds a new adapter. The item listener reads from the same list it was given,
        // so the position maps straight to an entry.
        this.posTypes = posTypes;
        posTypeAdapter = new PosTypeAdapter(this, posTypes);
        posTypeList.setAdapter(posTypeAdapter);
        posTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is shown to the user, while the type code is what is later placed in
                // the TransferRequest.
                posTypeView.setText(posTypes.get(position).getPosName());
                posType = posTypes.get(position).getPosType();
                posTypeDialog.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        launchIntent = getIntent();
        agentNameView = (TextView) findViewById(R.id.tv_agent);
        moneyTitleView = (TextView) findViewById(R.id.tv_money_txt);
        posTypeView = (TextView) findViewById(R.id.tv_pos_type);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        moneyEdit = (EditText) findViewById(R.id.et_money);
        numEdit = (EditText) findViewById(R.id.et_num);

        applyType = launchIntent.getIntExtra("applyType", 0);
        withMoney = launchIntent.getIntExtra("withMoney", 0);
        surplusCount = launchIntent.getIntExtra("surplusCount", 0);

        setTitleText(withMoney == 1 ? "带货款" : "不带货款");
        showBackButton(R.drawable.icon_nav_back);

        if(withMoney == 0) {
            // The placeholder keeps the field non-empty, so the empty-money check in onClick
            // passes when withMoney is 0. The field is also made unfocusable with a null key
            // listener, so it cannot be edited.
            moneyEdit.setText("无");
            moneyEdit.setTextColor(getResources().getColor(R.color.color_999999));
            moneyEdit.setFocusable(false);
            moneyEdit.setFocusableInTouchMode(false);
            moneyEdit.setKeyListener(null);
            moneyEdit.setClickable(false);

        }
        if(applyType == 1) {
            // applyType 1 relabels the money field as a deduction, and the request still carries
            // the value the same way.
            moneyTitleView.setText("抵扣货款");
        }
    }

    @Override
    public void initData() {
        findViewById(R.id.ll_choose_agent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsMoneyActivity.this, LoanAgentListActivity.class);
                // Request code 1 is matched in onActivityResult, which fills in the agent name and
                // number.
                GoodsMoneyActivity.this.startActivityForResult(intent, 1);
            }
        });
        // Limits the amount to two decimals and normalizes a leading point or zero.
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two digits after the point. For example, "12.345" has its point
                // at index 2, and 6-1-2=3 is more than 2, so the text becomes subSequence(0,5) =
                // "12.34" with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        moneyEdit.setText(s);
                        moneyEdit.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed string, so a lone "." becomes "0." and the
                // cursor goes after the point at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyEdit.setText(s);
                    moneyEdit.setSelection(2);
                }

                // A leading zero followed by anything but a point is reduced to "0". For example,
                // "05" becomes "0", while "0.5" is kept. setText here fires this watcher again,
                // but the new text passes every check unchanged, so the nesting stops.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyEdit.setText(s.subSequence(0, 1));
                        moneyEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        posTypeView.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // The dialog is built before the request, so posTypeList exists when showPosTypes attaches
        // its adapter.
        initPosTypeDialog();
        AgentRequest.getAgnetPosType(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of agentName is checked, and agentNum is read from the same result
        // alongside it.
        if(requestCode == 1 && resultCode == RESULT_OK && data != null) {
            if(data.getStringExtra("agentName") != null) {
                agentNameView.setText(data.getStringExtra("agentName"));
                agentNum = data.getStringExtra("agentNum");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pos_type:
                posTypeDialog.show();
                break;
            case R.id.btn_right:
                // Checks run in order: agent, count present, count within surplusCount, money, POS
                // type. The first failure shows a toast and stops the submit.
                if (agentNum == null) {
                    Toast.makeText(this, "请选择代理商", Toast.LENGTH_LONG).show();
                    return;
                }
                String num = numEdit.getText().toString();
                String money = moneyEdit.getText().toString();
                if (num == null || num.equals("")) {
                    Toast.makeText(this, "请填写台数", Toast.LENGTH_LONG).show();
                    numEdit.requestFocus();
                    return;
                }
                // With surplusCount 5, a count of 6 is rejected here, while 5 is accepted.
                if (Integer.valueOf(num) > surplusCount) {
                    Toast.makeText(this, "台数不能大于可划拨数量", Toast.LENGTH_LONG).show();
                    numEdit.requestFocus();
                    return;
                }
                if (money == null || money.equals("")) {
                    // When withMoney is 0 the field still holds its placeholder, so in practice
                    // the toast shows only when money is required.
                    if (withMoney == 1) {
                        Toast.makeText(this, "请填写货款", Toast.LENGTH_LONG).show();
                        moneyEdit.requestFocus();
                    }
                    return;
                }
                if (CollectionUtils.isEmpty((Object) posType)) {
                    Toast.makeText(this, "请选择终端类型", Toast.LENGTH_LONG).show();
                    return;
                }
                TransferRequest transfer = new TransferRequest();
                transfer.setApplyType(String.valueOf(applyType));
                transfer.setApplyNum(numEdit.getText().toString());
                // Without money the amount is sent as an empty string, so the placeholder text is
                // never submitted.
                transfer.setQmoney(withMoney == 0 ? "" : moneyEdit.getText().toString());
                transfer.setxAgentNum(agentNum);
                transfer.setPosType(posType);
                AgentRequest.getTransFer(this, transfer, null);
                break;
            case R.id.btn_left:
                agentNameView.setText("");
                agentNum = null;
                numEdit.setText("");
                // The locked money field is skipped, so its placeholder stays and later submits
                // still pass the money check.
                if(withMoney != 0) {
                    moneyEdit.setText("");
                }
                posType = "";
                posTypeView.setText("");
                break;
            default:
                break;
        }
    }
}
