/*
 * Draws a heart image that pops, tilts, rises and fades at the point of a double tap, or at an
 * event passed in by a caller, and then removes it. Double taps are found by keeping the times of
 * the two latest touch events in mHits. Both onTouchEvent and showLove build the same ImageView
 * and AnimatorSet from the ObjectAnimator helpers below. Each helper sets a property, duration,
 * start delay and linear interpolator.
 */
package com.fendavex.yabai.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fendavex.yabai.R
import java.util.Random

class Love : RelativeLayout {
    /**
     * Tilt angles in degrees; each heart snaps to one of them picked at random.
     */
    var num = floatArrayOf(-35f, -25f, 0f, 25f, 35f)

    //点赞数据初始化
    private val mHits = LongArray(2)
    /**
     * Context kept from the constructor and used to create each heart ImageView.
     */
    var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Every touch event, of any action, shifts the older time out and stores now last. So on a
        // down, mHits[0] holds the time of the event before it. For example, a previous event at
        // 1000 ms and a down at 1300 ms passes, since 1000 >= 800.
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (mHits[0] >= SystemClock.uptimeMillis() - 500) {
                val iv = ImageView(mContext)
                //添加图片
                val layoutParams = LayoutParams(300, 300)
                // A 300 by 300 image is centered on the touch x with its bottom edge at the touch
                // y. A touch at (400, 500) gives left and top margins of 250 and 200.
                layoutParams.leftMargin = (event.x - 150).toInt()
                layoutParams.topMargin = (event.y - 300).toInt()
                iv.setImageDrawable(resources.getDrawable(R.mipmap.icon_home_like_after))
                iv.layoutParams = layoutParams
                addView(iv)
                //开始动画
                val set = AnimatorSet()
                // All animators start together and are staged by start delay. From 0 to 100 ms the
                // heart shrinks from 2 to 0.9 and fades in, and from 150 to 200 ms it settles to
                // 1. From 400 ms it rises 600 px over 800 ms, fades out by 700 ms and grows to 3
                // by 1100 ms.
                set.play(scaleAni(iv, "scaleX", 2f, 0.9f, 100, 0))
                        .with(scaleAni(iv, "scaleY", 2f, 0.9f, 100, 0))
                        .with(rotation(iv, 0, 0, num[Random().nextInt(num.size)]))
                        .with(alphaAni(iv, 0f, 1f, 100, 0))
                        .with(scaleAni(iv, "scaleX", 0.9f, 1f, 50, 150))
                        .with(scaleAni(iv, "scaleY", 0.9f, 1f, 50, 150))
                        .with(translationY(iv, 0f, -600f, 800, 400))
                        .with(alphaAni(iv, 1f, 0f, 300, 400))
                        .with(scaleAni(iv, "scaleX", 1f, 3f, 700, 400))
                        .with(scaleAni(iv, "scaleY", 1f, 3f, 700, 400))
                set.start()
                // The end callback removes the image so hearts do not pile up. Adding it just
                // after start still works because the set runs about 1200 ms.
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        removeViewInLayout(iv)
                    }
                })
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Shows the same heart and animation as a double tap, but always, at the event's coordinates,
     * for callers that handle touches themselves.
     */
    fun showLove(event: MotionEvent) {
        val iv = ImageView(mContext)
        //添加图片
        val layoutParams = LayoutParams(300, 300)
        layoutParams.leftMargin = (event.x - 150).toInt()
        layoutParams.topMargin = (event.y - 300).toInt()
        iv.setImageDrawable(resources.getDrawable(R.mipmap.icon_home_like_after))
        iv.layoutParams = layoutParams
        addView(iv)
        //开始动画
        val set = AnimatorSet()
        set.play(scaleAni(iv, "scaleX", 2f, 0.9f, 100, 0))
                .with(scaleAni(iv, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(iv, 0, 0, num[Random().nextInt(num.size)]))
                .with(alphaAni(iv, 0f, 1f, 100, 0))
                .with(scaleAni(iv, "scaleX", 0.9f, 1f, 50, 150))
                .with(scaleAni(iv, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationY(iv, 0f, -600f, 800, 400))
                .with(alphaAni(iv, 1f, 0f, 300, 400))
                .with(scaleAni(iv, "scaleX", 1f, 3f, 700, 400))
                .with(scaleAni(iv, "scaleY", 1f, 3f, 700, 400))
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeViewInLayout(iv)
            }
        })
    }

    //控件放大动画
    fun scaleAni(view: View, name: String, start: Float, end: Float, animationTime: Long, delayTime: Long): ObjectAnimator {
        // The property name is passed in, so this one helper drives both scaleX and scaleY, each
        // with its own delay and duration.
        val scaleXX = ObjectAnimator.ofFloat(view, name, start, end)
        scaleXX.interpolator = LinearInterpolator()
        scaleXX.startDelay = delayTime
        scaleXX.duration = animationTime
        return scaleXX
    }

    //控件移动动画translationX
    fun translationX(view: View, start: Float, end: Float, animationTime: Long, delayTime: Long): ObjectAnimator {
        val translationX = ObjectAnimator.ofFloat(view, "translationX", start, end)
        translationX.interpolator = LinearInterpolator()
        translationX.startDelay = delayTime
        translationX.duration = animationTime
        return translationX
    }

    //控件移动动画translationY
    fun translationY(view: View, start: Float, end: Float, animationTime: Long, delayTime: Long): ObjectAnimator {
        val translationY = ObjectAnimator.ofFloat(view, "translationY", start, end)
        translationY.interpolator = LinearInterpolator()
        translationY.startDelay = delayTime
        translationY.duration = animationTime
        return translationY
    }

    //图片透明动画
    fun alphaAni(view: View, start: Float, end: Float, animationTime: Long, delayTime: Long): ObjectAnimator {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", start, end)
        alpha.interpolator = LinearInterpolator()
        alpha.startDelay = delayTime
        alpha.duration = animationTime
        return alpha
    }

    //图片旋转
    @SuppressLint("ObjectAnimatorBinding")
    fun rotation(view: View, duration: Long, startTime: Long, vararg values: Float): ObjectAnimator {
        // With a single value, the animator takes its start from the view's current rotation. A
        // zero duration, as used for the hearts, jumps straight to the chosen angle.
        val rotation = ObjectAnimator.ofFloat(view, "rotation", *values)
        rotation.duration = duration
        rotation.startDelay = startTime
        rotation.interpolator = TimeInterpolator { iv: Float -> iv }
        return rotation
    }
}
