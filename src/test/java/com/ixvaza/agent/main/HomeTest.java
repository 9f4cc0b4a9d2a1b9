package com.ixvaza.agent.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.agentmanager.ui.activity.AgentManagerActivity;
import com.ixvaza.agent.businessmanager.ui.activity.PropertyManagementActivity;
import com.ixvaza.agent.main.ui.MainActivity;
import com.ixvaza.agent.main.ui.activity.MessagesActivity;
import com.ixvaza.agent.main.ui.activity.UrlActivity;
import com.ixvaza.agent.uikit.widget.banner.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main shell and the home dashboard (title, nav grid with every entry, headline, banner, bell). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    public static Activity open(Activity main, String navTitle, int position) {
        RecyclerView grid = main.findViewById(R.id.id_fragment_home_function_view);
        grid.scrollToPosition(position);
        Harness.awaitIdle();
        Harness.clickText(main, navTitle);
        return Harness.follow();
    }

    @Test
    public void homeShowsUserHeadlineAndAllThirteenEntries() {
        Activity main = Harness.login();
        String screen = Harness.screenText(main);
        assertTrue(screen, screen.contains("张明-A10001"));
        assertTrue(screen, screen.contains("新机具激活活动已上线，详情请咨询上级代理。") || screen.contains("自下月起电签POS费率模板新增档位。"));
        assertTrue(screen, screen.contains("新增合作伙伴"));
        assertEquals(13, ((RecyclerView) main.findViewById(R.id.id_fragment_home_function_view)).getAdapter().getItemCount());
        assertEquals(AgentManagerActivity.class, open(main, "代理商管理", 11).getClass());
        Harness.click(main.findViewById(R.id.id_fragment_home_title_right_button));
        assertEquals(MessagesActivity.class, Harness.follow().getClass());
    }

    @Test
    public void propertyEntryShowsTheHintOnceThenOpens() {
        SplashTest.launchWithBasics(); // keeps the hint page among the basics
        Activity main = Harness.login();
        open(main, "财物管理", 12);
        Harness.clickText(main, "同意");
        assertEquals(PropertyManagementActivity.class, Harness.follow().getClass());
        assertEquals(PropertyManagementActivity.class, open(main, "财物管理", 12).getClass());
    }

    @Test
    public void bannerOpensItsPage() {
        Activity main = Harness.login();
        BannerView<?> banner = main.findViewById(R.id.id_fragment_home_banner_pager);
        ViewPager pager = find(banner, ViewPager.class);
        Harness.click(pager.getChildAt(0));
        Intent intent = Harness.nextStarted();
        assertEquals(UrlActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").endsWith("h5/notice"));
        assertEquals("新机具激活活动", intent.getStringExtra("titleName"));
    }

    @Test
    public void readingAMessageLowersTheBadge() {
        Harness.server().reset(); // every seed message unread again
        Activity main = Harness.login();
        assertEquals("4", badge(main));
        Activity messages = Harness.start(MessagesActivity.class, null);
        Harness.clickText(messages, "分润到账提醒");
        Activity details = Harness.follow();
        assertTrue(Harness.screenText(details).contains("您昨日的分润已到账，请在余额中查看。"));
        Activity again = Harness.start(MainActivity.class, null);
        assertEquals("3", badge(again));
    }

    static String badge(Activity main) {
        View tab = textView(main.getWindow().getDecorView(), "消息");
        while (tab.findViewById(R.id.bottom_navigation_bar_tab_message_number) == null) tab = (View) tab.getParent();
        return ((TextView) tab.findViewById(R.id.bottom_navigation_bar_tab_message_number)).getText().toString();
    }

    static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
