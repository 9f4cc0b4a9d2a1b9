package com.ixvaza.agent.component.util.share.app;

import android.content.pm.PackageManager;

import com.ixvaza.agent.component.ContextHolder;

/**
 * Whether an app is installed on the device.
 */
public class AppInstallChecker {

    public static boolean isInstalled(String packageName) {
        try {
            ContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
