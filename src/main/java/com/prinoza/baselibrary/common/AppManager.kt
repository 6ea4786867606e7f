/*
 * Process-wide singleton that records activities as they are added and drops one when it is
 * finished through finishActivity.
 */
package com.prinoza.baselibrary.common

import android.app.Activity
import java.util.Stack

/**
 * The stack of open activities.
 */
class AppManager private constructor() {

    private val activityStack: Stack<Activity> = Stack()

    companion object {
        private val manager by lazy { AppManager() }

        fun getInstance(): AppManager = manager
    }

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun finishActivity(activity: Activity) {
        activity.finish()
        // Stack.remove drops only the first match, and does nothing if the activity was never
        // added.
        activityStack.remove(activity)
    }
}
