package com.ixvaza.agent.wealth;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.common.Screens;
import com.ixvaza.agent.wealth.ui.activity.CalendarViewActivity;
import com.ixvaza.agent.wealth.ui.fragment.WealthChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Earnings per period and device kind on the wealth tab, and picking another day in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {

    /** The earnings page of a period type (1 total, 2 day ...) for device kind posType ("1" DPOS, "2" MPOS). */
    private static WealthChildFragment page(FragmentManager fm, int type, String posType) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof WealthChildFragment && f.getArguments().getInt("type") == type
                    && posType.equals(f.getArguments().getString("posType"))) {
                return (WealthChildFragment) f;
            }
            WealthChildFragment inner = f.getView() == null ? null : page(f.getChildFragmentManager(), type, posType);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static String cards(WealthChildFragment page) {
        return Screens.rows((RecyclerView) page.getView().findViewById(R.id.id_fragment_wealth_child_recycler_view));
    }

    private static FragmentActivity wealthTab() {
        FragmentActivity main = (FragmentActivity) Harness.login();
        Harness.clickText(main, "财富");
        return main;
    }

    /** Each figure under its label: 分润 the trade profit, 返现 the cash-back, 商户总数 the merchants, 激活 the activated devices. */
    @Test
    public void totalEarningsSummedFromAllTrades() {
        FragmentActivity main = wealthTab();
        String dpos = cards(page(main.getSupportFragmentManager(), 1, "1"));
        assertTrue(dpos, dpos.contains("24190.00"));
        assertTrue(dpos, dpos.contains("分润： 11.29 返现： 80.00") && dpos.contains("商户总数 7") && dpos.contains("激活： 4"));
    }

    @Test
    public void pickingYesterdayInTheCalendarReloadsTheDayPage() {
        FragmentActivity main = wealthTab();
        Harness.clickText(main, "日统计");
        WealthChildFragment day = page(main.getSupportFragmentManager(), 2, "1");
        assertTrue(cards(day), cards(day).contains("2740.00"));

        Harness.click(day.getView().findViewById(R.id.id_fragment_wealth_show_date));
        Activity calendar = Harness.follow();
        assertTrue(calendar instanceof CalendarViewActivity);
        java.util.Calendar y = java.util.Calendar.getInstance();
        y.add(java.util.Calendar.DAY_OF_MONTH, -1);
        Harness.click(dayCell(calendar.findViewById(R.id.id_activity_calendar_calendar_view), y));
        String label = new SimpleDateFormat("yyyy.MM.dd").format(y.getTime());
        assertEquals(label, ((TextView) calendar.findViewById(R.id.id_activity_calendar_date)).getText().toString());
        Harness.click(calendar.findViewById(R.id.id_activity_calendar_date_button));

        Intent result = shadowOf(calendar).getResultIntent();
        shadowOf(main).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(), result);
        Harness.awaitIdle();
        assertEquals(label, ((TextView) day.getView().findViewById(R.id.id_fragment_wealth_time_text)).getText().toString());
        assertTrue(cards(day), cards(day).contains("2950.00"));
    }

    /** The current week and the current month, confirmed as the calendar opens, are taken without a refusal. */
    @Test
    public void theCurrentWeekAndMonthCanBePicked() {
        FragmentActivity main = wealthTab();
        String[] tabs = {"周统计", "月统计"};
        for (int type = 3; type <= 4; type++) {
            Harness.clickText(main, tabs[type - 3]);
            WealthChildFragment page = page(main.getSupportFragmentManager(), type, "1");
            Harness.click(page.getView().findViewById(R.id.id_fragment_wealth_show_date));
            Activity calendar = Harness.follow();
            String label = ((TextView) calendar.findViewById(R.id.id_activity_calendar_date)).getText().toString();
            Harness.click(calendar.findViewById(R.id.id_activity_calendar_date_button));
            shadowOf(main).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
            Harness.awaitIdle();
            assertEquals(label, ((TextView) page.getView().findViewById(R.id.id_fragment_wealth_time_text)).getText().toString());
            assertNotEquals("不能大于当前时间", Harness.toast());
        }
    }

    private static View dayCell(View view, java.util.Calendar day) {
        if (view.getTag() instanceof Calendar) {
            Calendar c = (Calendar) view.getTag();
            if (c.getYear() == day.get(java.util.Calendar.YEAR) && c.getMonth() == day.get(java.util.Calendar.MONTH) + 1
                    && c.getDay() == day.get(java.util.Calendar.DAY_OF_MONTH) && view.isShown()) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
