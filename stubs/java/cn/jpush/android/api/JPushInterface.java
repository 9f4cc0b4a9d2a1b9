// Stand-in for the JPush Android SDK (cn.jpush.android, not served): there is no push service here,
// so the alias is kept on the device (shared preferences "cn.jpush.android", key "alias") and the
// callback answers from the main thread that it was taken.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        context.getApplicationContext().getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE)
                .edit().putString("alias", alias).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }
}
