// Stand-in for the JPush Android SDK (cn.jpush.android, not served): the push service the app's
// receiver starts. No push server is reached; started with a plain intent it announces the
// registration ("cn.jpush.android.intent.REGISTRATION"), and started with an intent whose action is one
// of JPush's ("cn.jpush.android.intent.*", e.g. NOTIFICATION_OPENED with the ALERT/EXTRA extras) it
// delivers that intent as a broadcast to this app's receivers.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    private static final String ACTION_PREFIX = "cn.jpush.android.intent.";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent broadcast;
        if (intent != null && intent.getAction() != null && intent.getAction().startsWith(ACTION_PREFIX)) {
            broadcast = new Intent(intent.getAction());
            if (intent.getExtras() != null) {
                broadcast.putExtras(intent.getExtras());
            }
        } else {
            broadcast = new Intent(ACTION_PREFIX + "REGISTRATION");
        }
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
