package com.ixvaza.agent.main;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.ui.MainActivity;
import com.ixvaza.agent.main.ui.activity.GuideActivity;
import com.ixvaza.agent.main.ui.activity.SplashActivity;
import com.ixvaza.agent.mine.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen loads the basics and routes by first launch and login state. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    public static Activity launch() {
        Harness.start(SplashActivity.class, null);
        Harness.advance(1000);
        return Harness.follow();
    }

    /** With storage and location granted the splash screen also keeps the basics (H5 links, service numbers). */
    public static Activity launchWithBasics() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return launch();
    }

    /** SingleClickListener buttons ignore a second tap within a second of wall-clock time. */
    public static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void firstLaunchShowsGuideOnceThenLogin() {
        Activity guide = launch();
        assertEquals(GuideActivity.class, guide.getClass());
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        Harness.click(guide.findViewById(R.id.btnClick));
        assertEquals(LoginActivity.class, Harness.follow().getClass());
        assertEquals(LoginActivity.class, launch().getClass());
    }

    @Test
    public void loggedInGoesStraightToMain() {
        launch();
        assertEquals(MainActivity.class, Harness.login().getClass());
        assertEquals(MainActivity.class, launch().getClass());
    }
}
