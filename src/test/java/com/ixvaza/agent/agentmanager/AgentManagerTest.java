package com.ixvaza.agent.agentmanager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.agentmanager.ui.activity.AddAgentActivity;
import com.ixvaza.agent.agentmanager.ui.activity.AgentDetailedActivity;
import com.ixvaza.agent.agentmanager.ui.activity.AgentManagerActivity;
import com.ixvaza.agent.agentmanager.ui.activity.AgentNextListActivity;
import com.ixvaza.agent.agentmanager.ui.activity.BindAgentActivity;
import com.ixvaza.agent.common.Screens;
import com.ixvaza.agent.devicesmanager.ui.activity.UnboundDevicesManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sub-agent list and filter, adding an agent, agent detail, picking an agent, binding to a superior. */
@RunWith(RobolectricTestRunner.class)
public class AgentManagerTest {

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86_400_000L));
    }

    private static String rows(Activity screen) {
        return Screens.rows((RecyclerView) screen.findViewById(R.id.id_activity_agent_manager_recycler_view));
    }

    private static Activity agentList() {
        Activity screen = Harness.fromHome("代理商管理");
        assertTrue(screen instanceof AgentManagerActivity);
        return screen;
    }

    private static void filter(Activity screen, String start, String stop) {
        Harness.click(screen.findViewById(R.id.id_activity_agent_manager_more));
        Screens.clickPopup("筛选");
        ((TextView) Screens.inDialog(R.id.id_dialog_common_screen_start_time)).setText(start);
        ((TextView) Screens.inDialog(R.id.id_dialog_common_screen_stop_time)).setText(stop);
        Harness.click(Screens.inDialog(R.id.id_dialog_common_screen_confirm_button));
    }

    @Test
    public void subAgentsWithCountsFromHome() {
        Activity screen = agentList();
        assertTrue(rows(screen), rows(screen).contains("李华") && rows(screen).contains("王芳"));
        TextView count = screen.findViewById(R.id.id_activity_agent_manager_subordinate_agent_counts);
        assertTrue(Integer.parseInt(count.getText().toString()) >= 2);
    }

    @Test
    public void dateFilterKeepsAgentsJoinedInRangeAndRefusesInvertedRange() {
        Activity screen = agentList();
        filter(screen, day(-100), day(0));
        assertTrue(rows(screen).contains("王芳"));
        assertFalse(rows(screen).contains("李华"));

        filter(screen, day(0), day(-10));
        assertEquals("开始时间不能大于结束时间", Harness.toast());
    }

    private static void fillAgentForm(Activity add, String name, String phone, String login) {
        Harness.type(add.findViewById(R.id.id_activity_add_agent_agent_full_name), name);
        Harness.click(add.findViewById(R.id.id_activity_add_agent_agent_region));
        Harness.click(Screens.inDialog(R.id.id_dialog_city_picker_confirm));
        Harness.type(add.findViewById(R.id.id_activity_add_agent_agent_address), "科技路1号");
        Harness.type(add.findViewById(R.id.id_activity_add_agent_contact_name), "测试联系人");
        Harness.type(add.findViewById(R.id.id_activity_add_agent_contact_phone), phone);
        Harness.type(add.findViewById(R.id.id_activity_add_agent_bank_account), "6222021234567890123");
        Harness.type(add.findViewById(R.id.id_activity_add_agent_bank_account_name), name);
        Harness.type(add.findViewById(R.id.id_activity_add_agent_bank_name), "工商银行");
        Harness.click(add.findViewById(R.id.id_activity_add_agent_account_opening));
        Harness.click(Screens.inDialog(R.id.id_dialog_city_picker_confirm));
        Harness.type(add.findViewById(R.id.id_activity_add_agent_bank_branch), "工商银行科技路支行");
        Harness.type(add.findViewById(R.id.id_activity_add_agent_agent_login_accout), login);
    }

    /** An added agent shows in the list; its detail gives its contact phone as 联系电话. */
    @Test
    public void addedAgentShowsInTheList() {
        Activity list = agentList();
        Harness.click(list.findViewById(R.id.id_activity_agent_manager_more));
        Screens.clickPopup("新增");
        Activity add = Harness.follow();
        assertTrue(add instanceof AddAgentActivity);

        String tail = String.valueOf(System.nanoTime() % 100_000_000L + 100_000_000L).substring(1);
        fillAgentForm(add, "新代理" + tail, "137" + tail, "136" + tail);
        Harness.click(add.findViewById(R.id.id_activity_add_agent_button));

        assertEquals(add.getString(R.string.text_add_success), Harness.toast());
        assertTrue(add.isFinishing());
        assertTrue(rows(list), rows(list).contains("新代理" + tail));

        Harness.clickText(list, "新代理" + tail);
        Activity detail = Harness.follow();
        String text = Screens.rows((RecyclerView) detail.findViewById(R.id.id_activity_common_detailed_recycler_view));
        assertTrue("联系电话 is the contact phone: " + text, text.contains("137" + tail) && !text.contains("136" + tail));
    }

    @Test
    public void addAgentChecksFieldsAndShowsTheRefusal() {
        Harness.login();
        Activity add = Harness.start(AddAgentActivity.class, null);
        Harness.click(add.findViewById(R.id.id_activity_add_agent_button));
        assertEquals(add.getString(R.string.text_please_input_agent_full_name), Harness.toast());

        fillAgentForm(add, "格式代理", "12345", "13500000099");
        Harness.click(add.findViewById(R.id.id_activity_add_agent_button));
        assertEquals(add.getString(R.string.text_please_input_correct_phone), Harness.toast());

        fillAgentForm(add, "重复代理", "13500000098", Harness.PHONE);
        Harness.click(add.findViewById(R.id.id_activity_add_agent_button));
        assertEquals("登录账号已存在", Harness.toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void agentDetailOpensFromTheList() {
        Activity list = agentList();
        Screens.clickRow((RecyclerView) list.findViewById(R.id.id_activity_agent_manager_recycler_view), 0);
        Activity detail = Harness.follow();
        assertTrue(detail instanceof AgentDetailedActivity);
        String text = Screens.rows((RecyclerView) detail.findViewById(R.id.id_activity_common_detailed_recycler_view));
        assertTrue(text, text.contains("基本信息") && text.contains("代理商编号"));
    }

    @Test
    public void subAgentPickedForAllocationBySearch() {
        Activity devices = Harness.fromHome("终端管理");
        Harness.clickText(devices, devices.getString(R.string.text_devices_allocation));
        Activity pick = Harness.follow();
        assertTrue(pick instanceof AgentNextListActivity);

        Harness.type(pick.findViewById(R.id.id_activity_agent_search_key_content), "王芳");
        Harness.click(pick.findViewById(R.id.id_activity_agent_search_btn));
        RecyclerView list = pick.findViewById(R.id.id_activity_agent_list_recycler_view);
        assertTrue(Screens.rows(list).contains("王芳"));
        assertFalse(Screens.rows(list).contains("李华"));

        Screens.clickRow(list, 0);
        android.content.Intent next = Harness.nextStarted();
        assertEquals(UnboundDevicesManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }

    @Test
    public void bindToSuperiorChecksFieldsAndCredentials() {
        Harness.login();
        Activity bind = Harness.start(BindAgentActivity.class, null);
        Harness.click(bind.findViewById(R.id.id_activity_bind_agent_button));
        assertEquals(bind.getString(R.string.text_please_input_account), Harness.toast());

        Harness.type(bind.findViewById(R.id.id_activity_bind_agent_agent_account), "13800000002");
        Harness.type(bind.findViewById(R.id.id_activity_bind_agent_user_name), "李华");
        Harness.type(bind.findViewById(R.id.id_activity_bind_agent_pwd), "wrong1");
        Harness.click(bind.findViewById(R.id.id_activity_bind_agent_button));
        assertEquals("账号、姓名或密码错误", Harness.toast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void freeAccountBindsItselfUnderASuperiorFromTheUserTab() {
        Activity login = Harness.start(com.ixvaza.agent.mine.ui.activity.LoginActivity.class, null);
        if (Harness.screenText(login).contains("同意")) {
            Harness.clickText(login, "同意");
        }
        Activity main = Harness.loginOn(login, "13800000005", Harness.PASSWORD);
        Harness.clickText(main, "我的");
        Harness.clickText(main, "绑定代理");
        Activity bind = Harness.follow();
        assertTrue(bind instanceof BindAgentActivity);
        Harness.type(bind.findViewById(R.id.id_activity_bind_agent_agent_account), Harness.PHONE);
        Harness.type(bind.findViewById(R.id.id_activity_bind_agent_user_name), "张明");
        Harness.type(bind.findViewById(R.id.id_activity_bind_agent_pwd), Harness.PASSWORD);
        Harness.click(bind.findViewById(R.id.id_activity_bind_agent_button));
        assertEquals(bind.getString(R.string.text_bind_success), Harness.toast());
        assertTrue(bind.isFinishing());
    }
}
