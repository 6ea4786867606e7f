/*
 * Sets the activity's isScrollActive back to true when TabSelectedHandler's delayed post runs.
 */
package com.fendavex.yabai.activity

internal class ScrollActivateTask(private val owner: TabSelectedHandler) : Runnable {

    override fun run() {
        owner.activity.isScrollActive = true
    }

}
