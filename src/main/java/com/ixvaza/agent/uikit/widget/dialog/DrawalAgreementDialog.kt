/*
 * Shows a web page in a full-screen dialog that the back key cannot close, with a decline button
 * and an accept button. onCreate inflates the layout, wires both buttons and configures and loads
 * the WebView. The decline button only dismisses. The accept button closes the dialog and calls
 * the listener only once the page has been scrolled to its end; otherwise it shows a toast. show()
 * then stretches the window to fill the screen.
 */
package com.ixvaza.agent.uikit.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import com.ixvaza.agent.uikit.R
import com.ixvaza.agent.uikit.widget.ToastUtils

class DrawalAgreementDialog : Dialog {

    constructor(context: Context) : super(context)

    private var url: String? = null

    /**
     * 监听器
     */
    private var listener: AgreementListener? = null

    /**
     * Stores the address and listener that initViews and the accept click read later, so they must
     * be given here before the dialog is shown. A null address loads an empty string.
     */
    constructor(context: Context, url: String?, agreementListener: AgreementListener?) : this(context) {
        this.url = url
        this.listener = agreementListener
    }

    /**
     * 弹框监听事件
     */
    interface AgreementListener {
        fun onAgreed()
    }

    private var noButton: Button? = null
    private var yesButton: Button? = null
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdrawal_agreement)
        setCancelable(false) // 返回键禁用
        initViews()
        initData()
    }

    private fun initViews() {
        noButton = findViewById<Button>(R.id.id_dialog_button_no)
        (this.noButton)?.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        this.yesButton = findViewById<Button>(R.id.id_dialog_button_yes)
        (this.yesButton)?.setOnClickListener(View.OnClickListener {
            // 只有滚动到协议底部才算阅读完成
            if (Math.floor(webView!!.contentHeight.toDouble() *
                            webView!!.scale.toDouble()).toInt() - 10 <= webView!!.measuredHeight + webView!!.scrollY) {
                dismiss()
                listener?.onAgreed()
            } else {
                ToastUtils.showLong(context, "请先完整阅读协议")
            }
        })

        // The accept handler above dereferences webView with !!. It only does so when clicked,
        // which is after this assignment in the same initViews call.
        webView = findViewById<WebView>(R.id.id_dialog_policy_webview)
        if (Build.VERSION.SDK_INT >= 24) {
            // 混合内容兼容模式
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView?.settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.setAppCacheEnabled(true)
        webView?.settings?.domStorageEnabled = true
        webView?.loadUrl(url ?: "")
    }

    private fun initData() {
    }

    override fun show() {
        super.show()
        // This runs after super.show, so onCreate and setContentView have already happened. The
        // window is then made full-screen, padding-free and transparent. The changed attributes
        // take effect only when they are assigned back at the end.
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT

        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.attributes = attributes
    }

}
