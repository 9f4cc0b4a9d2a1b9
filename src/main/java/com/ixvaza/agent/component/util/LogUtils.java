package com.ixvaza.agent.component.util;

import android.util.Log;

/**
 * Log output behind one switch: nothing is printed until getConfig().setPrintLog(true).
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    private static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    public static void d(String tag, String msg) {
        if (config.printLog) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (config.printLog) {
            Log.e(tag, msg);
        }
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static class Config {
        private boolean printLog;

        public void setPrintLog(boolean printLog) {
            this.printLog = printLog;
        }
    }
}
