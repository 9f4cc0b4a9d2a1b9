package com.ixvaza.agent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixvaza.agent.main.ui.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The manifest's launcher starts, runs its start chain against the stand-in backend and reaches its next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesTheGuideOnFirstLaunch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ixvaza.agent");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(launcher.activityInfo.name);

        Harness.start(type, main);
        Harness.advance(1000);
        Activity next = Harness.follow();

        assertEquals(GuideActivity.class, next.getClass());
        assertTrue(Harness.screenText(next).contains("欢迎使用"));
    }
}
