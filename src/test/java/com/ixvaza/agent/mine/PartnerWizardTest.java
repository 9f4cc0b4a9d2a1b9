package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.common.Screens;
import com.ixvaza.agent.main.HomeTest;
import com.ixvaza.agent.mine.ui.activity.auth.BindSettlementCardActivity;
import com.ixvaza.agent.mine.ui.activity.auth.RateInfoActivity;
import com.ixvaza.agent.mine.ui.activity.auth.RealAuthentication;
import com.ixvaza.agent.mine.ui.activity.auth.SelectRateInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a partner: real-name step, settlement card, policy rates, rate templates. */
@RunWith(RobolectricTestRunner.class)
public class PartnerWizardTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    @After
    public void resetBackend() {
        Harness.server().reset();
    }


    /** Picks a template in the picker the given row opens and hands the choice back. */
    static void pick(Activity screen, int row) {
        Harness.click(screen.findViewById(row));
        Intent request = Harness.nextStarted();
        Activity picker = Harness.start(classOf(request), request);
        Harness.click(HomeTest.find(picker.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types a value inside the offered range into every shown rate field: rates 0.55, caps 20, surcharges 2. */
    static void fillRates(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.isShown()) {
                String tag = String.valueOf(child.getTag());
                Harness.type(child, tag.endsWith("top_max") ? "20" : tag.endsWith("surcharge") ? "2" : "0.55");
            } else if (child instanceof ViewGroup) {
                fillRates((ViewGroup) child);
            }
        }
    }

    @Test
    public void allFourStepsThenLiveInTheList() {
        Activity auth = Harness.start(RealAuthentication.class, null);
        Harness.click(auth.findViewById(R.id.id_activity_auth_authentication_button));
        assertEquals(auth.getString(R.string.text_please_input_agent_name), Harness.toast());
        Harness.type(auth, R.id.id_activity_auth_agent_name, "鑫源通讯");
        Harness.type(auth, R.id.id_activity_auth_agent_legal_person, "陈立");
        Harness.click(auth.findViewById(R.id.id_activity_auth_authentication_button));
        assertEquals(auth.getString(R.string.text_setting_shop_address), Harness.toast());
        Harness.click(auth.findViewById(R.id.id_activity_auth_agent_address));
        Harness.clickText(auth, "确定");
        Harness.type(auth, R.id.id_activity_auth_agent_login_name, Harness.PHONE);
        Harness.type(auth, R.id.id_activity_auth_cardholder_name, "陈立");
        Harness.type(auth, R.id.id_activity_auth_cardholder_idcard, "110105198506151237");
        Harness.awaitIdle(); // (leaving the login field already checked it)
        Harness.click(auth.findViewById(R.id.id_activity_auth_authentication_button));
        assertEquals(auth.getString(R.string.text_please_input_correct_idcard), Harness.toast());
        Harness.type(auth, R.id.id_activity_auth_cardholder_idcard, "110105198506151236");
        Harness.click(auth.findViewById(R.id.id_activity_auth_authentication_button));
        assertEquals(auth.getString(R.string.text_account_exist), Harness.toast());
        Harness.type(auth, R.id.id_activity_auth_agent_login_name, "13900001111");
        Harness.click(auth.findViewById(R.id.id_activity_auth_authentication_button));
        Activity card = Harness.follow();
        assertEquals(BindSettlementCardActivity.class, card.getClass());
        String merNo = card.getIntent().getStringExtra("merNo");
        assertTrue(merNo, merNo.startsWith("A"));

        Harness.type(card, R.id.id_activity_auth_cardholder_name, "陈立");
        Harness.type(card, R.id.id_activity_auth_settlement_card_num, "6222020200998877665");
        Harness.type(card, R.id.id_activity_auth_opening_bank, "中国工商银行");
        Harness.type(card, R.id.id_activity_auth_res_phone, "1390000");
        Harness.click(card.findViewById(R.id.id_activity_auth_bind_settlement_card_button));
        assertEquals(card.getString(R.string.text_please_input_correct_reserved_phone), Harness.toast());
        Harness.type(card, R.id.id_activity_auth_res_phone, "13900001111");
        Harness.click(card.findViewById(R.id.id_activity_auth_bind_settlement_card_button));
        Activity rates = Harness.follow();
        assertEquals(RateInfoActivity.class, rates.getClass());
        assertEquals(merNo, rates.getIntent().getStringExtra("merNo"));
        Harness.click(rates.findViewById(R.id.rate_info_bt));
        assertTrue(Harness.screenText(rates), Harness.screenText(rates).contains("或请检查格式是否正确") || "请确认费率信息正确".equals(Harness.toast()));
        RecyclerView list = rates.findViewById(R.id.id_activity_rate_info_rv);
        Screens.rows(list);
        fillRates(list);
        Harness.click(rates.findViewById(R.id.rate_info_bt));
        Activity select = Harness.follow();
        assertEquals(Harness.toast(), SelectRateInfoActivity.class, select.getClass());
        pick(select, R.id.id_select_template_rate_tv);
        pick(select, R.id.id_select_surcharge_rate_tv);
        com.ixvaza.agent.main.SplashTest.pause();
        Harness.click(select.findViewById(R.id.id_select_template_add_rate_bt));
        assertEquals(select.getString(R.string.text_add_success), Harness.toast());
        String partners = Harness.screenText(Harness.fromHome("新增合作伙伴"));
        assertTrue(partners, partners.contains("鑫源通讯") && partners.contains(merNo));
    }

    @Test
    public void templatesAreRequiredThenTheDraftGoesLive() {
        Activity auth = Harness.start(RealAuthentication.class, null);
        Harness.type(auth, R.id.id_activity_auth_agent_name, "鑫源通讯");
        Harness.type(auth, R.id.id_activity_auth_agent_legal_person, "陈立");
        Harness.click(auth.findViewById(R.id.id_activity_auth_agent_address));
        Harness.clickText(auth, "确定");
        Harness.type(auth, R.id.id_activity_auth_agent_login_name, "13900002222");
        Harness.type(auth, R.id.id_activity_auth_cardholder_name, "陈立");
        Harness.type(auth, R.id.id_activity_auth_cardholder_idcard, "110105198506151236");
        Harness.click(auth.findViewById(R.id.id_activity_auth_authentication_button));
        String merNo = Harness.follow().getIntent().getStringExtra("merNo");

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectRateInfoActivity.class);
        org.robolectric.android.controller.ActivityController<SelectRateInfoActivity> screen =
                org.robolectric.Robolectric.buildActivity(SelectRateInfoActivity.class, intent.putExtra("merNo", merNo).putExtra("mpos", "1")).setup();
        Activity select = screen.get();
        Harness.click(select.findViewById(R.id.id_select_template_add_rate_bt));
        assertEquals(select.getString(R.string.text_please_select_rate_mould), Harness.toast());
        // the system recreates the screen while the template picker is open; the picked template still comes back to it
        Harness.click(select.findViewById(R.id.id_select_template_rate_tv));
        Intent request = Harness.nextStarted();
        Activity picker = Harness.start(classOf(request), request);
        Harness.click(HomeTest.find(picker.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        select = screen.recreate().get();
        shadowOf(select).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        pick(select, R.id.id_select_surcharge_rate_tv);
        com.ixvaza.agent.main.SplashTest.pause();
        Harness.click(select.findViewById(R.id.id_select_template_add_rate_bt));
        assertEquals(select.getString(R.string.text_add_success), Harness.toast());
        assertTrue(select.isFinishing());
    }
}
