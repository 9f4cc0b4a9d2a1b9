/*
 * Manages the logged-in session: saveUser writes a user and its key fields to SettingStorage,
 * clearStorage wipes the stored session, and logout closes every tracked activity and ends the
 * process.
 */
package com.ixvaza.agent.kernel.session;

import android.app.ActivityManager;
import android.content.Context;

import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.util.ActivityStack;
import com.ixvaza.agent.kernel.data.storage.SettingStorage;
import com.ixvaza.agent.kernel.data.storage.bean.User;

/**
 * @summary 会话管理
 */
public class SessionManager {

    private static SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Besides the whole user, stores the token, adminId as uid, adminRealname as user name and
     * adminName as phone; any exception is printed and swallowed, so saves that already ran stay
     * in place.
     */
    public void saveUser(User user) {
        try {
            SettingStorage.preferences.saveUser(user);
            SettingStorage.preferences.saveToken(user.getToken());
            SettingStorage.preferences.saveUid(user.getAdminId());
            SettingStorage.preferences.saveUserName(user.getAdminRealname());
            SettingStorage.preferences.saveUserPhone(user.getAdminName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 退出登录
     */
    public void logout() {
        try {
            Context context = ContextHolder.getContext().getApplicationContext();
            ActivityStack.getInstance().finishAll();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(context.getPackageName());
            // System.exit ends the process, so nothing after it runs; logout leaves stored session
            // data in place, and clearStorage is the separate step that removes it.
            System.exit(0);
        } catch (Exception ignore) {
        }
    }

    public void clearStorage() {
        SettingStorage.preferences.clearSession();
    }

}
