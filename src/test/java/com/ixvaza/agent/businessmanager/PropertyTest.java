package com.ixvaza.agent.businessmanager;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.ui.activity.PropertyManagementActivity;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.AllRecordActivity;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.FinanceActivity;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.GoodsMoneyActivity;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.LoanAgentListActivity;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.LoanApplyActivity;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.MyLoanActivity;
import com.ixvaza.agent.businessmanager.ui.activity.propertymanagement.MyLoanHomeActivity;
import com.ixvaza.agent.common.Screens;
import com.ixvaza.agent.devicesmanager.ui.activity.UnboundDevicesManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Property management: goods money and arrears, records, device-loan applications and their answers, applying for devices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class PropertyTest {

    @Before
    public void freshBackend() {
        Harness.server().reset();
    }

    /** From the program's start: the splash (permissions granted) loads the basics with the hint page, then login, then the home item. */
    private static Activity hub() {
        return hub(Harness.PHONE);
    }

    private static Activity hub(String phone) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        Harness.start(com.ixvaza.agent.main.ui.activity.SplashActivity.class, null);
        Harness.advance(1000);
        Activity main = Harness.loginOn(Harness.start(com.ixvaza.agent.mine.ui.activity.LoginActivity.class, null), phone, Harness.PASSWORD);
        Harness.clickText(main, "财物管理");
        Activity hub = Harness.follow();
        if (!(hub instanceof PropertyManagementActivity)) {
            // first open: the hint page is confirmed, then the hub opens
            Harness.clickText(main, "同意");
            hub = Harness.follow();
        }
        assertTrue(String.valueOf(hub), hub instanceof PropertyManagementActivity);
        return hub;
    }

    /** Arrears overview from the backend and its explain page, then all records with the payer filter. */
    @Test
    public void arrearsAndRecords() {
        Activity hub = hub();
        Harness.click(hub, R.id.id_property_management_loan_rl);
        Activity home = Harness.follow();
        assertTrue(home instanceof MyLoanHomeActivity);
        assertEquals("当前欠款总额0.0元", Harness.text(home, R.id.tv_current_loan));
        assertTrue(Harness.screenText(home), Harness.screenText(home).contains("99.00"));
        // the one summary row of the backend, listed once
        assertEquals(1, ((android.widget.ListView) ((android.support.v4.view.ViewPager) home.findViewById(R.id.vp_loan)).getChildAt(0)).getCount());
        // 说明 opens the explain page the basics info named at the start
        Harness.click(home, R.id.tv_right);
        assertTrue(Harness.nextStarted().getStringExtra("url").endsWith("/h5/posExplain"));

        Harness.click(home, R.id.btn_check_record);
        Activity records = Harness.follow();
        assertTrue(records instanceof AllRecordActivity);
        assertTrue(Harness.screenText(records), Harness.screenText(records).contains("99.00"));
        Harness.clickText(records, "筛选");
        Harness.clickText(records, "其他");
        assertTrue(Harness.screenText(records), Harness.screenText(records).contains("王芳"));
    }

    /** A received device-loan application is agreed; the row then waits for the allocation, which opens from it and marks it 已划拨. */
    @Test
    public void receivedApplicationIsAnswered() {
        Activity hub = hub();
        Harness.click(hub, R.id.id_property_management_transfer_rl);
        Activity loans = Harness.follow();
        assertTrue(loans instanceof LoanApplyActivity);
        String screen = Harness.screenText(loans);
        assertTrue(screen, screen.contains("李华向您撤机") && screen.contains("待处理"));
        assertTrue(screen, screen.contains("您向王芳划拨") && screen.contains("已划拨"));
        assertTrue("rows name their POS kind: " + screen, screen.contains("2台(电签POS)") && screen.contains("1台(MPOS)"));

        Ui.clickContaining(loans, "李华向您撤机");
        Harness.clickText(loans, "同意");
        screen = Harness.screenText(loans);
        assertTrue(screen, screen.contains("未划拨"));
        assertFalse(screen, screen.contains("待处理"));
        Ui.clickContaining(loans, "李华向您撤机");
        UnboundDevicesManagerActivity allocate = (UnboundDevicesManagerActivity) Harness.follow();
        View tab = allocate.getDposFragment().getView();
        Screens.clickRow((RecyclerView) tab.findViewById(R.id.id_activity_unbound_device_recycler_view), 0);
        Harness.click(tab.findViewById(R.id.id_activity_unbound_device_confirm));
        assertTrue(Harness.toast(), allocate.isFinishing());
        Ui.returnResult(allocate, loans);
        screen = Harness.screenText(loans);
        assertTrue(screen, screen.contains("李华向您撤机") && !screen.contains("未划拨"));
        // the backend took the application's id with the allocation: a fresh list shows it allocated too
        screen = Harness.screenText(Ui.open(hub, "终端借贷申请"));
        assertTrue(screen, screen.contains("李华向您撤机") && !screen.contains("未划拨"));
    }

    /** A received application rejected shows as 拒绝 and opens nothing more. */
    @Test
    public void receivedApplicationIsRejected() {
        Activity loans = Ui.open(hub(), "终端借贷申请");
        Ui.clickContaining(loans, "李华向您撤机");
        Harness.clickText(loans, "拒绝");
        String screen = Harness.screenText(loans);
        assertTrue(screen, screen.contains("拒绝") && !screen.contains("待处理"));
        Ui.clickContaining(loans, "李华向您撤机");
        assertEquals(null, Harness.follow());
    }

    /** Without goods money: the money field reads 无; a partner must be chosen; the application is sent without money. */
    @Test
    public void applyForDevicesWithoutGoodsMoney() {
        Activity loans = Ui.open(hub(), "终端借贷申请");
        Harness.clickText(loans, "撤出申请");
        Activity finance = Harness.follow();
        Harness.click(finance, R.id.ll_without_money);
        Activity goods = Harness.follow();
        assertEquals("无", Harness.text(goods, R.id.et_money));
        Harness.click(goods, R.id.btn_right);
        assertEquals("请选择代理商", Harness.toast());
        Harness.click(goods, R.id.ll_choose_agent);
        Activity agents = Harness.follow();
        Ui.clickContaining(agents, "李华");
        Ui.returnResult(agents, goods);
        Harness.type(goods, R.id.et_num, "1");
        Harness.click(goods, R.id.tv_pos_type);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pos_type);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Harness.click(goods, R.id.btn_right);
        assertTrue(Harness.toast(), goods.isFinishing());
    }

    /** Applying to hand devices with goods money to a partner; too many devices is refused on the screen, a valid one is sent;
     *  once the partner agrees, the sent row opens the allocation to that partner. */
    @Test
    public void applyForDevicesWithGoodsMoney() {
        Activity hub = hub();
        Harness.click(hub, R.id.id_property_management_transfer_rl);
        Activity loans = Harness.follow();
        Harness.clickText(loans, "划出申请");
        Activity finance = Harness.follow();
        assertTrue(finance instanceof FinanceActivity);
        assertEquals("10", Harness.text(finance, R.id.tv_total_machines));
        assertEquals("5", Harness.text(finance, R.id.tv_uesable_machines));
        Harness.click(finance, R.id.ll_with_money);
        Activity goods = Harness.follow();
        assertTrue(goods instanceof GoodsMoneyActivity);

        Harness.click(goods, R.id.ll_choose_agent);
        Activity agents = Harness.follow();
        assertTrue(agents instanceof LoanAgentListActivity);
        Ui.clickContaining(agents, "王芳");
        Ui.returnResult(agents, goods);
        assertEquals("王芳", Harness.text(goods, R.id.tv_agent));

        Harness.type(goods, R.id.et_num, "9");
        Harness.type(goods, R.id.et_money, "200");
        Harness.click(goods, R.id.tv_pos_type);
        Dialog types = ShadowDialog.getLatestDialog();
        ListView list = types.findViewById(R.id.lv_pos_type);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Harness.click(goods, R.id.btn_right);
        assertEquals("台数不能大于可划拨数量", Harness.toast());
        Harness.type(goods, R.id.et_num, "2");
        Harness.click(goods, R.id.btn_right);
        assertTrue(Harness.toast(), goods.isFinishing());

        Activity again = Ui.open(hub(), "终端借贷申请");
        assertTrue(Harness.screenText(again), Harness.screenText(again).contains("您向王芳划拨"));

        Activity received = Ui.open(hub("13800000003"), "终端借贷申请");
        Ui.clickContaining(received, "张明向您划拨");
        Harness.clickText(received, "同意");
        Activity sent = Ui.open(hub(), "终端借贷申请");
        Ui.clickContaining(sent, "您向王芳划拨");
        UnboundDevicesManagerActivity allot = (UnboundDevicesManagerActivity) Harness.follow();
        View tab = allot.getDposFragment().getView();
        Screens.clickRow((RecyclerView) tab.findViewById(R.id.id_activity_unbound_device_recycler_view), 0);
        Harness.click(tab.findViewById(R.id.id_activity_unbound_device_confirm));
        assertEquals(allot.getString(R.string.text_allocation_success), Harness.toast());
    }

    /** The older loan list (no entry in the app) still opens with its received and sent tabs. */
    @Test
    public void oldLoanListOpens() {
        Harness.login();
        Activity loans = Harness.start(MyLoanActivity.class, null);
        String screen = Harness.screenText(loans);
        assertTrue(screen, screen.contains(loans.getString(R.string.text_loan_received)) && screen.contains(loans.getString(R.string.text_loan_send_out)));
    }
}
