package com.ixvaza.agent.extend;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.extend.ui.fragment.ExtendFragment;
import com.ixvaza.agent.main.ui.activity.UrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** XT1: the promotion fragment, hosted in a plain activity, shows the stand-in's promotion banners and opens one. */
@RunWith(RobolectricTestRunner.class)
public class ExtendTest {

    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void promotionBannersLoadAndOpenTheirPage() {
        Harness.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExtendFragment fragment = new ExtendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Harness.awaitIdle();

        ViewPager banners = pager(fragment.getView().findViewById(R.id.id_fragment_extend_banner_pager));
        assertTrue(banners.getAdapter().getCount() > 0);
        banners.getChildAt(0).performClick();
        Intent open = Harness.nextStarted();
        assertEquals(UrlActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("推广活动", open.getStringExtra("titleName"));
        assertTrue(open.getStringExtra("url").endsWith("h5/notice"));
    }
}
