package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.SplashTest;
import com.ixvaza.agent.main.ui.MainActivity;
import com.ixvaza.agent.mine.ui.activity.AboutActivity;
import com.ixvaza.agent.mine.ui.activity.CustomerServiceActivity;
import com.ixvaza.agent.mine.ui.activity.PayPasswordActivity;
import com.ixvaza.agent.mine.ui.activity.SwitchLoginActivity;
import com.ixvaza.agent.mine.ui.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 我的 tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    @After
    public void resetBackend() {
        Harness.server().reset();
    }

    static Activity userTab(Activity main) {
        Harness.clickText(main, "我的");
        return main;
    }

    @Test
    public void showsNameEarningsAndBalance() {
        Activity main = userTab(Harness.login());
        String screen = Harness.screenText(main);
        assertTrue(screen, screen.contains("张明"));
        assertTrue(screen, screen.contains("今日收益") && screen.contains("可用余额"));
    }

    @Test
    public void balanceWithoutPayPasswordAsksToSetOne() {
        Activity main = userTab(Harness.login());
        Harness.click(main.findViewById(R.id.id_fragment_balance_layout));
        Intent next = Harness.nextStarted();
        assertEquals(PayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("Type", -1));
        assertTrue(Harness.screenText(Harness.start(PayPasswordActivity.class, next)).contains("请设置支付密码"));
    }

    @Test
    public void frozenBalanceOffersAnUnfreezeRequest() {
        Activity main = userTab(Harness.loginOn(LoginTest.loginScreen(), "13800000003", Harness.PASSWORD));
        Harness.click(main.findViewById(R.id.id_fragment_balance_layout));
        assertTrue(Harness.screenText(main).contains("提现功能已暂停，点击申请并与上级代理核实！"));
        Harness.clickText(main, "确定");
        Harness.click(main.findViewById(R.id.id_fragment_balance_layout));
        Harness.clickText(main, "确定");
        assertEquals("申请已提交，请等待上级审核", Harness.toast());
    }

    @Test
    public void infoServiceAboutAndAccountSwitch() {
        SplashTest.launchWithBasics();
        Activity main = userTab(Harness.login());
        Harness.click(main.findViewById(R.id.id_fragment_user_user_info_layout));
        assertEquals(UserInfoActivity.class, Harness.follow().getClass());
        Harness.click(main.findViewById(R.id.id_fragment_user_customer_service_layout));
        Activity service = Harness.follow();
        assertEquals(CustomerServiceActivity.class, service.getClass());
        assertTrue(Harness.screenText(service).contains("400-000-0001"));
        // the second number's row asks for the call permission; once granted, that number is offered
        Harness.click(service.findViewById(R.id.id_customer_service_rl_new));
        service.onRequestPermissionsResult(101, new String[] {android.Manifest.permission.CALL_PHONE}, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(Harness.screenText(service), Harness.screenText(service).contains("确认拨打客服电话吗？\n400-000-0002"));
        Harness.click(main.findViewById(R.id.id_fragment_user_about_us_layout));
        Activity about = Harness.follow();
        assertEquals(AboutActivity.class, about.getClass());
        Harness.click(about.findViewById(R.id.id_activity_about_check_update));
        assertEquals("当前已是最新版本", Harness.toast());
        Harness.click(main.findViewById(R.id.id_fragment_user_switch_login));
        Activity switcher = Harness.follow();
        assertEquals(SwitchLoginActivity.class, switcher.getClass());
        Harness.clickText(switcher, Harness.PHONE);
        assertEquals(MainActivity.class, Harness.follow().getClass());
    }
}
