package com.ixvaza.agent.uikit.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * One plain progress dialog per activity, shown while a request runs.
 */
public class LoadingDialog {

    private static final WeakHashMap<Activity, WeakReference<ProgressDialog>> DIALOGS = new WeakHashMap<>();

    /**
     * Shows the activity's loading dialog; a second call while it shows changes nothing.
     */
    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WeakReference<ProgressDialog> ref = DIALOGS.get(activity);
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            DIALOGS.put(activity, new WeakReference<>(dialog));
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Closes the activity's loading dialog if it shows.
     */
    public static void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<ProgressDialog> ref = DIALOGS.remove(activity);
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void hide(Activity activity) {
        dismiss(activity);
    }
}
