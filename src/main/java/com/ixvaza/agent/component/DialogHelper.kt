/*
 * Builds and shows the app's prompt dialogs. Most of them are ConfirmDialog builders with the
 * title "提示", a content text, and left/right button labels, paired with small DialogListener
 * classes that dismiss the dialog and then start an activity or place a call. The policy dialog
 * instead uses a plain Dialog filled by inflateDialog. Its yes and no buttons report back through
 * the Lifecycle2 callback before they dismiss it. The helpers keep no state; each call creates and
 * shows a new dialog.
 */
package com.ixvaza.agent.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.Button

import com.ixvaza.agent.R
import com.ixvaza.agent.component.common.callback.Lifecycle2
import com.ixvaza.agent.component.util.CollectionUtils
import com.ixvaza.agent.component.util.PermissionUtils
import com.ixvaza.agent.component.util.ScreenUtils
import com.ixvaza.agent.uikit.widget.ConfirmDialog

object DialogHelper {

    /**
     * Inflates layoutId into the given dialog, sizes and places its window, and returns the
     * inflated root so callers can look up child views. Width is always the full screen width,
     * taken from ContextHolder's context rather than the passed one.
     */
    fun inflateDialog(layoutId: Int, activity: Context, dialog: Dialog , animation: Int, gravity: Int): View {
        val layout = View.inflate(activity, layoutId, null)
        dialog.setContentView(layout)
        val window = dialog.window
        window?.setGravity(gravity)
        val lp = window?.attributes
        (window?.decorView)?.setPadding(0, 0, 0, 0)
        lp?.width = ScreenUtils.getScreenWidth(ContextHolder.getContext())//设置宽度
        // Only a TOP-anchored dialog is also stretched to the full screen height; for other
        // gravities the height stays as the window already set it.
        if (gravity == Gravity.TOP) {
            lp?.height = ScreenUtils.getScreenHeight(ContextHolder.getContext())
        }
        // The changed attributes are assigned back to the window so that the new size actually
        // applies.
        window?.attributes = lp
        // Passing 0 or a negative resource id keeps the window's default animation.
        if (animation > 0) {
            window?.setWindowAnimations(animation)  //添加动画
        }
        return layout
    }

    /**
     * Asks whether to resume the previous merchant application; the caller's listener decides what
     * "继续" and "取消" do.
     */
    fun showContinueDialog(activity: Activity, listener: ConfirmDialog.DialogListener) {
        ConfirmDialog(activity, 3).setDialogTitle("提示").
                setContent("是否继续上次商户进件").setCancelableFlag(true).
                setRightText("继续").setLeftText("取消").
                setListener(listener).show()
    }

    /**
     * Tells the user the account must complete its settlement information; "去补全" opens the cls
     * activity through StartActivityCallback.
     */
    fun showCompleteInfoDialog(activity: Activity, cls: Class<*>) {
        ConfirmDialog(activity, 3)
                .setDialogTitle("提示")
                .setContent("该账户需补全结算信息")
                .setCancelableFlag(true)
                .setRightText("去补全")
                .setLeftText("取消")
                .setListener(StartActivityCallback(activity, cls))
                .show()
    }

    /**
     * Both buttons dismiss the dialog; only the right button then starts cls from activity.
     */
    class StartActivityCallback constructor(val activity: Activity, val cls: Class<*>) : ConfirmDialog.DialogListener() {
        override fun onLeftClick(dialog: ConfirmDialog ) {
            super.onLeftClick(dialog)
            dialog.dismiss()
        }

        override fun onRightClick(dialog: ConfirmDialog ) {
            super.onRightClick(dialog)
            dialog.dismiss()
            activity.startActivity(Intent(activity, cls))
        }
    }

    /**
     * A notice with no left button and no listener: setCancelableFlag(false) stops the back key
     * and outside taps from closing it.
     */
    fun showMessageDialog(activity: Activity?, text: String) {
        ConfirmDialog(activity, 3)
                .setDialogTitle("提示")
                .setLeftVisible(false)
                .setContent(text)
                .setCancelableFlag(false)
                .show()
    }

