/*
 * Tells single taps from double taps on the video. Each ACTION_DOWN increments a counter shared on
 * the activity and posts a check to run after activity.timeout milliseconds. One tap toggles play
 * and pause, while two or more send a like when is_zan is 0. The listener always returns false, so
 * the touch is never consumed.
 */
package com.fendavex.yabai.activity

import android.view.MotionEvent
import android.view.View

class ShowTouchListener(private val activity: BlossomShowRcActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (activity.mCurVideoBean == null) {
            return false
        }
        if (event!!.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        // Every tap posts its own delayed check, but the first one to run clears the handler
        // queue, so only that one acts on the final count.
        activity.clickCount++
        activity.handler.postDelayed({
            var canClick = true
            if (activity.mVideoPlayViewHolder == null) {
                canClick = false
            }

            if (canClick) {
                if (activity.clickCount == 1) {
                    if (activity.mVideoPlayViewHolder!!.isPlaying()) {
                        activity.mVideoPlayViewHolder!!.pausePlay()
                        activity.mVideoPlayViewHolder!!.showPlayBtn()
                    } else {
                        activity.mVideoPlayViewHolder!!.resumePlay()
                        activity.mVideoPlayViewHolder!!.hidePlayBtn()
                    }
                } else {
                    if (activity.mCurVideoBean!!.is_zan == 0) {
                        activity.mPresenter.dianZan(activity.mCurVideoBean!!.id, 1)
                    }
                }
            }
            // Removes every pending callback and message on the activity's handler, not only these
            // taps, then resets the count for the next gesture.
            activity.handler.removeCallbacksAndMessages(null)
            activity.clickCount = 0
        }, activity.timeout.toLong())
        return false
    }
}
