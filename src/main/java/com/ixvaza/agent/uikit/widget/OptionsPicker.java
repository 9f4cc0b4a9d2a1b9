/*
 * Wraps a picker view with up to three linked option levels and reports the chosen texts to one
 * listener. The constructors build the picker at once from the title and useDialog fields, so
 * those fields are assigned first. Options are supplied afterwards through setOptionsAll or its
 * shorter forms, which pass null for the missing levels. In dialog mode the dialog window is
 * pinned to the bottom with a slide animation and light dimming. On selection, each level's index
 * is turned back into text, with an empty string for any level that is absent or empty.
 */
package com.ixvaza.agent.uikit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ixvaza.agent.uikit.R;
import com.ixvaza.agent.uikit.widget.bean.PickerItem;

import java.util.List;

public class OptionsPicker {

    public interface OnOptionsSelectListener {
        void onOptionsSelected(String op1, String op2, String op3);
    }

    /**
     * The selection callback reads options, secondOptions and thirdOptions when a selection is
     * made, so options must be set before the picker is shown.
     */
    private com.bigkoo.pickerview.view.a pickerView;
    private List<? extends PickerItem> options;
    private List<List<String>> secondOptions;
    private List<List<List<String>>> thirdOptions;
    private OnOptionsSelectListener listener;
    private boolean useDialog = true;
    private String title;
    private Activity activity;
    private Dialog dialog;

    /**
     * Dialog mode stays on, which is its default.
     */
    public OptionsPicker(Activity activity, String title) {
        this.title = title;
        this.activity = activity;
        this.dialog = buildDialog(activity);
    }

    /**
     * No title is assigned here, so title is still null when the picker is built.
     */
    public OptionsPicker(Activity activity, boolean useDialog) {
        this.activity = activity;
        this.useDialog = useDialog;
        this.dialog = buildDialog(activity);
    }

    private Dialog buildDialog(Context context) {
        pickerView = new com.bigkoo.pickerview.b.a(context, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                String op1 = "";
                // Level one takes getPickerViewText from the selected item; an empty list leaves
                // "".
                if(OptionsPicker.this.options.size() > 0) {
                    op1 = OptionsPicker.this.options.get(options1).getPickerViewText();
                }
                String op2 = "";
                // Example: secondOptions [["a"], ["b", "c"]] with indices 1 and 1 gives "c"; an
                // empty inner list at index 1 gives "".
                if(secondOptions != null) {
                    op2 = OptionsPicker.this.secondOptions.size() > 0
                            && OptionsPicker.this.secondOptions.get(options1).size() > 0 ?
                            OptionsPicker.this.secondOptions.get(options1).get(options2) : "";
                }
                String op3 = "";
                // Level three needs non-empty lists at all three depths, indexed by options1, then
                // options2, then options3.
                if(thirdOptions != null) {
                    op3 = OptionsPicker.this.thirdOptions.size() > 0
                            && OptionsPicker.this.thirdOptions.get(options1).size() > 0
                            && OptionsPicker.this.thirdOptions.get(options1).get(options2).size() > 0 ?
                            OptionsPicker.this.thirdOptions.get(options1).get(options2).get(options3) : "";
                }
                if(listener != null) {
                    listener.onOptionsSelected(op1, op2, op3);
                }
            }
        }).a(title)
                .a(useDialog)
                .b(Color.BLACK)
                .c(Color.BLACK)
                .a(20)
                .a();

        if(useDialog) {
            Dialog dialog = pickerView.k();
            if (dialog != null) {
                // Full width, content height, bottom gravity and zero side margins.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pickerView.j().setLayoutParams(params);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);//设置灰度
                }
            }
            return dialog;
        }
        // Non-dialog mode keeps no Dialog, and show then goes through the picker view directly.
        return null;
    }

    public OptionsPicker setListener(OnOptionsSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public OptionsPicker setOptions(List<? extends PickerItem> options) {
        setOptionsWithSecond(options, null);
        return this;
    }

    public OptionsPicker setOptionsWithSecond(List<? extends PickerItem> options, List<List<String>> secondOptions) {
        setOptionsAll(options, secondOptions, null);
        return this;
    }

    /**
     * secondOptions.get(i) holds the second-level texts under options.get(i), and
     * thirdOptions.get(i).get(j) holds the third-level texts under that pair.
     */
    public OptionsPicker setOptionsAll(List<? extends PickerItem> options, List<List<String>> secondOptions, List<List<List<String>>> thirdOptions) {
        this.options = options;
        this.secondOptions = secondOptions;
        this.thirdOptions = thirdOptions;
        pickerView.a(options, secondOptions, thirdOptions);
        return this;
    }

    public void show() {
        if (activity.isFinishing()) return;
        if(useDialog) {
            if (dialog == null || !dialog.isShowing()) {
                dialog.show();
            }

        } else {
            pickerView.d();
        }
    }
}
