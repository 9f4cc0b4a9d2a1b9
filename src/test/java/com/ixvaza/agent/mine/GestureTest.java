package com.ixvaza.agent.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.main.SplashTest;
import com.ixvaza.agent.main.ui.MainActivity;
import com.ixvaza.agent.mine.ui.activity.GestureActivity;
import com.ixvaza.agent.mine.ui.activity.LoginActivity;
import com.ixvaza.agent.mine.ui.activity.LoginModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting an unlock pattern, then unlocking the app with it at start (five misses log out). */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    static void draw(Activity screen, int... cells) {
        View lock = screen.findViewById(R.id.id_activity_pattern_lock_view);
        float w = lock.getWidth() / 3f, h = lock.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= cells.length; k++) {
            int cell = cells[Math.min(k, cells.length - 1)];
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cell % 3 + 0.5f) * w, (cell / 3 + 0.5f) * h, 0));
        }
        Harness.awaitIdle();
    }

    static String message(Activity screen) {
        return ((android.widget.TextView) screen.findViewById(R.id.id_activity_textMsg)).getText().toString();
    }

    /** Sets the pattern 0-1-2-5 and launches the app again: the splash screen asks for the pattern. */
    static Activity withPattern() {
        SplashTest.launch();
        Harness.login();
        Activity set = Harness.start(GestureActivity.class, new Intent().putExtra("validateType", 0));
        draw(set, 0, 1);
        assertTrue(message(set), message(set).contains("至少连接4个点"));
        draw(set, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", message(set));
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        Activity unlock = SplashTest.launch();
        assertEquals(GestureActivity.class, unlock.getClass());
        return unlock;
    }

    @Test
    public void theRightPatternUnlocksIntoMain() {
        Activity unlock = withPattern();
        draw(unlock, 0, 3, 6, 7);
        assertEquals("密码错误，还可以再输入4次", message(unlock));
        draw(unlock, 0, 1, 2, 5);
        assertEquals(MainActivity.class, Harness.follow().getClass());
    }

    @Test
    public void fiveMissesEndTheSession() {
        Activity unlock = withPattern();
        for (int i = 0; i < 5; i++) {
            draw(unlock, 0, 3, 6, 7);
        }
        assertEquals(LoginActivity.class, Harness.follow().getClass());
        assertEquals(LoginActivity.class, SplashTest.launch().getClass());
    }

    @Test
    public void loginModeSwitchOpensPatternSetupAndFallsBackWhenCancelled() {
        Harness.login();
        Activity mode = Harness.start(LoginModelActivity.class, null);
        Switch gesture = mode.findViewById(R.id.id_activity_login_model_gesture);
        Switch password = mode.findViewById(R.id.id_activity_login_model_password);
        assertTrue(password.isChecked() && !gesture.isChecked());
        gesture.performClick(); // toggles (a Switch reports no click listener)
        Harness.awaitIdle();
        Intent setup = Harness.nextStarted();
        assertEquals(0, setup.getIntExtra("validateType", -1));
        shadowOf(mode).receiveResult(setup, Activity.RESULT_CANCELED, null);
        assertTrue(password.isChecked() && !gesture.isChecked());
    }
}
