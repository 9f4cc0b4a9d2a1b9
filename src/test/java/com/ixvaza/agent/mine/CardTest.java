package com.ixvaza.agent.mine;

import android.app.Activity;
import android.widget.EditText;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.SplashTest;
import com.ixvaza.agent.mine.ui.activity.AddSettlementCardActivity;
import com.ixvaza.agent.mine.ui.activity.CardListActivityNew;
import com.ixvaza.agent.mine.ui.activity.SettlementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A17-A19: settlement cards: list, add (bank found from the card number), unbind. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    @After
    public void resetBackend() {
        Harness.server().reset();
    }

    @Test
    public void addACardWhoseBankIsLookedUp() {
        Activity list = Harness.start(CardListActivityNew.class, null);
        String screen = Harness.screenText(list);
        assertTrue(screen, screen.contains("中国工商银行") && screen.contains("6222020200112233445"));
        Harness.clickText(list, "添加");
        Activity add = Harness.follow();
        assertEquals(AddSettlementCardActivity.class, add.getClass());
        Harness.click(add.findViewById(R.id.id_activity_add_settlement_card_button));
        assertEquals(add.getString(R.string.text_please_input_settlement_card), Harness.toast());
        Harness.type(add.findViewById(R.id.id_activity_add_settlement_card_num), "6217000010011223344");
        Harness.type(add.findViewById(R.id.id_activity_add_settlement_opening_subbranch), "中国建设银行北京西城支行");
        Harness.awaitIdle(); // leaving the number field looked its bank up
        assertEquals("中国建设银行", ((EditText) add.findViewById(R.id.id_activity_add_settlement_opening_bank)).getText().toString());
        SplashTest.pause();
        Harness.click(add.findViewById(R.id.id_activity_add_settlement_card_button));
        assertEquals(add.getString(R.string.text_add_success), Harness.toast());
        assertTrue(add.isFinishing());
        assertTrue(Harness.screenText(Harness.start(CardListActivityNew.class, null)).contains("6217000010011223344"));
    }

    @Test
    public void theDefaultCardCanBeUnbound() {
        Activity list = Harness.start(CardListActivityNew.class, null);
        Harness.clickText(list, "6222020200112233445");
        Activity card = Harness.follow();
        assertEquals(SettlementActivity.class, card.getClass());
        assertTrue(Harness.screenText(card).contains("中国工商银行"));
        Harness.clickText(card, card.getString(R.string.text_unbind_card));
        assertEquals(card.getString(R.string.text_unbind_card_success), Harness.toast());
        assertTrue(card.isFinishing());
        assertTrue(!Harness.screenText(Harness.start(CardListActivityNew.class, null)).contains("6222020200112233445"));
    }
}
