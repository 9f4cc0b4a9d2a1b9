/*
 * Debug screen that shows the current network environment and the log switch, and lets the user
 * change both. onCreate sets the layout and then wires five buttons. Each handler writes the new
 * choice into AppSettings, and the log handlers also write it into the LogUtils config. It then
 * shows a toast and calls updateDebugInfo to rebuild the two text views. Both text views are read
 * back from AppSettings, so they always show the stored state rather than the button that was
 * clicked.
 */
package com.ixvaza.agent.main.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixvaza.agent.R
import com.ixvaza.agent.component.ContextHolder
import com.ixvaza.agent.component.common.AppSettings
import com.ixvaza.agent.component.common.NetConfig
import com.ixvaza.agent.component.util.LogUtils
import com.ixvaza.agent.uikit.widget.ToastUtils

/**
 * 描述：调试界面，设置网络环境与日志开关
 *
 */
class DebugSettingsActivity : AppCompatActivity() {

    private val logTag = "DebugSettings"

    /**
     * Rebuilds the environment text from AppSettings.getEnvironment(). DEV, TEST and PRODUCT each
     * get their own label followed by NetConfig.baseUrl. If the stored value matches none of the
     * three, the environment view keeps its previous text.
     */
    private fun updateDebugInfo() {
        if (NetConfig.Environment.DEV == AppSettings.getEnvironment()) {
            val textView = findViewById<TextView>(R.id.id_activity_debug_ide)
            textView.text = StringBuilder()
                    .append("当前环境：")
                    .append("\n")
                    .append("测试环境 ")
                    .append("\n")
                    .append("BASE_URL：")
                    .append("\n")
                    .append(NetConfig.baseUrl)
                    .append("\n")
                    .append("WEB_BASE_URL：")
                    .append("\n")
                    .append(NetConfig.baseUrl)
                    .toString()
        } else if (NetConfig.Environment.TEST == AppSettings.getEnvironment()) {
            val textView = findViewById<TextView>(R.id.id_activity_debug_ide)
            textView.text = StringBuilder()
                    .append("当前环境：")
                    .append("\n")
                    .append("沙盒环境 ")
                    .append("\n")
                    .append("BASE_URL：")
                    .append("\n")
                    .append(NetConfig.baseUrl)
                    .append("\n")
                    .append("WEB_BASE_URL：")
                    .append("\n")
                    .append(NetConfig.baseUrl)
                    .toString()
        } else if (NetConfig.Environment.PRODUCT == AppSettings.getEnvironment()) {
            val textView = findViewById<TextView>(R.id.id_activity_debug_ide)
            textView.text = StringBuilder()
                    .append("当前环境：")
                    .append("\n")
                    .append("正式环境 ")
                    .append("\n")
                    .append("BASE_URL：")
                    .append("\n")
                    .append(NetConfig.baseUrl)
                    .append("\n")
                    .append("WEB_BASE_URL：")
                    .append("\n")
                    .append(NetConfig.baseUrl)
                    .toString()
        }
        // The log line is refreshed on every call, whatever the environment, and shows the
        // persisted flag from isLogOpen().
        val appInfo = findViewById<TextView>(R.id.id_activity_debug_open_log)
        appInfo.text = StringBuilder()
                .append("是否开启打印Log：")
                .append(if (AppSettings.isLogOpen()) "已开启" else "已关闭")
                .toString()

    }

    /**
     * Must run after setContentView, or the findViewById lookups return null and
     * setOnClickListener throws. It fills the text views first so they show the stored state
     * before any click.
     */
    private fun setupClickListeners() {
        updateDebugInfo()
        findViewById<Button>(R.id.id_activity_debug_product).setOnClickListener(
                object :View.OnClickListener{
                    override fun onClick(v: View?)
                    {

                        // Only the stored environment changes here; the toast asks the user to
                        // kill and reopen the app processes for the change to apply.
                        AppSettings.setEnvironment(NetConfig.Environment.PRODUCT)
                        ToastUtils. showLong(this@DebugSettingsActivity,"环境修改成功,请杀掉" +
                                ContextHolder.getContext().getString(R.string.app_name) + "和" +
                                ContextHolder.getContext().getString(R.string.app_name) +
                                "辅助进程，重新打开即可生效")
                        updateDebugInfo()
                    }
                }
        )
        findViewById<Button>(R.id.id_activity_debug_test).setOnClickListener(
                object :View.OnClickListener{
                    override fun onClick(v: View?)
                    {
                        // The test button stores DEV and the box button below stores TEST. The
                        // label shown therefore follows these stored values, not the button ids.
                        AppSettings.setEnvironment(NetConfig.Environment.DEV)
                        ToastUtils. showLong(this@DebugSettingsActivity,"环境修改成功,请杀掉" +
                                ContextHolder.getContext().getString(R.string.app_name) + "和" +
                                ContextHolder.getContext().getString(R.string.app_name) +
                                "辅助进程，重新打开即可生效")
                        updateDebugInfo()
                    }
                }
        )
        findViewById<Button>(R.id.id_activity_debug_box).setOnClickListener(
                object :View.OnClickListener{
                    override fun onClick(v: View?)
                    {
                        AppSettings.setEnvironment(NetConfig.Environment.TEST)
                        ToastUtils. showLong(this@DebugSettingsActivity,"环境修改成功,请杀掉" +
                                ContextHolder.getContext().getString(R.string.app_name) + "和" +
                                ContextHolder.getContext().getString(R.string.app_name) +
                                "辅助进程，重新打开即可生效")
                        updateDebugInfo()
                    }
                }
        )
        findViewById<Button>(R.id.id_activity_debug_open_yes).setOnClickListener(
                object :View.OnClickListener{
                    override fun onClick(v: View?)
                    {
                        // Printing is switched on in the live LogUtils config and also persisted,
                        // so it takes effect at once and matches what updateDebugInfo reads.
                        val config = LogUtils.getConfig()
                        config.setPrintLog(true)
                        AppSettings.setLogOpen(true)
                        ToastUtils.showLong(this@DebugSettingsActivity, "打印LOG开启成功")
                        updateDebugInfo()
                    }
                }
        )
        findViewById<Button>(R.id.id_activity_debug_open_no).setOnClickListener(
                object :View.OnClickListener{
                    override fun onClick(v: View?)
                    {
                        // Mirrors the enable handler: both the runtime config and the stored flag
                        // become false before the text is refreshed.
                        val config = LogUtils.getConfig()
                        config.setPrintLog(false)
                        AppSettings.setLogOpen(false)
                        ToastUtils.showLong(this@DebugSettingsActivity, "打印LOG关闭成功")
                        updateDebugInfo()
                    }
                }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before setupClickListeners looks up its views.
        setContentView(R.layout.activity_debug_settings)

        setupClickListeners()
    }
}
