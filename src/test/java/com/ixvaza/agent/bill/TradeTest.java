package com.ixvaza.agent.bill;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.bill.ui.activity.QueryDayTradeActivity;
import com.ixvaza.agent.bill.ui.activity.TradeDetailedActivity;
import com.ixvaza.agent.bill.ui.activity.TradeQueryActivity;
import com.ixvaza.agent.common.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Trades per device kind with the date filter, one day's trades, one trade's detail (seed trades of the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private static final String YESTERDAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L));

    private static View tab(FragmentActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the trade query from home and narrows the first tab to yesterday and today (the filter refuses a one-day range). */
    private static View recentTab() {
        FragmentActivity screen = (FragmentActivity) Harness.fromHome("交易查询");
        assertTrue(screen instanceof TradeQueryActivity);
        View tab = tab(screen, 0);
        Harness.click(tab.findViewById(R.id.id_fragment_trade_query_child_screen_icon));
        ((TextView) Screens.inDialog(R.id.id_dialog_common_screen_start_time)).setText(YESTERDAY);
        ((TextView) Screens.inDialog(R.id.id_dialog_common_screen_stop_time)).setText(TODAY);
        Harness.click(Screens.inDialog(R.id.id_dialog_common_screen_confirm_button));
        return tab;
    }

    @Test
    public void tradesSummedPerDayAndNarrowedByTheFilter() {
        FragmentActivity screen = (FragmentActivity) Harness.fromHome("交易查询");
        View tab = tab(screen, 0);
        String days = Screens.rows((RecyclerView) tab.findViewById(R.id.id_fragment_trade_query_recycler_view));
        assertTrue(days, days.contains(TODAY) && days.contains("收款总金额"));
        assertEquals("9", text(tab, R.id.id_fragment_trade_query_collection_number));

        View recent = recentTab();
        assertEquals("5", text(recent, R.id.id_fragment_trade_query_collection_number));
        assertEquals("5690.00", text(recent, R.id.id_fragment_trade_query_collection_money));
        String rows = Screens.rows((RecyclerView) recent.findViewById(R.id.id_fragment_trade_query_recycler_view));
        assertEquals(rows, 2, rows.split("\\|").length - 1);
    }

    @Test
    public void oneDaysTradesOpenTheirDetail() {
        View tab = recentTab();
        Screens.clickRow((RecyclerView) tab.findViewById(R.id.id_fragment_trade_query_recycler_view), 0);
        Activity day = Harness.follow();
        assertTrue(day instanceof QueryDayTradeActivity);
        RecyclerView trades = day.findViewById(R.id.id_activity_trade_query_recycler_view);
        String rows = Screens.rows(trades);
        assertTrue(rows, rows.contains("1200.00") && rows.contains("860.00") && rows.contains("680.00"));
        assertFalse(rows.contains("320.00"));

        Screens.clickRow(trades, 0);
        Activity detail = Harness.follow();
        assertTrue(detail instanceof TradeDetailedActivity);
        String text = Screens.rows((RecyclerView) detail.findViewById(R.id.id_activity_common_detailed_recycler_view));
        assertTrue(text, text.contains("交易流水号") && text.contains("商户信息"));
    }
}
