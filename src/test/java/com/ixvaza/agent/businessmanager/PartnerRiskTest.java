package com.ixvaza.agent.businessmanager;

import android.app.Activity;
import android.app.Dialog;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.ui.activity.CooperationPartnerActivity;
import com.ixvaza.agent.businessmanager.ui.activity.CooperationPartnerQueryActivity;
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementActivity;
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementAgentActivity;
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementClientActivity;
import com.ixvaza.agent.businessmanager.ui.activity.RiskManagementClientDetailsActivity;
import com.ixvaza.agent.mine.ui.activity.auth.RealAuthentication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Partners and risk warnings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class PartnerRiskTest {

    @Before
    public void freshBackend() {
        Harness.server().reset();
    }

    /** My partners, searched by name; adding one starts real-name authentication when no draft is open. */
    @Test
    public void partnersAreListedSearchedAndAdded() {
        Activity query = Harness.fromHome("新增合作伙伴");
        assertTrue(query instanceof CooperationPartnerQueryActivity);
        String screen = Harness.screenText(query);
        assertTrue(screen, screen.contains("李华") && screen.contains("王芳") && screen.contains("A10002"));
        Harness.type(query, R.id.id_activity_cooperation_partner_query_search_key_content, "王");
        Harness.click(query, R.id.id_activity_cooperation_partner_query_search_btn);
        screen = Harness.screenText(query);
        assertTrue(screen, screen.contains("王芳"));
        assertFalse(screen, screen.contains("李华"));

        Harness.clickText(query, query.getString(R.string.text_add_cooperation_partner));
        assertTrue(Harness.follow() instanceof RealAuthentication);
    }

    /** An unfinished partner (real-name step done) is offered again: 继续 resumes at the card step, 删除 drops it. */
    @Test
    public void unfinishedPartnerIsResumedOrDeleted() {
        Activity query = Harness.fromHome("新增合作伙伴");
        Harness.clickText(query, query.getString(R.string.text_add_cooperation_partner));
        Activity auth = Harness.follow();
        Harness.type(auth, R.id.id_activity_auth_agent_name, "孙悦商贸");
        Harness.type(auth, R.id.id_activity_auth_agent_legal_person, "孙悦");
        Harness.click(auth.findViewById(R.id.id_activity_auth_agent_address));
        Harness.clickText(auth, "确定");
        Harness.type(auth, R.id.id_activity_auth_agent_login_name, "13800000009");
        Harness.type(auth, R.id.id_activity_auth_cardholder_name, "孙悦");
        Harness.type(auth, R.id.id_activity_auth_cardholder_idcard, "440106199202027890");
        Harness.click(auth, R.id.id_activity_auth_authentication_button);
        assertTrue(Harness.toast(), auth.isFinishing());

        query = Harness.fromHome("新增合作伙伴");
        Harness.clickText(query, query.getString(R.string.text_add_cooperation_partner));
        assertTrue(Harness.screenText(query), Harness.screenText(query).contains("是否继续填写信息"));
        Harness.clickText(query, "继续");
        Activity resumed = Harness.follow();
        assertEquals("BindSettlementCardActivity", resumed.getClass().getSimpleName());

        query = Harness.fromHome("新增合作伙伴");
        Harness.clickText(query, query.getString(R.string.text_add_cooperation_partner));
        Harness.clickText(query, "删除");
        assertTrue(Harness.follow() instanceof RealAuthentication);
        query = Harness.fromHome("新增合作伙伴");
        Harness.clickText(query, query.getString(R.string.text_add_cooperation_partner));
        assertFalse(Harness.screenText(query).contains("是否继续填写信息"));
        assertTrue(Harness.follow() instanceof RealAuthentication);
    }

    /** A partner's detail: business counts, silent merchants, basic info and policy tabs; calling the partner. */
    @Test
    public void partnerDetailShowsItsTabs() {
        Activity query = Harness.fromHome("新增合作伙伴");
        Ui.clickContaining(query, "李华");
        Activity detail = Harness.follow();
        assertTrue(detail instanceof CooperationPartnerActivity);
        String screen = Harness.screenText(detail);
        assertTrue(screen, screen.contains("李华") && screen.contains("业务详情") && screen.contains("沉默商户")
                && screen.contains("基本信息") && screen.contains("政策信息"));
        assertTrue(screen, screen.contains("终端总数") && screen.contains("商户总数"));

        // the call button dials the partner's phone handed on by the list
        org.robolectric.Shadows.shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Harness.click(detail, R.id.cooperation_partner_phone_iv);
        Harness.clickText(detail, "拨打");
        assertEquals("tel:13800000002", String.valueOf(Harness.nextStarted().getData()));
    }

    /** The risk hub leads to the agent warnings; no partner of the seed is silent for 30 days. */
    @Test
    public void agentWarningsFromTheHub() {
        Activity hub = Harness.fromHome("风控管理");
        assertTrue(hub instanceof RiskManagementActivity);
        Harness.click(hub, R.id.risk_management_agent_ll);
        Activity agents = Harness.follow();
        assertTrue(agents instanceof RiskManagementAgentActivity);
        String screen = Harness.screenText(agents);
        assertFalse(screen, screen.contains("李华") || screen.contains("王芳"));
    }

    /** The merchant warnings per POS kind (the POS 60-day tab holds the merchant without trades, the MPOS tabs do not), its
     *  detail with its contact, and a notice. */
    @Test
    public void merchantWarningDetailAndNotice() {
        Activity hub = Harness.fromHome("风控管理");
        Harness.click(hub, R.id.risk_mpos_management_client_ll);
        String mpos = Harness.screenText(Harness.follow());
        assertFalse(mpos, mpos.contains("悦读书店"));
        Harness.click(hub, R.id.risk_dpos_management_client_ll);
        Activity warnings = Harness.follow();
        assertTrue(warnings instanceof RiskManagementClientActivity);
        String screen = Harness.screenText(warnings);
        assertTrue(screen, screen.contains("悦读书店"));
        Ui.clickContaining(warnings, "悦读书店");
        RiskManagementClientDetailsActivity detail = (RiskManagementClientDetailsActivity) Harness.follow();
        screen = Harness.screenText(detail);
        assertTrue(screen, screen.contains("钱悦"));

        Harness.click(detail, R.id.risk_management_client_details_warning_notice);
        Dialog notice = ShadowDialog.getLatestDialog();
        Harness.click(notice.findViewById(R.id.id_dialog_notice_send));
        assertEquals("请输入通知内容", Harness.toast());
        Harness.type(notice.findViewById(R.id.id_dialog_notice_content), "请尽快恢复交易");
        Harness.click(notice.findViewById(R.id.id_dialog_notice_send));
        assertEquals("通知已发送", Harness.toast());
    }
}
