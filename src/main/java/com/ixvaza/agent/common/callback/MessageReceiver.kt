/*
 * Handles push-related system broadcasts: boot and connectivity changes restart the push service,
 * and push events are logged. When the user taps a push notification, its extra JSON is parsed
 * into an InformBean and, unless the message text contains "审核", a message details screen opens
 * with the bean's fields. The whole class works through a single onReceive call and keeps no state
 * between broadcasts.
 */
package com.ixvaza.agent.common.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.service.PushService

import com.ixvaza.agent.common.bean.InformBean
import com.ixvaza.agent.component.util.AccountMapCodec
import com.ixvaza.agent.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.agent.uikit.widget.DateUtils

import java.util.Date

/**
 * 自定义接收器
 */
class MessageReceiver : BroadcastReceiver() {

    /**
     * Picks one branch by comparing the intent action against fixed action strings, checked in
     * order; any action that matches none of them is only logged.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Both device boot and network changes start PushService again, so pushes resume after a
        // restart or a reconnect.
        if (action == Intent.ACTION_BOOT_COMPLETED || action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val startIntent = Intent(context, PushService::class.java)
            context.startService(startIntent)
        } else if ("cn.jpush.android.intent.REGISTRATION" == intent.action) {
            Log.d(TAG, "JPush用户注册成功")
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action) {
            Log.d(TAG, "接受到推送下来的自定义消息")
            Log.d(TAG, "onReceive - " + intent.action + ", extras:title " + intent.getStringExtra("cn.jpush.android.TITLE"))
            Log.d(TAG, "onReceive - " + intent.action + ", extras:msg " + intent.getStringExtra("cn.jpush.android.MESSAGE"))
            val title = intent.getStringExtra("cn.jpush.android.TITLE")
            val msgBody = intent.getStringExtra("cn.jpush.android.MESSAGE")
            // A custom message with a null or empty body ends handling here.
            if (TextUtils.isEmpty(msgBody)) return

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent.action) {
            Log.d(TAG, "接受到推送下来的通知")
            Log.d(TAG, "onReceive - " + intent.action + ", extras:title " + intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
            Log.d(TAG, "onReceive - " + intent.action + ", extras:alert " + intent.getStringExtra("cn.jpush.android.ALERT"))
            Log.d(TAG, "onReceive - " + intent.action + ", extras:EXTRA " + intent.getStringExtra("cn.jpush.android.EXTRA"))

            val extraData = intent.getStringExtra("cn.jpush.android.EXTRA")

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent.action) { //点击通知
            Log.d(TAG, "用户点击打开了通知")

            val alertContent = intent.getStringExtra("cn.jpush.android.ALERT")
            // The notification's extra JSON is decoded into an InformBean; when decoding yields
            // null, the tap opens nothing.
            val bean = AccountMapCodec.fromJson<InformBean>(intent.getStringExtra("cn.jpush.android.EXTRA"), InformBean::class.java)
            if (null != bean && bean is InformBean) {
                // A null msg is treated as an empty string, so it never matches "审核" and goes on
                // to open the details screen.
                if ((bean.msg?:"").contains("审核")) {

                } else {
                    // Missing bean fields get fallbacks: the title becomes "推送公告", the content
                    // becomes the notification alert text, and the time becomes the current time
                    // formatted as "yyyy-MM-dd HH:mm".
                    val startIntent = Intent(context, MessagesDetailsActivity::class.java).apply {
                        putExtra("type", 1)
                        putExtra("title", bean.title ?: "推送公告")
                        putExtra("content", bean.msg ?: alertContent)
                        putExtra("time", bean.updateTime ?: DateUtils.formatDateWith(Date(), "yyyy-MM-dd HH:mm"))
                    }.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

                    // A receiver's context is not an Activity, so the intent needs
                    // FLAG_ACTIVITY_NEW_TASK for this start to work; CLEAR_TOP reuses a details
                    // screen already on the stack.
                    context.startActivity(startIntent)
                }
            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.action!!)
        }
    }


    companion object {
        private var TAG = "MessageReceiver"
    }

}
