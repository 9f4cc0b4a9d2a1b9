package com.ixvaza.agent.businessmanager;

import android.app.Activity;
import android.content.Intent;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.ui.activity.DealSummaryActivity;
import com.ixvaza.agent.businessmanager.ui.activity.WithdrawalManageActivity;
import com.ixvaza.agent.businessmanager.ui.activity.WithdrawalManageVerifyActivity;
import com.ixvaza.agent.common.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sub-agents' withdrawal applications and the trade summary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class WithdrawalSummaryTest {

    @Before
    public void freshBackend() {
        Harness.server().reset();
    }

    /** The pending tab filters its own page; the pending application is approved; the list then shows it passed and nothing waits. */
    @Test
    public void pendingWithdrawalIsApproved() {
        Activity list = Harness.fromHome("提现管理");
        assertTrue(list instanceof WithdrawalManageActivity);
        String screen = Harness.screenText(list);
        assertTrue(screen, screen.contains("王芳") && screen.contains("\n待审核\n") && screen.contains("李华"));
        assertEquals("1", Harness.text(list, R.id.id_withdrawal_manage_todo));

        // swiped to the pending tab, the filter narrows that tab: today's range leaves it empty and the whole list as it
        // was; after 重置 it shows the pending application again
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.id_withdrawal_manage_view_pager)).setCurrentItem(1);
        Harness.click(list, R.id.id_withdrawal_manage_screen_tv);
        Harness.click(Screens.inDialog(R.id.id_withdrawal_manage_dialog_confirm_button));
        assertFalse(page(list, 1).contains("王芳"));
        assertTrue(page(list, 0).contains("李华"));
        Harness.click(list, R.id.id_withdrawal_manage_screen_tv);
        Harness.click(Screens.inDialog(R.id.id_withdrawal_manage_dialog_reset_button));
        Harness.click(Screens.inDialog(R.id.id_withdrawal_manage_dialog_confirm_button));
        assertTrue(page(list, 1).contains("王芳"));

        Ui.clickContaining(list, "王芳");
        Activity verify = Harness.follow();
        assertTrue(verify instanceof WithdrawalManageVerifyActivity);
        assertEquals("(待审核)", Harness.text(verify, R.id.id_withdrawal_manage_verify_state));
        Harness.click(verify, R.id.id_withdrawal_manage_verify_through);
        assertTrue(verify.isFinishing());

        Activity again = Harness.fromHome("提现管理");
        screen = Harness.screenText(again);
        assertFalse("no row waits", screen.contains("\n待审核\n"));
        assertEquals("0", Harness.text(again, R.id.id_withdrawal_manage_todo));
        assertEquals("2", Harness.text(again, R.id.id_withdrawal_manage_tv));
    }

    /** An application already handled cannot be audited again; the screen stays. */
    @Test
    public void handledWithdrawalIsRefused() {
        Harness.fromHome("提现管理");
        Intent handled = new Intent().putExtra("id", "TA2").putExtra("agentNum", "A10002").putExtra("agentName", "李华").putExtra("status", "0");
        Activity verify = Harness.start(WithdrawalManageVerifyActivity.class, handled);
        assertEquals("(通过)", Harness.text(verify, R.id.id_withdrawal_manage_verify_state));
        Harness.click(verify, R.id.id_withdrawal_manage_verify_reject);
        assertFalse(Harness.toast(), verify.isFinishing());
    }

    /** Yesterday's totals first; a picked day (after a load-more too) shows that day's amount and count; a future day is refused. */
    @Test
    public void tradeSummaryByDay() {
        Activity summary = Harness.fromHome("交易汇总");
        assertTrue(summary instanceof DealSummaryActivity);
        assertEquals(0, new java.math.BigDecimal("3048.00").compareTo(new java.math.BigDecimal(Harness.text(summary, R.id.id_fragment_trade_query_collection_money))));
        assertEquals("3", Harness.text(summary, R.id.id_fragment_trade_query_collection_number));

        // after more days were loaded from the end of the list, a picked day starts again at its first page
        Harness.pull(summary.findViewById(R.id.id_fragment_trade_query_smart_refresh_layout), false);
        Harness.click(summary, R.id.id_fragment_trade_query_child_screen_icon);
        Intent calendar = Harness.nextStarted();
        Ui.answer(summary, calendar, day(-3));
        assertEquals(0, new java.math.BigDecimal("5200.00").compareTo(new java.math.BigDecimal(Harness.text(summary, R.id.id_fragment_trade_query_collection_money))));
        assertEquals("1", Harness.text(summary, R.id.id_fragment_trade_query_collection_number));

        Ui.answer(summary, calendar, day(2));
        assertEquals("不能大于当前时间", Harness.toast());
    }

    /** The rows of the withdrawal list's page at this tab. */
    private static String page(Activity list, int tab) {
        android.support.v4.view.ViewPager pager = list.findViewById(R.id.id_withdrawal_manage_view_pager);
        android.view.View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return Screens.rows((android.support.v7.widget.RecyclerView) page.findViewById(R.id.id_withdrawal_manage_fragment_rv));
    }

    /** The calendar screen's answer for one day ("yyyy.MM.dd"). */
    private static Intent day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        String d = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(c.getTime());
        return new Intent().putExtra("time_tv", d).putExtra("startTime", d).putExtra("endTime", d);
    }
}
