package com.ixvaza.agent.main;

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

import static org.junit.Assert.assertEquals;

/** M1, M3: the splash screen loads the basics and routes by first launch and login state. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static Activity launch() {
        Harness.start(SplashActivity.class, null);
        Harness.advance(1000);
        return Harness.follow();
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
