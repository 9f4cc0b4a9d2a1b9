package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.mine.ui.activity.FeedbackActivity;
import com.ixvaza.agent.mine.ui.activity.FeedbackSuccessActivity;
import com.ixvaza.agent.mine.ui.activity.ProfitDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback form, profit details with their date range. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void logIn() {
        Harness.login();
    }

    @After
    public void resetBackend() {
        Harness.server().reset();
    }

    @Test
    public void feedbackNeedsContentAndPhone() {
        Activity form = Harness.start(FeedbackActivity.class, null);
        Harness.click(form.findViewById(R.id.id_activity_feedback_button));
        assertEquals("请输入反馈内容", Harness.toast());
        Harness.type(form.findViewById(R.id.id_activity_feedback_edit), "希望增加夜间模式");
        Harness.type(form.findViewById(R.id.id_activity_feedback_phone_edit), "1380000");
        Harness.click(form.findViewById(R.id.id_activity_feedback_button));
        assertEquals("请输入联系方式", Harness.toast());
        Harness.type(form.findViewById(R.id.id_activity_feedback_phone_edit), Harness.PHONE);
        Harness.click(form.findViewById(R.id.id_activity_feedback_button));
        assertEquals(FeedbackSuccessActivity.class, Harness.follow().getClass());
    }

    @Test
    public void profitDetailsListTheMonthAndRefuseAFutureStart() {
        Activity profits = Harness.start(ProfitDetailActivity.class, null);
        String screen = Harness.screenText(profits);
        assertTrue(screen, screen.contains("小丽美甲") && screen.contains("分润：0.16"));
        // the month's 12 profits in two pages; a new start date then lists the first page (10) of its 11
        RecyclerView list = profits.findViewById(R.id.id_activity_profit_detail_recycler_view);
        Harness.pull(profits.findViewById(R.id.id_activity_profit_detail_smart_refresh_layout), false);
        assertEquals(12, list.getAdapter().getItemCount());
        Harness.click(profits.findViewById(R.id.activity_profit_detail_start_time));
        Intent calendar = Harness.nextStarted();
        String start = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() - 15 * 86_400_000L));
        shadowOf(profits).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("time_tv", start));
        Harness.awaitIdle();
        assertEquals(10, list.getAdapter().getItemCount());
        String tomorrow = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() + 86_400_000L));
        shadowOf(profits).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("time_tv", tomorrow));
        assertEquals("开始时间不能大于当前时间", Harness.toast());
    }
}
