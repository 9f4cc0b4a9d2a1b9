package com.ixvaza.agent.businessmanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the business tests share: reaching a screen from the home grid, handing a picked result back, photos, toasts. */
final class Ui {
    private Ui() {
    }


    /** Clicks a text and starts the screen it opens. */
    static Activity open(Activity from, String text) {
        Harness.clickText(from, text);
        Activity next = Harness.follow();
        assertNotNull("\"" + text + "\" opened nothing", next);
        return next;
    }

    /** Delivers the result a finished picker screen set back to the screen that started it for result. */
    static void returnResult(Activity picker, Activity caller) {
        ShadowActivity shadow = shadowOf(picker);
        shadowOf(caller).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        Harness.awaitIdle();
    }

    /** Delivers a result to a screen for the last screen it started for result. */
    static void answer(Activity caller, Intent started, Intent data) {
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, data);
        Harness.awaitIdle();
    }


    /** Gives every photo slot a taken picture (a small JPEG on disk), as the camera step would. */
    static void takePhotos(List<UploadUserPhoto> photos) {
        for (UploadUserPhoto photo : photos) {
            if ("add".equals(photo.getAlias())) {
                continue;
            }
            photo.setPath(jpeg(photo.getAlias()).getPath());
            photo.setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
    }

    /** A small JPEG file in the app's cache directory. */
    static File jpeg(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + "_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Clicks the first shown text (screen, then its dialog) that contains this, or its clickable parent. */
    static void clickContaining(Activity activity, String part) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View view = find(root, part);
        if (view == null) {
            throw new AssertionError("no \"" + part + "\" on screen: " + Harness.screenText(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Harness.click(view);
    }

    private static View find(View view, String part) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets the text of a field the app fills from a picker (date, region). */
    static void pick(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view that need not report the tap as handled (radio buttons). */
    static void tap(View view) {
        view.performClick();
        Harness.awaitIdle();
    }

}