    /**
     * Shows the page at url in a WebView inside a non-cancellable dialog, so only the two buttons
     * can close it.
     */
    fun showPolicyDialog(activity: Activity, url: String, listener: Lifecycle2) {
        val dialog = Dialog(activity, R.style.CenterCompatDialogTheme)
        dialog.setCancelable(false)
        val layout = inflateDialog(R.layout.dialog_policy, activity, dialog, 0, Gravity.CENTER)
        val webview = layout.findViewById<WebView>(R.id.id_dialog_policy_webview)
        webview?.loadUrl(url)
        // Yes calls listener.onStop() and No calls listener.onStart(); each then dismisses the
        // dialog.
        layout.findViewById<Button>(R.id.id_dialog_button_yes)?.setOnClickListener(ConfirmClickListener(listener, dialog))
        layout.findViewById<Button>(R.id.id_dialog_button_no)?.setOnClickListener(CancelClickListener(listener, dialog))
        dialog.show()
    }

    class ConfirmClickListener constructor(private val listener: Lifecycle2, val dialog: Dialog): View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onStop()
            dialog.dismiss()
        }
    }

    class CancelClickListener constructor(private val listener: Lifecycle2, val dialog: Dialog): View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onStart()
            dialog.dismiss()
        }
    }

    /**
     * 拨打电话
     */
    fun showDialPhoneDialog(activity: Activity?, phone: String?, hint: String) {
        // No dialog is shown when CollectionUtils reports the phone as empty.
        if (CollectionUtils.isEmpty(phone)) return
        // The content starts with a newline and puts the hint and the number on separate lines,
        // e.g. "\nhint\n10086".
        ConfirmDialog(activity, 3)
                .setDialogTitle("提示")
                .setContent("\n$hint\n$phone")
                .setCancelableFlag(true)
                .setRightText("拨打")
                .setLeftText("取消")
                .setListener(DialPhoneCallback(activity, phone))
                .show()
    }

    /**
     * The left button only dismisses; the right button dismisses and then asks PermissionUtils to
     * call phone.
     */
    class DialPhoneCallback constructor(private val activity: Activity?, private val phone: String?) : ConfirmDialog.DialogListener() {
        override fun onLeftClick(dialog: ConfirmDialog ) {
            super.onLeftClick(dialog)
            dialog.dismiss()
        }

        override fun onRightClick(dialog: ConfirmDialog ) {
            super.onRightClick(dialog)
            dialog.dismiss()
            PermissionUtils.callPhone(activity, phone)
        }
    }


    /**
     * 二选一点击事件
     */
    fun showChoiceDialog(activity: Activity?, content: String, rightText: String, leftText: String,
                         listener: ConfirmDialog.DialogListener) {
        // A generic two-button prompt: the caller supplies the text, both labels and the click
        // handling.
        ConfirmDialog(activity, 3)
                .setDialogTitle("提示")
                .setContent(content)
                .setCancelableFlag(true)
                .setRightText(rightText)
                .setLeftText(leftText)
                .setListener(listener)
                .show()
    }

    /**
     * 弃单点击事件
     */
    fun showDiscardDialog(activity: Activity, listener: ConfirmDialog.DialogListener) {
        // Offers to continue filling in the form ("继续", right) or delete it ("删除", left); the
        // listener performs either action.
        ConfirmDialog(activity, 3)
                .setDialogTitle("提示")
                .setContent("是否继续填写信息")
                .setCancelableFlag(true)
                .setRightText("继续")
                .setLeftText("删除")
                .setListener(listener)
                .show()
    }

    /**
     * 拨打客服电话
     */
    fun showCallServiceDialog(activity: Activity, phone: String?) {
        // Like showDialPhoneDialog, but with a fixed customer-service prompt and a non-null
        // activity.
        if (CollectionUtils.isEmpty(phone)) return
        ConfirmDialog(activity, 3)
                .setDialogTitle("提示")
                .setContent("确认拨打客服电话吗？\n" + phone)
                .setCancelableFlag(true)
                .setRightText("拨打")
                .setLeftText("取消")
                .setListener(CallServiceCallback(activity, phone))
                .show()
    }

    /**
     * Same button behaviour as DialPhoneCallback: dismiss on either button, and call only on the
     * right one.
     */
    class CallServiceCallback constructor(private val activity: Activity, private val phone: String?) : ConfirmDialog.DialogListener() {
        override fun onLeftClick(dialog: ConfirmDialog ) {
            super.onLeftClick(dialog)
            dialog.dismiss()
        }

        override fun onRightClick(dialog: ConfirmDialog ) {
            super.onRightClick(dialog)
            dialog.dismiss()
            PermissionUtils.callPhone(activity, phone)
        }
    }
}
