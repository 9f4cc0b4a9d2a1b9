package com.ixvaza.agent.uikit.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvaza.agent.uikit.R;

/**
 * Dialog for typing a warning notice. Send hands the text to the listener and closes; cancel
 * closes and tells the listener to drop its loading state.
 */
public class NoticeDialog extends DialogFragment {

    public interface OnNoticeListener {
        void sendWarningNotice(String content);

        void dismissLoading();
    }

    private OnNoticeListener listener;

    public void setOnNoticeListener(OnNoticeListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        final EditText contentEdit = view.findViewById(R.id.id_dialog_notice_content);
        view.findViewById(R.id.id_dialog_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.dismissLoading();
                }
            }
        });
        view.findViewById(R.id.id_dialog_notice_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToastText(getContext(), "请输入通知内容", Toast.LENGTH_SHORT);
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.sendWarningNotice(content);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
