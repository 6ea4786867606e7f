/*
 * Receives broadcasts that carry an integer action and a MSG string, and routes clicks to the
 * shared message-click handler while only logging dismissals. The action extra alone selects the
 * branch. An absent action reads as EXTRA_ACTION_NOT_EXIST, which matches neither branch, so
 * nothing happens. A private helper scans the running processes for a given name.
 */
package com.fendavex.yabai.push

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.fendavex.yabai.common.setOnMsgClickListener
import com.prinoza.baselibrary.utils.JsonTools

/**
 * 通知点击及消失的广播
 *
 */
class NotificationBroadcast : BroadcastReceiver() {

    /**
     * These keys and action codes must match what the sender puts into the intent extras, or
     * onReceive falls through without acting.
     */
    companion object {
        /**
         * 操作项
         */
        val EXTRA_KEY_ACTION = "ACTION"
        /**
         * 用来传递的消息
         */
        val EXTRA_KEY_MSG = "MSG"
        /**
         * 未知操作
         */
        val EXTRA_ACTION_NOT_EXIST = -1
        /**
         * 点击动作
         */
        val ACTION_CLICK = 10
        /**
         * 消失动作
         */
        val ACTION_DISMISS = 11
        private val TAG = NotificationBroadcast::class.java.name
    }

    /** A click opens what the message (PushMessage JSON in MSG) points at; a dismiss only ends the notification. */
    override fun onReceive(context: Context, intent: Intent) {
        // A missing ACTION extra yields -1, so no branch runs, and any value other than 10 or 11
        // is ignored the same way.
        when (intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST)) {
            // When json2BeanObject returns null, the ?.let skips setOnMsgClickListener, so a MSG
            // that cannot be parsed opens nothing.
            ACTION_CLICK -> JsonTools.json2BeanObject(intent.getStringExtra(EXTRA_KEY_MSG), PushMessage::class.java)
                ?.let { setOnMsgClickListener(context, it) }
            ACTION_DISMISS -> Log.i(TAG, "notification dismissed")
        }
    }

    /**
     * Returns true at the first running process whose name equals packageName, logging the match,
     * and otherwise logs the miss and returns false.
     */
    private fun isAppAlive(context: Context, packageName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = activityManager.runningAppProcesses
        for (info in runningProcesses) {
            if (info.processName == packageName) {
                Log.i("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", packageName))
                return true
            }
        }
        Log.i("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", packageName))
        return false
    }
}
