/*
 * Static, mutable app-wide values: a storage path under external storage, a flags number, and app
 * identity and location fields that other code reads and assigns directly.
 */
package com.ixvaza.agent.component.common;

import android.os.Environment;

public class AppConfig {
    public static String storageDir = Environment.getExternalStorageDirectory() + "/agent/";
    /**
     * Copied once at class load, so later changes to storageDir never reach STORAGE_DIR.
     */
    public static final String STORAGE_DIR = storageDir;
    public static int flags = 0x101;

    public static class AppInfo {
        public static String packageName = "com.ixvaza.agent";
        public static String appKey = "";
        public static String appSecret = "";
        public static String appChannel = "";
        public static String appVersion = "";
        public static String longitude;
        public static String latitude;
        public static String unknownLocationText = "未获取到位置";
    }
}
