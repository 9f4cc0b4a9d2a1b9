package com.ixvaza.agent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.agent.main.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start here (README): Robolectric is the Android host. Launches the manifest's launcher activity with the stand-in
 * backend on 127.0.0.1, lets the app run its own start chain, and prints each screen it reaches: title, visible texts and view ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() {
        Activity screen = Harness.start(SplashActivity.class, null);
        Harness.advance(1000);
        for (int step = 0; screen != null && step < 5; step++) {
            print(screen);
            screen = Harness.follow();
            if (screen != null) {
                Harness.advance(1000);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        dump(activity.getWindow().getDecorView(), "");
        String dialog = Harness.screenText(activity);
        System.out.println("---- texts on screen and dialog:\n" + dialog);
    }

    private static void dump(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : "#" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.equals(" \"\"") && !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
