package com.ixvaza.agent.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.ui.activity.DebugSettingsActivity;
import com.ixvaza.agent.main.ui.activity.MessagesActivity;
import com.ixvaza.agent.main.ui.activity.PermissionsActivity;
import com.ixvaza.agent.main.ui.activity.SplashActivity;
import com.ixvaza.agent.main.ui.activity.UrlActivity;
import com.ixvaza.agent.mine.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Permission screen, H5 page, message center, debug settings. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void resetBackend() {
        Harness.server().reset();
    }

    @Test
    public void messageCenterListsMessagesAndNoticesAndOpensOne() {
        Harness.login();
        Activity center = Harness.start(MessagesActivity.class, null);
        String screen = Harness.screenText(center);
        assertTrue(screen, screen.contains("系统维护通知") && screen.contains("分润到账提醒"));
        Harness.clickText(center, "公告");
        assertTrue(Harness.screenText(center).contains("费率调整公告"));
        Harness.clickText(center, "费率调整公告");
        String details = Harness.screenText(Harness.follow());
        assertTrue(details, details.contains("自下月起电签POS费率模板新增档位。"));
    }

    @Test
    public void h5PageLoadsItsUrlUnderItsTitle() {
        String url = Harness.server().url() + "h5/agreement";
        Activity page = Harness.start(UrlActivity.class, new Intent().putExtra("url", url).putExtra("titleName", "提现协议"));
        assertEquals("提现协议", page.getTitle().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        Harness.start(UrlActivity.class, new Intent().putExtra("titleName", "空"));
        assertEquals("加载失败", Harness.toast());
    }

    @Test
    public void debugSettingsSwitchEnvironmentAndLog() {
        Activity debug = Harness.start(DebugSettingsActivity.class, null);
        Harness.clickText(debug, "沙盒环境");
        assertTrue(Harness.screenText(debug).contains("沙盒环境 "));
        Harness.clickText(debug, "开启打印Log");
        assertTrue(Harness.screenText(debug).contains("是否开启打印Log：已开启"));
        Harness.clickText(debug, "正式环境");
        assertTrue(Harness.screenText(debug).contains("正式环境 "));
    }

    @Test
    public void grantedPermissionsCloseThePermissionScreenWithOk() {
        String[] wanted = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(wanted);
        Activity screen = Harness.start(PermissionsActivity.class, new Intent().putExtra(PermissionsActivity.EXTRA_PERMISSION, wanted));
        assertTrue(screen.isFinishing());
        assertEquals(0, shadowOf(screen).getResultCode());
    }

    @Test
    public void refusingPermissionsAndQuittingClosesTheSplash() {
        Activity login = Harness.start(LoginActivity.class, null);
        Harness.clickText(login, "同意"); // policy accepted: the splash now asks for the missing permissions
        Harness.nextStarted();
        Activity splash = Harness.start(SplashActivity.class, null);
        Intent request = Harness.nextStarted();
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());
        Activity screen = Harness.start(PermissionsActivity.class, request);
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(0, asked, denied);
        assertTrue(Harness.screenText(screen).contains("存储读写权限；"));
        Harness.clickText(screen, "退出");
        assertEquals(1, shadowOf(screen).getResultCode());
        shadowOf(splash).receiveResult(request, 1, null);
        assertTrue(splash.isFinishing());
    }
}
