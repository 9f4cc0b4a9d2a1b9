package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.SplashTest;
import com.ixvaza.agent.main.ui.MainActivity;
import com.ixvaza.agent.main.ui.activity.PermissionsActivity;
import com.ixvaza.agent.mine.ui.activity.FindIdForgetPwdActivity;
import com.ixvaza.agent.mine.ui.activity.ForgetPwdActivity;
import com.ixvaza.agent.mine.ui.activity.LoginActivity;
import com.ixvaza.agent.mine.ui.activity.MyBalanceActivity;
import com.ixvaza.agent.mine.ui.activity.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.ixvaza.agent.Harness.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Policy consent (declining logs out and exits the process, so it is not run here), log in, expired session,
 *  register by SMS code, forgotten password by SMS or by ID and card. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void resetBackend() {
        Harness.server().reset();
    }

    static Activity loginScreen() {
        Activity login = Harness.start(LoginActivity.class, null);
        Harness.clickText(login, "同意");
        // consenting goes on to the permission screen (storage not granted yet)
        assertEquals(PermissionsActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
        return login;
    }

    /** Follows the screen the given one asked for with startActivityForResult and hands its result back. */
    static Activity child(Activity parent, int button, Class<? extends Activity> type) {
        Harness.click(parent.findViewById(button));
        Intent request = Harness.nextStarted();
        assertEquals(type.getName(), request.getComponent().getClassName());
        return Harness.start(type, request);
    }

    static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadow.getResultCode(), shadow.getResultIntent());
    }


    @Test
    public void loginChecksFieldsAndRefusesAWrongPassword() {
        Activity login = loginScreen();
        Harness.click(login.findViewById(R.id.id_activity_login_button));
        assertEquals("请输入手机号", Harness.toast());
        Harness.type(login.findViewById(R.id.id_activity_login_edit_phone), PHONE);
        Harness.click(login.findViewById(R.id.id_activity_login_button));
        assertEquals("请输入密码", Harness.toast());
        assertNull(Harness.loginOn(login, PHONE, "wrong-pass"));
        assertEquals("用户名或密码错误", Harness.toast());
    }

    @Test
    public void loginOpensMainAndAnExpiredSessionLeadsBackToLogin() {
        assertEquals(MainActivity.class, Harness.login().getClass());
        Harness.server().expireTokens();
        Harness.start(MyBalanceActivity.class, null);
        assertEquals(LoginActivity.class, Harness.follow().getClass());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        Activity login = loginScreen();
        // back from the permission screen, the login screen keeps the basics links; the agreement opens from them
        shadowOf(login).receiveResult(new Intent(login, PermissionsActivity.class), Activity.RESULT_OK, null);
        Harness.awaitIdle();
        Activity register = child(login, R.id.id_activity_login_register, RegisterActivity.class);
        Harness.click(register.findViewById(R.id.id_activity_protocol));
        assertTrue(Harness.nextStarted().getStringExtra("url").endsWith("/h5/userAgreement"));
        String phone = "13912345678";
        Harness.type(register.findViewById(R.id.id_activity_register_edit_phone), phone);
        Harness.click(register.findViewById(R.id.id_activity_register_btn_send_verify_code));
        assertEquals("验证码发送成功", Harness.toast());
        Harness.type(register.findViewById(R.id.id_activity_register_edit_code), Harness.server().lastSmsCode(phone));
        Harness.type(register.findViewById(R.id.id_activity_register_edit_password), "short");
        Harness.click(register.findViewById(R.id.id_activity_register_button));
        assertEquals("密码长度不能少于8位", Harness.toast());
        Harness.type(register.findViewById(R.id.id_activity_register_edit_password), "a1234567");
        SplashTest.pause();
        Harness.click(register.findViewById(R.id.id_activity_register_button));
        assertEquals("注册成功", Harness.toast());
        returnResult(login, register);
        assertEquals(phone, Harness.text(login, R.id.id_activity_login_edit_phone));
        assertEquals("a1234567", Harness.text(login, R.id.id_activity_login_edit_password));
        assertEquals(MainActivity.class, Harness.loginOn(login, phone, "a1234567").getClass());
    }

    @Test
    public void registeringATakenPhoneIsRefused() {
        Activity register = Harness.start(RegisterActivity.class, null);
        Harness.type(register.findViewById(R.id.id_activity_register_edit_phone), PHONE);
        Harness.click(register.findViewById(R.id.id_activity_register_btn_send_verify_code));
        Harness.type(register.findViewById(R.id.id_activity_register_edit_code), Harness.server().lastSmsCode(PHONE));
        Harness.type(register.findViewById(R.id.id_activity_register_edit_password), "a1234567");
        Harness.click(register.findViewById(R.id.id_activity_register_button));
        assertEquals("该手机号已注册", Harness.toast());
        assertTrue(!register.isFinishing());
    }

    @Test
    public void forgottenPasswordBySmsCode() {
        Activity login = Harness.start(LoginActivity.class, null);
        Harness.click(login.findViewById(R.id.id_activity_login_forget_password));
        Activity choice = Harness.follow();
        Activity forget = child(choice, R.id.id_find_password_setting_modify_pass_phone_rl, ForgetPwdActivity.class);
        Harness.type(forget.findViewById(R.id.id_activity_forget_edit_phone), PHONE);
        Harness.click(forget.findViewById(R.id.id_activity_forget_btn_send_verify_code));
        Harness.type(forget.findViewById(R.id.id_activity_forget_edit_code), Harness.server().lastSmsCode(PHONE));
        Harness.type(forget.findViewById(R.id.id_activity_forget_edit_password), "b1234567");
        Harness.type(forget.findViewById(R.id.id_activity_confirm_forget_edit_password), "b7654321");
        Harness.click(forget.findViewById(R.id.id_activity_forget_button));
        assertEquals("两次密码不一致", Harness.toast());
        Harness.type(forget.findViewById(R.id.id_activity_confirm_forget_edit_password), "b1234567");
        SplashTest.pause();
        Harness.click(forget.findViewById(R.id.id_activity_forget_button));
        assertEquals("密码重置成功", Harness.toast());
        assertTrue(forget.isFinishing());
        assertEquals(MainActivity.class, Harness.loginOn(Harness.start(LoginActivity.class, null), PHONE, "b1234567").getClass());
    }

    @Test
    public void forgottenPasswordByIdNumberAndCard() {
        Activity find = Harness.start(FindIdForgetPwdActivity.class, null);
        Harness.type(find.findViewById(R.id.activity_find_id_forget_pwd_name), PHONE);
        Harness.type(find.findViewById(R.id.activity_find_id_forget_pwd_id_et), "110101199001011237");
        Harness.type(find.findViewById(R.id.activity_find_id_forget_pwd_card_et), "6222000000000000000");
        Harness.type(find.findViewById(R.id.activity_find_id_forget_pwd), "c1234567");
        Harness.type(find.findViewById(R.id.activity_find_id_forget_confirm_pwd), "c1234567");
        Harness.click(find.findViewById(R.id.activity_find_id_forget_button));
        assertTrue(!find.isFinishing());
        Harness.type(find.findViewById(R.id.activity_find_id_forget_pwd_card_et), "6222020200112233445");
        Harness.click(find.findViewById(R.id.activity_find_id_forget_button));
        assertEquals("密码重置成功", Harness.toast());
        assertEquals(MainActivity.class, Harness.loginOn(Harness.start(LoginActivity.class, null), PHONE, "c1234567").getClass());
    }
}
