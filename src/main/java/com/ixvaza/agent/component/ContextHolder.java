/*
 * Holds one process-wide application Context; init must run exactly once before any getContext
 * call, or either method throws IllegalStateException.
 */
package com.ixvaza.agent.component;

import android.content.Context;

public class ContextHolder {
    public static Context context;

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("forget init?");
        }
        return context;
    }

    public static void init(Context c) {
        if (context != null) {
            throw new IllegalStateException("set context duplicate");
        }
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // retained.
        context = c.getApplicationContext();
    }
}
