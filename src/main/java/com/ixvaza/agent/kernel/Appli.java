package com.ixvaza.agent.kernel;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.common.AppSettings;
import com.ixvaza.agent.component.common.NetConfig;
import com.ixvaza.agent.component.util.LogUtils;

/**
 * @summary 应用入口：初始化上下文、网络环境与日志开关
 */
public class Appli extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.init(this);
        // The stored environment takes effect on the next start, as the debug screen says.
        NetConfig.setEnvironment(AppSettings.getEnvironment());
        LogUtils.getConfig().setPrintLog(AppSettings.isLogOpen());
    }

    private static PackageInfo getPackageInfo() {
        try {
            return ContextHolder.getContext().getPackageManager()
                    .getPackageInfo(ContextHolder.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * 版本号，随请求参数上报
     */
    public static int getVersion() {
        return getVersionCode();
    }
}
