package com.ixvaza.agent.main;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.agent.R;

import org.robolectric.shadows.ShadowToast;

/** The latest toast's text, also for the app's own toasts (uikit ToastUtils: custom view, no Toast text). */
public final class Ui {
    private Ui() {
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(R.id.layout_toast_message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
