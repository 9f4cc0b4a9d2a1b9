package com.ixvaza.agent.devicesmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.agent.common.Screens;
import com.ixvaza.agent.devicesmanager.repository.bean.DevicesInfo;
import com.ixvaza.agent.devicesmanager.ui.activity.AllocateRecordActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.AllocateRecordDetailsActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.BindDevicesActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.BindDevicesForBusinessActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.DevicesDetailsActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.DevicesDetailsActivityNew;
import com.ixvaza.agent.devicesmanager.ui.activity.DevicesManagerActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.MeDevicesActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.ScanningActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.UnboundDevicesActivity;
import com.ixvaza.agent.devicesmanager.ui.activity.UnboundDevicesManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device home, my devices, detail, allocation and its records, activation query, binding a POS. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {


    private static int number(String counted) {
        return Integer.parseInt(counted.replaceAll("\\D", ""));
    }

    private static String rows(View root, int listId) {
        return Screens.rows((RecyclerView) root.findViewById(listId));
    }

    /** The row of these rows that holds this text. */
    private static String row(String rows, String text) {
        for (String row : rows.split("\\|\n")) {
            if (row.contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + ": " + rows);
    }

    private static Activity home() {
        Activity home = Harness.fromHome("终端管理");
        assertTrue(home instanceof DevicesManagerActivity);
        return home;
    }

    @Test
    public void homeShowsCountsAndRecentAllocations() {
        Activity home = home();
        int total = number(Harness.text(home, R.id.id_activity_devices_manager_total_terminal));
        int bound = number(Harness.text(home, R.id.id_activity_devices_manager_already_bind_device));
        int unbound = number(Harness.text(home, R.id.id_activity_devices_manager_not_bind_device));
        assertTrue(total > 0);
        assertEquals(total, bound + unbound);
        assertTrue(rows(home.getWindow().getDecorView(), R.id.id_activity_devices_manager_recycler_view).contains("李华"));
    }

    @Test
    public void myDevicesFilteredBySearchAndDialog() {
        Activity home = home();
        Harness.click(home.findViewById(R.id.id_activity_devices_manager_me_devices_layout));
        Activity mine = Harness.follow();
        assertTrue(mine instanceof MeDevicesActivity);
        String all = rows(mine.getWindow().getDecorView(), R.id.id_activity_me_devices_recycler_view);
        assertTrue(all, all.contains("P100001") && all.contains("P200003"));
        assertTrue(all, row(all, "P100001").contains("终端类型:电签POS") && row(all, "P100001").contains("已达标"));
        assertTrue(all, row(all, "P100002").contains("未达标") && row(all, "P200001").contains("终端类型:MPOS"));

        // the dialog's agent: that partner's devices only
        Harness.clickText(mine, mine.getString(R.string.text_screen));
        Harness.click(Screens.inDialog(R.id.id_dialog_me_devices_screen_agent_layout));
        Screens.clickPopup("李华");
        Harness.click(Screens.inDialog(R.id.id_dialog_me_devices_confirm_button));
        String hers = rows(mine.getWindow().getDecorView(), R.id.id_activity_me_devices_recycler_view);
        assertTrue(hers, hers.contains("P300001") && !hers.contains("P100001"));
        // a pull drops the dialog's filters: my devices again
        Harness.pull(mine.findViewById(R.id.id_activity_me_devices_smart_refresh_layout), true);
        assertTrue(rows(mine.getWindow().getDecorView(), R.id.id_activity_me_devices_recycler_view).contains("P100001"));

        Harness.clickText(mine, mine.getString(R.string.text_screen));
        Screens.inDialog(R.id.id_dialog_me_devices_bind_status_not_bind).performClick();
        Harness.click(Screens.inDialog(R.id.id_dialog_me_devices_confirm_button));
        String unbound = rows(mine.getWindow().getDecorView(), R.id.id_activity_me_devices_recycler_view);
        assertTrue(unbound, unbound.contains("P200003"));
        assertFalse(unbound.contains("P100001"));

        Harness.type(mine.findViewById(R.id.id_activity_search_key_content), "P2000");
        Harness.click(mine.findViewById(R.id.id_activity_search_btn));
        String found = rows(mine.getWindow().getDecorView(), R.id.id_activity_me_devices_recycler_view);
        assertTrue(found.contains("P200003"));
        assertFalse(found.contains("P1000"));
    }

    @Test
    public void boundDeviceOpensItsDetail() {
        Activity home = home();
        Harness.click(home.findViewById(R.id.id_activity_devices_manager_already_bind_device_lable_rl));
        Activity bound = Harness.follow();
        RecyclerView list = bound.findViewById(R.id.id_activity_me_devices_recycler_view);
        assertFalse(Screens.rows(list).contains(bound.getString(R.string.text_not_bind)));
        Screens.clickRow(list, 0);
        Activity detail = Harness.follow();
        assertTrue(detail instanceof DevicesDetailsActivityNew);
        String text = rows(detail.getWindow().getDecorView(), R.id.id_devices_details_new_rv);
        assertTrue(text, text.contains("终端编号") && text.contains("绑定商户"));
    }

    @Test
    public void unboundDevicesAllocatedToASubAgentLeaveTheHomeCounts() {
        Activity home = home();
        int before = number(Harness.text(home, R.id.id_activity_devices_manager_total_terminal));
        Harness.clickText(home, home.getString(R.string.text_devices_allocation));
        Activity pick = Harness.follow();
        Harness.type(pick.findViewById(R.id.id_activity_agent_search_key_content), "王芳");
        Harness.click(pick.findViewById(R.id.id_activity_agent_search_btn));
        Screens.clickRow((RecyclerView) pick.findViewById(R.id.id_activity_agent_list_recycler_view), 0);
        UnboundDevicesManagerActivity allot = (UnboundDevicesManagerActivity) Harness.follow();

        View tab = allot.getDposFragment().getView();
        Harness.click(tab.findViewById(R.id.id_activity_unbound_device_confirm));
        assertEquals(allot.getString(R.string.text_please_allocation_devices), Harness.toast());

        RecyclerView list = tab.findViewById(R.id.id_activity_unbound_device_recycler_view);
        String sn = Screens.rows(list).split(" ")[0];
        Screens.clickRow(list, 0);
        assertEquals(allot.getString(R.string.text_unbound_check_counts, "1"),
                ((TextView) tab.findViewById(R.id.id_activity_unbound_device_check_counts_text)).getText().toString());
        Harness.click(tab.findViewById(R.id.id_activity_unbound_device_confirm));
        assertEquals(allot.getString(R.string.text_allocation_success), Harness.toast());
        assertFalse(Screens.rows(list).contains(sn + " "));
        assertEquals(before - 1, number(Harness.text(home, R.id.id_activity_devices_manager_total_terminal)));
    }

    @Test
    public void allocationRecordsSearchAndRecordDetailWithFilter() {
        Activity home = home();
        Harness.click(home.findViewById(R.id.id_activity_devices_manager_more_record));
        Activity records = Harness.follow();
        assertTrue(records instanceof AllocateRecordActivity);
        Harness.type(records.findViewById(R.id.id_activity_allocate_record_search_key_content), "李华");
        Harness.click(records.findViewById(R.id.id_activity_allocate_record_search_btn));
        RecyclerView list = records.findViewById(R.id.id_activity_allocate_record_recycler_view);
        String found = Screens.rows(list);
        assertTrue(found.contains("李华"));
        assertFalse(found.contains("王芳"));

        Screens.clickRow(list, 0);
        Activity detail = Harness.follow();
        assertTrue(detail instanceof AllocateRecordDetailsActivity);
        assertEquals(detail.getString(R.string.text_allocate_counts, "2"), Harness.text(detail, R.id.id_activity_allocate_counts));
        String devices = rows(detail.getWindow().getDecorView(), R.id.id_activity_allocate_record_details_recycler_view);
        assertTrue(devices, devices.contains("已绑定") && devices.contains("未绑定") && devices.contains("电签POS"));

        Harness.clickText(detail, "筛选");
        ((TextView) Screens.inDialog(R.id.dialog_transfers_details_terminal_state_tv)).setText("未绑定");
        Harness.click(Screens.inDialog(R.id.id_dialog_transfers_details_confirm_button));
        String unbound = rows(detail.getWindow().getDecorView(), R.id.id_activity_allocate_record_details_recycler_view);
        assertTrue(unbound, unbound.contains("未绑定"));
        assertFalse(unbound.contains("已绑定"));
    }

    /** The POS tab, filtered by SN, without 激活时间; the MPOS tab shows each device's activation date under 激活时间. */
    @Test
    public void activationQueryPerTabFilteredBySn() {
        FragmentActivity query = (FragmentActivity) Harness.fromHome("终端激活查询");
        View tab = null, mpos = null;
        for (Fragment f : query.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == 0) {
                tab = f.getView();
            } else if (f.getArguments() != null && f.getArguments().getInt("type") == 1) {
                mpos = f.getView();
            }
        }
        String all = rows(tab, R.id.id_fragment_activation_devices_recycler_view);
        assertTrue(all, all.contains("P100001") && all.contains("P100003"));
        assertFalse(all, all.contains("激活时间"));

        Harness.click(tab.findViewById(R.id.id_activity_activation_devices_screen_icon));
        Harness.click(Screens.inDialog(R.id.id_dialog_common_screen_reset_button));
        Harness.type(Screens.inDialog(R.id.id_dialog_common_screen_sn_edit), "P100001");
        Harness.click(Screens.inDialog(R.id.id_dialog_common_screen_confirm_button));
        String one = rows(tab, R.id.id_fragment_activation_devices_recycler_view);
        assertTrue(one.contains("P100001"));
        assertFalse(one.contains("P100003"));
        assertEquals(query.getString(R.string.text_activation_devices_counts, "1"),
                ((TextView) tab.findViewById(R.id.id_activation_devices_counts)).getText().toString());

        Harness.clickText(query, query.getString(R.string.text_mpos_activation_devices));
        String activated = java.time.LocalDate.now().minusDays(38).toString();
        String mposRows = rows(mpos, R.id.id_fragment_activation_devices_recycler_view);
        assertTrue(mposRows, row(mposRows, "P200001").contains("激活时间 " + activated));

        // the MPOS tab by an agent typed and searched in the dialog: that agent's device
        Harness.click(mpos.findViewById(R.id.id_activity_activation_devices_screen_icon));
        Harness.click(Screens.inDialog(R.id.id_dialog_common_screen_reset_button));
        Harness.click(Screens.inDialog(R.id.id_dialog_common_screen_agent_select));
        Harness.clickText(query, "取消");
        EditText agent = Screens.inDialog(R.id.id_dialog_common_screen_agent_edit);
        Harness.type(agent, "王芳");
        agent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.clickText(query, "确定");
        Harness.click(Screens.inDialog(R.id.id_dialog_common_screen_confirm_button));
        String hers = rows(mpos, R.id.id_fragment_activation_devices_recycler_view);
        assertTrue(hers, hers.contains("P400001"));
    }

    @Test
    public void posBoundToMerchantBySnWithChecks() {
        Harness.login();
        Intent intent = new Intent().putExtra("merNo", "M003");
        Activity bind = Harness.start(BindDevicesForBusinessActivity.class, intent);
        Harness.click(bind.findViewById(R.id.id_activity_bind_device_button));
        assertEquals(bind.getString(R.string.text_please_scan_device_num), Harness.toast());

        Harness.type(bind.findViewById(R.id.id_activity_bind_device_text), "P999999");
        Harness.click(bind.findViewById(R.id.id_activity_bind_device_button));
        assertEquals("机具P999999不存在", Harness.toast());

        shadowOf(bind.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Harness.click(bind.findViewById(R.id.id_activity_auth_scan_code));
        Intent scan = Harness.nextStarted();
        assertEquals(ScanningActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "P200002"));
        assertEquals("P200002", Harness.text(bind, R.id.id_activity_bind_device_text));
        Harness.click(bind.findViewById(R.id.id_activity_bind_device_button));
        assertEquals(bind.getString(R.string.text_add_success), Harness.toast());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void deviceBoundByPickingAMerchant() {
        Harness.login();
        DevicesInfo device = new DevicesInfo();
        device.setMachineNum("P100006");
        device.setManuName("新大陆");
        device.setModel("ME51");
        Activity bind = Harness.start(BindDevicesActivity.class, new Intent().putExtra("data", device));
        assertEquals("P100006", Harness.text(bind, R.id.id_activity_device_info_num_text));
        Harness.click(bind.findViewById(R.id.id_activity_device_info_business_text));
        Activity merchants = Harness.follow();
        Harness.clickText(merchants, "晨光餐厅");
        assertTrue(merchants.isFinishing());
        shadowOf(bind).receiveResult(merchants.getIntent(), shadowOf(merchants).getResultCode(), shadowOf(merchants).getResultIntent());
        assertEquals("晨光餐厅", Harness.text(bind, R.id.id_activity_device_info_business_text));
        Harness.click(bind.findViewById(R.id.id_activity_device_info_button));
        assertEquals(bind.getString(R.string.text_add_success), Harness.toast());
    }

    @Test
    public void oldDetailScreenLabelsTheDeviceFields() {
        Harness.login();
        DevicesInfo device = new DevicesInfo();
        device.setMachineNum("P100001");
        device.setIsbound(1);
        device.setActivate(1);
        Activity detail = Harness.start(DevicesDetailsActivity.class, new Intent().putExtra("data", device));
        String text = Harness.screenText(detail);
        assertTrue(text, text.contains("序列终端号\nP100001") && text.contains("终端状态\n已绑定") && text.contains("激活状态\n已激活"));
    }

    @Test
    public void oldAllocationScreenMovesACheckedDevice() {
        Harness.login();
        AgentInfo agent = new AgentInfo();
        agent.setAgentNum("A10003");
        Activity allot = Harness.start(UnboundDevicesActivity.class, new Intent().putExtra("agentInfo", agent));
        RecyclerView list = allot.findViewById(R.id.id_activity_unbound_device_recycler_view);
        String sn = Screens.rows(list).split(" ")[0];
        Screens.clickRow(list, 0);
        Harness.click(allot.findViewById(R.id.id_activity_unbound_device_confirm));
        assertEquals(allot.getString(R.string.text_allocation_success), Harness.toast());
        assertFalse(Screens.rows(list).contains(sn + " "));
    }

    @Test
    public void scannerDecodesASnFromAPickedQrImage() throws Exception {
        ScanningActivity scan = Harness.start(ScanningActivity.class, null);
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("P200003", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        String[] decoded = new String[1];
        scan.decodeBitmap(image, new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(android.graphics.Bitmap bitmap, String result) {
                decoded[0] = result;
            }

            @Override
            public void onAnalyzeFailed() {
                decoded[0] = "failed";
            }
        });
        assertEquals("P200003", decoded[0]);
    }

    @Test
    public void unboundDevicesFilteredBySnRange() {
        Harness.login();
        AgentInfo agent = new AgentInfo();
        agent.setAgentNum("A10003");
        UnboundDevicesManagerActivity allot = Harness.start(UnboundDevicesManagerActivity.class,
                new Intent().putExtra("agentInfo", agent).putExtra("id", "3"));
        Harness.clickText(allot, allot.getString(R.string.text_screen));
        Harness.type(Screens.inDialog(R.id.id_dialog_unbound_devices_start_num), "P100005");
        Harness.type(Screens.inDialog(R.id.id_dialog_unbound_devices_end_num), "P100006");
        Harness.click(Screens.inDialog(R.id.id_dialog_unbound_devices_confirm_button));
        String rows = Screens.rows((RecyclerView) allot.getDposFragment().getView().findViewById(R.id.id_activity_unbound_device_recycler_view));
        assertFalse(rows, rows.contains("P100004"));
        assertTrue(rows, rows.contains("P10000") || rows.contains("暂无终端信息"));

        // swiped (not tapped) to the MPOS page, the filter narrows that page
        ((android.support.v4.view.ViewPager) allot.findViewById(R.id.id_activity_unbound_devices_manager_viewpager)).setCurrentItem(1);
        Harness.awaitIdle();
        Harness.clickText(allot, allot.getString(R.string.text_screen));
        Harness.type(Screens.inDialog(R.id.id_dialog_unbound_devices_start_num), "P200003");
        Harness.type(Screens.inDialog(R.id.id_dialog_unbound_devices_end_num), "P200003");
        Harness.click(Screens.inDialog(R.id.id_dialog_unbound_devices_confirm_button));
        rows = Screens.rows((RecyclerView) allot.getMposFragment().getView().findViewById(R.id.id_activity_unbound_device_recycler_view));
        assertTrue(rows, rows.contains("P200003") && !rows.contains("P200002"));
    }
}
