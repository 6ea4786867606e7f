/*
 * A Runnable posted on the view's own queue scrolls the list by step pixels every DELAY_MS and
 * reposts itself while both flags hold. running marks an active loop, and canRun records that
 * start was called. A finger down pauses the loop by clearing running, and lifting it calls start
 * again. Detaching calls stop, which clears running but leaves canRun set.
 */
package com.fendavex.yabai.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list that scrolls itself up after start(), paused while it is touched. */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var running = false
    private var canRun = false
    /**
     * At least 1 px per tick, for example 3 px every 16 ms on a 3x screen.
     */
    private val step = maxOf(1, (resources.displayMetrics.density).toInt())

    private val pollTask = object : Runnable {
        override fun run() {
            if (running && canRun) {
                scrollBy(0, step)
                postDelayed(this, DELAY_MS)
            }
        }
    }

    init {
        // A vertical LinearLayoutManager is used when none has been set.
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    }

    fun start() {
        // Removes any pending task first, so two loops never post at once.
        if (running) stop()
        canRun = true
        running = true
        postDelayed(pollTask, DELAY_MS)
    }

    fun stop() {
        running = false
        removeCallbacks(pollTask)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> if (running) {
                running = false
                removeCallbacks(pollTask)
            }
            // Resumes only after start has been called.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (canRun) start()
        }
        return super.onTouchEvent(e)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private companion object {
        /**
         * About one frame at 60 fps.
         */
        const val DELAY_MS = 16L
    }
}
