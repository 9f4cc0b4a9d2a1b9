// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the options picker builder
// (`com.bigkoo.pickerview.b.a` in uikit.widget.OptionsPicker): title, dialog or in-screen, colours,
// text size, then a() builds the picker.
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.d.e;

public class a {

    private final Context context;
    private final e listener;
    private String title;
    private boolean dialog;
    private int titleColor = Color.BLACK;
    private int buttonColor = Color.BLACK;
    private int textSize = 18;

    public a(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The title shown between the cancel and confirm buttons. */
    public a a(String title) {
        this.title = title;
        return this;
    }

    /** true: the picker lives in a dialog; false: it is shown over the activity's content. */
    public a a(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    /** The title's text colour. */
    public a b(int color) {
        this.titleColor = color;
        return this;
    }

    /** The cancel and confirm buttons' text colour. */
    public a c(int color) {
        this.buttonColor = color;
        return this;
    }

    /** The options' text size in sp. */
    public a a(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Builds the picker. */
    public com.bigkoo.pickerview.view.a a() {
        return new com.bigkoo.pickerview.view.a(context, listener, title, dialog, titleColor, buttonColor, textSize);
    }
}
