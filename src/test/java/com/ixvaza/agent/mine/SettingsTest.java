package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.ui.MainActivity;
import com.ixvaza.agent.mine.ui.activity.LoginActivity;
import com.ixvaza.agent.mine.ui.activity.PayPasswordActivity;
import com.ixvaza.agent.mine.ui.activity.SettingActivity;
import com.ixvaza.agent.mine.ui.activity.SettingPayPasswordActivity;
import com.ixvaza.agent.mine.ui.activity.UpdatePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings hub, change of login password, log out, update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    @After
    public void resetBackend() {
        Harness.server().reset();
    }

    static Activity settings(String checkPass) {
        return Harness.start(SettingActivity.class, new Intent().putExtra("checkPass", checkPass));
    }

    static void fill(Activity screen, String old, String pwd, String again) {
        Harness.type(screen.findViewById(R.id.id_activity_update_pwd_old_pwd_lable), old);
        Harness.type(screen.findViewById(R.id.id_activity_update_pwd_edit_new_pwd), pwd);
        Harness.type(screen.findViewById(R.id.id_activity_update_pwd_edit_affirm_new_pwd), again);
        Harness.click(screen.findViewById(R.id.id_activity_update_pwd_save_button));
    }

    @Test
    public void changingTheLoginPasswordLeadsToLoginAgain() {
        Harness.click(settings("0").findViewById(R.id.id_activity_setting_modify_pass));
        Activity change = Harness.follow();
        assertEquals(UpdatePwdActivity.class, change.getClass());
        fill(change, "", "b1234567", "b1234567");
        assertEquals("请输入原密码", Harness.toast());
        fill(change, Harness.PASSWORD, "b1234567", "b7654321");
        assertEquals("两次密码不一致", Harness.toast());
        fill(change, "wrong-old", "b1234567", "b1234567");
        assertEquals("原密码错误", Harness.toast());
        fill(change, Harness.PASSWORD, "b1234567", "b1234567");
        assertEquals("修改成功", Harness.toast());
        Activity login = Harness.follow();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(MainActivity.class, Harness.loginOn(login, Harness.PHONE, "b1234567").getClass());
    }

    @Test
    public void logOutAndUpdateCheck() {
        Activity hub = settings("0");
        Harness.click(hub.findViewById(R.id.id_activity_setting_check_update));
        assertEquals("当前已是最新版本", Harness.toast());
        Harness.click(hub.findViewById(R.id.id_activity_setting_exit_login));
        assertEquals("退出成功", Harness.toast());
        assertEquals(LoginActivity.class, Harness.follow().getClass());
    }

    @Test
    public void payPasswordEntryDependsOnWhetherOneIsSet() {
        Activity unset = settings("0");
        Harness.click(unset.findViewById(R.id.id_activity_setting_pay_modify_pass));
        Intent set = Harness.nextStarted();
        assertEquals(PayPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertTrue(unset.isFinishing());
        Harness.click(settings("1").findViewById(R.id.id_activity_setting_pay_modify_pass));
        Activity choose = Harness.follow();
        assertEquals(SettingPayPasswordActivity.class, choose.getClass());
        String screen = Harness.screenText(choose);
        assertTrue(screen, screen.contains("修改支付密码") && screen.contains("找回支付密码"));
    }
}
