package com.ixvaza.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in backend, starting screens, waiting for network work, typing, clicking and reading the screen. */
public final class Harness {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "a123456";

    private static StubServer server;

    private Harness() {
    }

    /** The stand-in backend, started once per JVM on 127.0.0.1 (TestAppli points the app at it). */
    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer().start(0);
        }
        return server;
    }

    /** Runs the main looper, advancing its clock, until no request is in flight or new for a while (10 s at most). */
    public static void awaitIdle() {
        long deadline = System.currentTimeMillis() + 10_000;
        long lastHandled = -1;
        int stable = 0;
        while (stable < 6 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            long handled = server().handled();
            stable = server().inFlight() == 0 && handled == lastHandled ? stable + 1 : 0;
            lastHandled = handled;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Advances the main looper's clock (for delayed posts such as the splash delay), then waits for network work. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        awaitIdle();
    }

    /** Starts a screen the way the system does (created, started, resumed, visible) and waits for its first loads. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, i).setup().get();
        awaitIdle();
        return activity;
    }

    /** The intent the app started last (from any screen), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the app asked for last (explicit or by action, as the manifest resolves it); null when none was asked for. */
    @SuppressWarnings("unchecked")
    public static Activity follow() {
        Intent intent = nextStarted();
        if (intent == null) {
            return null;
        }
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no activity answers " + intent);
            }
            name = info.activityInfo.name;
        }
        try {
            return start((Class<Activity>) Class.forName(name), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seed account in through LoginActivity and returns the screen it opens (MainActivity). */
    public static Activity login() {
        Activity login = start(com.ixvaza.agent.mine.ui.activity.LoginActivity.class, null);
        return loginOn(login, PHONE, PASSWORD);
    }

    /** Logs the seed account in, taps the home grid item with this label and returns the screen it opens. */
    public static Activity fromHome(String item) {
        Activity main = login();
        if (main == null) {
            throw new AssertionError("login did not reach the main screen");
        }
        // Lays the home grid out tall enough to bind every entry, not just those a phone screen shows.
        View grid = main.findViewById(R.id.id_fragment_home_function_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        clickText(main, item);
        Activity screen = follow();
        if (screen == null) {
            throw new AssertionError("no screen for " + item);
        }
        return screen;
    }

    /** Types phone and password into a login screen, taps the login button (consenting to the policy first if asked) and follows. */
    public static Activity loginOn(Activity login, String phone, String password) {
        type(login.findViewById(R.id.id_activity_login_edit_phone), phone);
        type(login.findViewById(R.id.id_activity_login_edit_password), password);
        click(login.findViewById(R.id.id_activity_login_button));
        awaitIdle();
        return follow();
    }

    public static void type(View field, String text) {
        EditText edit = (EditText) field;
        edit.requestFocus();
        edit.setText(text);
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.findViewById(id), text);
    }

    /** The text of the view with this id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("not clickable: " + view);
        }
        awaitIdle();
    }

    /** Pulls a refresh container's content down (refresh) or up from its end (load more) by touch, then waits for the load. */
    public static void pull(View layout, boolean down) {
        for (int i = 0; !down && i < ((ViewGroup) layout).getChildCount(); i++) {
            View content = ((ViewGroup) layout).getChildAt(i);
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
                awaitIdle();
            }
        }
        long t = SystemClock.uptimeMillis();
        float from = 600, to = down ? 1000 : 200;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, to, 0));
        awaitIdle();
    }

    /** Clicks the first shown view (in the screen or its showing dialog) whose text is exactly this. */
    public static void clickText(Activity activity, String text) {
        View view = findText(topView(activity), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + screenText(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The visible texts of the screen, then of its showing dialog, one per line. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The text of the latest toast (its custom view's texts where it has one), or null. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder out = new StringBuilder();
        collectAll(toast.getView(), out);
        return out.toString().trim();
    }

    private static void collectAll(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View topView(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
