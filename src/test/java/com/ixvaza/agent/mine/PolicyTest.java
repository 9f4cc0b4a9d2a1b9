package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.HomeTest;
import com.ixvaza.agent.mine.ui.activity.MyPolicyInfoActivity;
import com.ixvaza.agent.mine.ui.activity.RateModifyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My own policy; changing a partner's rates from the partner's policy tab. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @After
    public void resetBackend() {
        Harness.server().reset();
    }

    static View containing(View view, String part) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = containing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void clickContaining(Activity screen, String part) {
        View view = containing(screen.getWindow().getDecorView(), part);
        while (!view.isClickable()) view = (View) view.getParent();
        Harness.click(view);
    }

    @Test
    public void myPolicyShowsMyRates() {
        Harness.login();
        Activity policy = Harness.start(MyPolicyInfoActivity.class, null);
        String screen = Harness.screenText(policy);
        assertTrue(screen, screen.contains("传统POS活动政策") && screen.contains("借记卡T1 0.50   封顶20元"));
    }

    @Test
    public void partnerRatesAreChangedFromThePolicyTab() {
        Activity query = HomeTest.open(Harness.login(), "新增合作伙伴", 0);
        clickContaining(query, "李华");
        Activity partner = Harness.follow();
        Harness.clickText(partner, "政策信息");
        Harness.clickText(partner, "修改费率");
        Intent request = Harness.nextStarted();
        assertEquals(RateModifyActivity.class.getName(), request.getComponent().getClassName());
        Activity modify = Harness.start(RateModifyActivity.class, request);
        assertTrue(Harness.screenText(modify).contains("0.52"));
        Harness.click(modify.findViewById(R.id.rate_info_bt));
        assertTrue(modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
    }
}
