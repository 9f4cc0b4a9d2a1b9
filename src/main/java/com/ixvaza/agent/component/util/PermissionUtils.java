package com.ixvaza.agent.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.ixvaza.agent.component.ContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission, network and phone-call helpers.
 */
public class PermissionUtils {

    /**
     * True when at least one of the permissions is not granted (the permission screen is needed).
     */
    public static boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ContextHolder.getContext(), permission)
                    == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as lacksPermissions: true when a permission still has to be asked for.
     */
    public static boolean hasPermissions(String... permissions) {
        return lacksPermissions(permissions);
    }

    public static List<String> findDeniedPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (lacksPermissions(permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the screen can go on to load pages from the network.
     */
    public static boolean isPermissionGranted(Activity activity) {
        return isNetworkAvailable(activity);
    }

    public static boolean hasPermission(Activity activity) {
        return isNetworkAvailable(activity);
    }

    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * The "CHANNEL" meta-data of the application, or "" when it has none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
