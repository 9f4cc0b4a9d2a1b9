// Stand-in for MobSDK (com.mob, not served): the application context the share code works with. No
// init call is made by the app, so it is taken from the running process.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
