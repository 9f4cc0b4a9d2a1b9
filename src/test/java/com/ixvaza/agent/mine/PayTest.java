package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.ui.MainActivity;
import com.ixvaza.agent.mine.ui.activity.AccountDetailActivity;
import com.ixvaza.agent.mine.ui.activity.FindPayPasswordActivity;
import com.ixvaza.agent.mine.ui.activity.MyBalanceActivity;
import com.ixvaza.agent.mine.ui.activity.PayPasswordActivity;
import com.ixvaza.agent.mine.ui.activity.UserAdvanceActivity;
import com.ixvaza.agent.mine.ui.activity.WithdrawalSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pay password set / change / recover, balance, withdrawal agreement, withdrawal, account details. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    @After
    public void resetBackend() {
        Harness.server().reset();
    }

    static Activity payScreen(int type) {
        return Harness.start(PayPasswordActivity.class, new Intent().putExtra("Type", type));
    }

    static void keyIn(Activity screen, String digits) {
        for (char c : digits.toCharArray()) {
            Harness.clickText(screen, String.valueOf(c));
        }
    }

    static void setPayPassword(String pwd) {
        Activity set = payScreen(0);
        keyIn(set, pwd);
        keyIn(set, pwd);
        assertTrue(set.isFinishing());
    }

    @Test
    public void settingAPayPasswordNeedsTwoEqualEntries() {
        Activity set = payScreen(0);
        keyIn(set, "123456");
        keyIn(set, "654321");
        assertEquals("两次支付密码不一致", Harness.toast());
        assertTrue(!set.isFinishing());
        setPayPassword("123456");
    }

    @Test
    public void changingThePayPasswordChecksTheOldOne() {
        setPayPassword("123456");
        Activity change = payScreen(1);
        assertTrue(Harness.screenText(change).contains("请输入支付密码"));
        keyIn(change, "111111");
        assertEquals("支付密码错误", Harness.toast());
        keyIn(change, "123456");
        assertTrue(Harness.screenText(change).contains("请设置支付密码"));
        keyIn(change, "222222");
        keyIn(change, "222222");
        assertTrue(change.isFinishing());
    }

    @Test
    public void forgottenPayPasswordIsRecoveredWithIdAndCard() {
        setPayPassword("123456");
        Activity find = Harness.start(FindPayPasswordActivity.class, null);
        Harness.type(find.findViewById(R.id.id_find_pay_password_id_et), "110101199001011237");
        Harness.type(find.findViewById(R.id.id_find_pay_password_card_et), "6222020200112233445");
        Harness.click(find.findViewById(R.id.find_pay_password_save));
        Activity set = Harness.follow();
        assertEquals(PayPasswordActivity.class, set.getClass());
        keyIn(set, "333333");
        keyIn(set, "333333");
        assertTrue(set.isFinishing());
    }

    @Test
    public void withdrawAfterAcceptingTheAgreement() {
        setPayPassword("123456");
        Activity main = UserTabTest.userTab(Harness.start(MainActivity.class, null));
        Harness.click(main.findViewById(R.id.id_fragment_balance_layout));
        Activity balance = Harness.follow();
        assertEquals(MyBalanceActivity.class, balance.getClass());
        String before = Harness.screenText(balance);
        Harness.click(balance.findViewById(R.id.id_my_balance_account_detailed));
        assertEquals(AccountDetailActivity.class, Harness.follow().getClass());
        Harness.click(balance.findViewById(R.id.id_my_balance_balance_cash_out));
        assertTrue(Harness.screenText(balance).contains("提现协议"));
        Harness.clickText(balance, "同意");
        Activity advance = Harness.follow();
        assertEquals(UserAdvanceActivity.class, advance.getClass());
        keyIn(advance, "20");
        Harness.click(advance.findViewById(R.id.user_advance_balance_advance_bt));
        Activity pay = Harness.follow();
        assertTrue(Harness.toast(), pay != null);
        assertEquals("20", pay.getIntent().getStringExtra("amount"));
        keyIn(pay, "123456");
        Activity done = Harness.follow();
        assertEquals(WithdrawalSuccessActivity.class, done.getClass());
        assertTrue(Harness.screenText(done).contains("提现已受理"));
        assertTrue(!before.equals(Harness.screenText(Harness.start(MyBalanceActivity.class, null))));
        String ledger = Harness.screenText(Harness.start(AccountDetailActivity.class, null));
        assertTrue(ledger, ledger.contains("提现至中国工商银行"));
    }
}
