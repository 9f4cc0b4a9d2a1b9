package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.mine.ui.activity.BindBusinessActivity;
import com.ixvaza.agent.mine.ui.activity.BindEnterpriseBusinessActivity;
import com.ixvaza.agent.mine.ui.activity.BindPersonalBusinessActivity;
import com.ixvaza.agent.mine.ui.activity.auth.AuthCreditCardActivity;
import com.ixvaza.agent.mine.ui.activity.auth.AuthTradeCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens nothing starts, opened directly: binding a salesperson, authenticating a credit / trade card. */
@RunWith(RobolectricTestRunner.class)
public class CardAuthTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    @After
    public void resetBackend() {
        Harness.server().reset();
    }


    @Test
    public void bindPersonalAndEnterpriseSalesperson() {
        Activity choose = Harness.start(BindBusinessActivity.class, null);
        Harness.clickText(choose, "绑定个人业务员");
        Activity personal = Harness.follow();
        assertEquals(BindPersonalBusinessActivity.class, personal.getClass());
        Harness.click(personal.findViewById(R.id.id_activity_bind_personal_business_button));
        assertEquals(personal.getString(R.string.text_please_input_settlement_card), Harness.toast());
        Harness.type(personal, R.id.id_activity_bind_personal_business_name, "周航");
        Harness.type(personal, R.id.id_activity_bind_personal_business_idcard, "110105198506151236");
        Harness.type(personal, R.id.id_activity_bind_personal_business_settlement_card, "6222020200998877665");
        Harness.click(personal.findViewById(R.id.id_activity_bind_personal_business_button));
        assertEquals(personal.getString(R.string.text_bind_success), Harness.toast());
        assertTrue(personal.isFinishing());

        Activity enterprise = Harness.start(BindEnterpriseBusinessActivity.class, null);
        Harness.type(enterprise, R.id.id_activity_bind_business_enterprise_name, "周航");
        Harness.type(enterprise, R.id.id_activity_bind_business_enterprise_idcard, "110105198506151236");
        Harness.type(enterprise, R.id.id_activity_bind_business_enterprise_settlement_card, "12");
        Harness.click(enterprise.findViewById(R.id.id_activity_bind_business_enterprise_button));
        assertEquals(enterprise.getString(R.string.text_please_input_correct_card_num), Harness.toast());
        Harness.type(enterprise, R.id.id_activity_bind_business_enterprise_settlement_card, "6222020200998877665");
        Harness.click(enterprise.findViewById(R.id.id_activity_bind_business_enterprise_button));
        assertTrue(enterprise.isFinishing());
    }

    @Test
    public void creditCardWithSmsCode() {
        Activity auth = Harness.start(AuthCreditCardActivity.class, new Intent().putExtra("isSendCode", true));
        Harness.type(auth, R.id.id_activity_auth_cardholder_name, "张明");
        Harness.type(auth, R.id.id_activity_auth_cardholder_idcard, "110101199001011237");
        Harness.type(auth, R.id.id_activity_auth_credit_card, "6228480012345670001");
        Harness.type(auth, R.id.id_activity_auth_reserved_phone, Harness.PHONE);
        Harness.click(auth.findViewById(R.id.id_activity_auth_credit_card_button));
        assertEquals(auth.getString(R.string.text_please_input_sms_code), Harness.toast());
        Harness.click(auth.findViewById(R.id.id_activity_auth_card_send_code));
        Harness.type(auth, R.id.id_activity_auth_card_code, "000000".equals(Harness.server().lastSmsCode(Harness.PHONE)) ? "111111" : "000000");
        Harness.click(auth.findViewById(R.id.id_activity_auth_credit_card_button));
        assertTrue(Harness.toast(), !auth.isFinishing());
        Harness.type(auth, R.id.id_activity_auth_card_code, Harness.server().lastSmsCode(Harness.PHONE));
        Harness.click(auth.findViewById(R.id.id_activity_auth_credit_card_button));
        assertTrue(Harness.toast(), auth.isFinishing());
    }

    @Test
    public void tradeCardChecksTheIdNumberAgainstTheOwner() {
        Activity auth = Harness.start(AuthTradeCardActivity.class, null);
        Harness.type(auth, R.id.id_activity_auth_trade_card_name, "张明");
        Harness.type(auth, R.id.id_activity_auth_trade_card_idcard, "110105198506151237");
        Harness.click(auth.findViewById(R.id.id_activity_auth_trade_card_button));
        assertEquals(auth.getString(R.string.text_please_input_correct_idcard), Harness.toast());
        Harness.type(auth, R.id.id_activity_auth_trade_card_idcard, "110105198506151236");
        Harness.type(auth, R.id.id_activity_auth_trade_card_credit_card, "6228480012345670002");
        Harness.type(auth, R.id.id_activity_auth_trade_card_reserved_phone, Harness.PHONE);
        Harness.click(auth.findViewById(R.id.id_activity_auth_trade_card_button));
        assertEquals("身份证号与实名信息不一致", Harness.toast());
        assertTrue(!auth.isFinishing());
        Harness.type(auth, R.id.id_activity_auth_trade_card_idcard, "110101199001011237");
        Harness.click(auth.findViewById(R.id.id_activity_auth_trade_card_button));
        assertEquals(auth.getString(R.string.text_add_success), Harness.toast());
        assertTrue(auth.isFinishing());
    }
}
