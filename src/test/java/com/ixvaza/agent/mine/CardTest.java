package com.ixvaza.agent.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.common.Screens;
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

/** Settlement cards: list, add (bank found from the card number), unbind or replace. */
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

    /** The settlement card alone shows the default badge, also once 解除绑定 or 更换结算卡 has moved it. */
    @Test
    public void theDefaultCardCanBeUnboundOrReplaced() {
        addCard("6217000010011223344", "中国建设银行北京西城支行");
        addCard("6228480012340000001", "中国农业银行北京海淀支行");
        Activity list = Harness.start(CardListActivityNew.class, null);
        assertEquals("6222020200112233445", badged(list));
        Harness.clickText(list, "6222020200112233445");
        Activity card = Harness.follow();
        assertEquals(SettlementActivity.class, card.getClass());
        assertTrue(Harness.screenText(card).contains("中国工商银行"));
        Harness.clickText(card, card.getString(R.string.text_unbind_card));
        assertEquals(card.getString(R.string.text_unbind_card_success), Harness.toast());
        assertTrue(card.isFinishing());
        list = Harness.start(CardListActivityNew.class, null);
        assertTrue(!Harness.screenText(list).contains("6222020200112233445"));
        assertEquals("6217000010011223344", badged(list));

        Harness.clickText(list, "6217000010011223344");
        card = Harness.follow();
        Harness.click(card.findViewById(R.id.id_activity_replace_settlement_card_button));
        assertEquals(card.getString(R.string.text_replace_card_success), Harness.toast());
        assertEquals("6228480012340000001", badged(Harness.start(CardListActivityNew.class, null)));
    }

    private static void addCard(String number, String branch) {
        Harness.clickText(Harness.start(CardListActivityNew.class, null), "添加");
        Activity add = Harness.follow();
        Harness.type(add.findViewById(R.id.id_activity_add_settlement_card_num), number);
        Harness.type(add.findViewById(R.id.id_activity_add_settlement_opening_subbranch), branch);
        Harness.awaitIdle();
        SplashTest.pause();
        Harness.click(add.findViewById(R.id.id_activity_add_settlement_card_button));
        assertEquals(add.getString(R.string.text_add_success), Harness.toast());
    }

    /** The numbers of the listed cards that show the default badge. */
    private static String badged(Activity list) {
        RecyclerView rows = list.findViewById(R.id.id_activity_bank_card_recycler_view);
        Screens.rows(rows);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.id_item_card_default_settlement_card).getVisibility() == View.VISIBLE) {
                out.append(((TextView) row.findViewById(R.id.id_item_card_bank_num)).getText());
            }
        }
        return out.toString();
    }
}
