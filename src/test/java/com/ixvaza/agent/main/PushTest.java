package com.ixvaza.agent.main;

import android.app.Activity;
import android.content.Intent;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.main.ui.activity.MessagesDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.service.PushService;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tapped push notification reaches the app's receiver through the push service and opens the message. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void tapNotification(String extra) {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.ALERT", "您有一条新公告")
                .putExtra("cn.jpush.android.EXTRA", extra);
        Robolectric.buildService(PushService.class, opened).create().startCommand(0, 1);
        Harness.awaitIdle();
    }

    @Test
    public void openedNotificationShowsTheMessageButAReviewNoticeOpensNothing() {
        tapNotification("{\"title\":\"系统维护\",\"msg\":\"今晚22点系统维护\"}");
        Activity detail = Harness.follow();
        assertTrue(detail instanceof MessagesDetailsActivity);
        String screen = Harness.screenText(detail);
        assertTrue(screen, screen.contains("系统维护") && screen.contains("今晚22点系统维护"));

        tapNotification("{\"title\":\"进件\",\"msg\":\"商户审核已通过\"}");
        assertNull(Harness.nextStarted());
    }
}
