/*
 * Shows a modal confirm dialog whose title, text, button labels, button visibility and
 * cancelability are gathered through chained setters and applied to the inflated layout only when
 * the dialog is first created. A type chosen at construction picks one of three bodies: two
 * password fields, left-aligned message text, or centered message text. Button clicks go to an
 * optional DialogListener, and with no listener a button simply dismisses. In password mode the
 * right button first checks that the first field is non-empty and that both fields match; if not,
 * it shows a toast and keeps the dialog open.
 */
package com.ixvaza.agent.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.agent.uikit.R;

/**
 * 自定义全局Dialog
 */

public class ConfirmDialog extends Dialog {

    private Context context;
    /**
     * Holds this same instance, so the setters and callbacks hand out the dialog itself.
     */
    private ConfirmDialog self = null;
    private TextView titleView;
    private LinearLayout payPassLayout;
    private TextView contentView;
    private Button leftButton;
    private Button rightButton;
    private EditText payPassEdit, confirmPassEdit;

    private String title;
    private String content;
    private String leftText = "取消";
    private String rightText="确定";
    private boolean leftVisible = true;
    private boolean rightVisible = true;
    /**
     * Passed to setCancelable in onCreate, so it governs the back key only; touches outside never
     * cancel because of setCanceledOnTouchOutside(false).
     */
    private boolean cancelable = true;//default
    private int  type = 3;//1代表是支付密码输入状态 不能为空 2代表是立即升级内容输入状态 居左对齐 3代表是正常的居中

    /**
     * When null, each button just dismisses. When set, the listener owns dismissal, and the dialog
     * stays open until the listener calls dismiss.
     */
    private DialogListener listener = null;

    /**
     * The methods have empty bodies, so a subclass overrides only the callbacks it needs;
     * onPassConfirm receives the confirmed password as its single vararg.
     */
    public abstract static class DialogListener {
        public void onLeftClick(ConfirmDialog self){
        };
        public void onRightClick(ConfirmDialog self){
        };

        public void onPassConfirm(ConfirmDialog self, String... pass){

        };

    }

    /**
     * type selects the body used in updateViews: 1 for password entry, 2 for left-aligned text,
     * and any other value for centered text.
     */
    public ConfirmDialog(Context context, int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.self = this;
        this.type = type;
    }

    public ConfirmDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * These setters only store values. Dialog.onCreate runs once, on the first show, so calls made
     * after that do not change the visible views.
     */
    public ConfirmDialog setDialogTitle(String title) {
        this.title = title;
        return self;
    }

    public ConfirmDialog setContent(String content) {
        this.content = content;
        return self;
    }

    public ConfirmDialog setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
        return self;
    }

    public ConfirmDialog setLeftVisible(boolean visible) {
        this.leftVisible = visible;
        return self;
    }

    public ConfirmDialog setLeftText(String text) {
        this.leftText = text;
        return self;
    }

    public ConfirmDialog setRightText(String text) {
        this.rightText = text;
        return self;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overall_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        titleView = (TextView)findViewById(R.id.mTitle);
        contentView = (TextView)findViewById(R.id.mContent);
        leftButton = (Button)findViewById(R.id.leftButton);
        rightButton = (Button)findViewById(R.id.rightButton);
        updateViews();
        bindListeners();
    }


    /**
     * Must run after onCreate has looked up the views, since it writes into them directly. In
     * password mode the message view is hidden and the password layout shown, so the content
     * string is not used.
     */
    private void updateViews() {
        titleView.setText(title);
        if (type == 1) {
            payPassLayout = (LinearLayout)findViewById(R.id.setPayPass);
            payPassEdit = (EditText)findViewById(R.id.et_paypass);
            confirmPassEdit = (EditText)findViewById(R.id.et_two_paypass);

            contentView.setVisibility(View.GONE);
            payPassLayout.setVisibility(View.VISIBLE);

        } else {
            if (type == 2) {
                rightButton.setText("立即升级");
                contentView.setGravity(Gravity.LEFT);
            }
            contentView.setText(content);
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        // Hidden buttons use GONE, so they take no space in the button row.
        if (!leftVisible) leftButton.setVisibility(View.GONE);
        if (!rightVisible) rightButton.setVisibility(View.GONE);
    }


    private void bindListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick(self);
                } else {
                    dismiss();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: fields "1234" and "1243" differ, so the mismatch toast shows and
                // nothing else happens; "1234" in both fields reaches onPassConfirm with "1234".
                if (type == 1) {
                    String passOne = payPassEdit.getText().toString();
                    String passTwo = confirmPassEdit.getText().toString();
                    // Only the first field is checked for emptiness; an empty second field then
                    // fails the equality test below.
                    if (TextUtils.isEmpty(passOne)) {
                        ToastUtils.makeToast(context, R.string.text_please_input_pwd,Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!passOne.equals(passTwo)) {
                        ToastUtils.makeToast(context,R.string.text_verify_affirm_pwd,Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (listener != null) {
                        // passTwo equals passOne at this point, so the listener gets the single
                        // confirmed value.
                        listener.onPassConfirm(self, passTwo);
                    } else {
                        dismiss();
                    }

                } else {
                    if (listener != null) {
                        listener.onRightClick(self);
                    } else {
                        dismiss();
                    }
                }

            }
        });
    }


}
