/*
 * Asks for the runtime permissions named in the launching intent's EXTRA_PERMISSION array and
 * finishes once they are held. On success it starts location tracking and returns result 0. If the
 * user quits from the help dialog or presses back twice, it returns result 1. onResume drives the
 * flow, and a denial reported to onRequestPermissionsResult opens a help dialog that lists the
 * denied storage and location permissions. The permissionGranted and dialogShowing flags make
 * onResume skip its check after a denial and while that dialog is up. Leaving through Settings
 * clears dialogShowing, so the check runs again on return.
 */
package com.ixvaza.agent.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.AppConfig;
import com.ixvaza.agent.component.util.LocationHelper;
import com.ixvaza.agent.component.util.PermissionUtils;

/**
 * 运行时权限处理Activity
 *
 */
public class PermissionsActivity extends AppCompatActivity {

    /**
     * Intent key for the string array of permissions to ask for, prefixed with the app's package
     * name.
     */
    public static final String EXTRA_PERMISSION =
            AppConfig.AppInfo.packageName + ".permission.extra_permission";

    /**
     * Built on the first denial and reused afterwards; each showing sets a fresh message.
     */
    private AlertDialog.Builder helpDialogBuilder;

    private boolean dialogShowing;

    /**
     * Is false only from a denial until the next onResume, which sets it back to true and returns
     * without asking again.
     */
    private boolean permissionGranted;

    /**
     * Counts back presses inside the current one-second window; exitRunnable resets it.
     */
    private int backPressCount = 0;

    private Handler handler;

    private void showHelpDialog() {
        // The dialog cannot be cancelled, and the key listener consumes the back key, so it closes
        // only through the Quit or Settings button.
        helpDialogBuilder = new AlertDialog.Builder(this)
                .setTitle(R.string.permission_help)
                .setNegativeButton(R.string.permission_quit, (dialog, which) -> onQuitClick(dialog, which))
                .setPositiveButton(R.string.permission_setting, (dialog, which) -> onSettingsClick(dialog, which))
                .setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event))
                .setCancelable(false);
    }

    // 使状态栏透明
    private void setTransparentStatusBar(Activity activity) {
        // Below API 19 nothing changes. From 21 on, content is laid out under a transparent status
        // bar. On 19 and 20 the translucent status flag is used instead.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // setStatusBarColor only takes effect while this flag is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 让ContentView内容延伸到status bar下方
                decorView.setSystemUiVisibility(option);
                // 透明状态栏
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing keeps the window's existing flags.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void onSettingsClick(DialogInterface dialog, int which) {
        // Cleared before leaving so that the onResume on return checks the permissions again.
        dialogShowing = false;
        dialog.dismiss();
        openAppSettings();
    }

    private void exitWithResult() {
        // Location starts only on this success path, and result 0 tells the caller that every
        // permission is held.
        LocationHelper.Companion.obtain(getApplicationContext()).startLocation();
        int resultCode = 0;
        setResult(resultCode);
        finish();
    }

    private void requestPermissions(String... permissions) {
        // Request code 0 is the only code onRequestPermissionsResult accepts as a success.
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private String[] getRequestedPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSION);
    }

    /**
     * An empty array counts as not granted.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        // An empty result array counts as a denial, so the help dialog is shown.
        if (grantResults.length == 0) {
            return false;
        }
        for (int permission : grantResults) {
            if (permission == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void onQuitClick(DialogInterface dialog, int which) {
        // Result 1 tells the caller the user gave up.
        int resultCode = 1;
        setResult(resultCode);
        dialogShowing = false;
        finish();
    }

    /**
     * 双击返回退出
     */
    private Runnable exitRunnable;

    @Override
    public void onBackPressed() {
        // Example: the first press makes the count 1 and schedules a reset in 1000 ms. A second
        // press before then makes it 2 and finishes with result 1.
        backPressCount++;
        if (backPressCount >= 2) {
            int resultCode = 1;
            setResult(resultCode);
            dialogShowing = false;
            if (exitRunnable != null) {
                // Removes the pending reset so it cannot run after finish.
                handler.removeCallbacks(exitRunnable);
            }
            finish();
        } else {
            if (exitRunnable == null) {
                exitRunnable = new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                };
            }
            // The same runnable is reused, so repeated single presses only add more delayed resets
            // to zero.
            handler.postDelayed(exitRunnable, 1000);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash layout is reused as the backdrop behind the system prompt and the help
        // dialog.
        setContentView(R.layout.activity_splash);
        setTransparentStatusBar(this);
        handler = new Handler();
        // Starting as true lets the first onResume run the permission check.
        permissionGranted = true;
    }

    private void openAppSettings() {
        final String packageUrproing = "package:";
        // Opens this app's system details page, where the user can grant permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse(packageUrproing + getPackageName()));
        startActivity(intent);
    }

    private void showPermissionHelp() {
        String help = "";
        // Only storage, coarse and fine location add text. If only other permissions are denied,
        // help stays empty and the dialog shows the format string with nothing inserted.
        for (String value : PermissionUtils.findDeniedPermissions(getRequestedPermissions())) {
            if (TextUtils.equals(value, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                help += getString(R.string.permission_sdcard_str);
            } else if (TextUtils.equals(value, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                help += getString(R.string.permission_soarse_location_str);
            } else if (TextUtils.equals(value, Manifest.permission.ACCESS_FINE_LOCATION)) {
                help += getString(R.string.permission_fine_location_str);
            }
        }
        if (helpDialogBuilder == null) {
            showHelpDialog();
        }
        helpDialogBuilder.setMessage(getString(R.string.permission_help_text, help));
        // show() creates and shows a new dialog from the builder each time.
        helpDialogBuilder.show();
        dialogShowing = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A result for any other request code also falls into the denial branch.
        if (requestCode == 0 && allGranted(grantResults)) {
            permissionGranted = true;
            exitWithResult();
        } else {
            permissionGranted = false;
            showPermissionHelp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a denial this call only resets permissionGranted, so the help dialog is not
        // covered by a new system prompt.
        if (!permissionGranted || dialogShowing) {
            permissionGranted = true;
            return;
        }

        String[] permissions = getRequestedPermissions();
        // If any permission is missing, the whole array is requested again, including those
        // already held.
        if (PermissionUtils.lacksPermissions(permissions)) {
            requestPermissions(permissions);
        } else {
            exitWithResult();
        }
    }
}
