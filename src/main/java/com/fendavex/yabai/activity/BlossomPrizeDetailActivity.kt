/*
 * Shows the details of a won prize whose id arrives as the "id" intent extra, then counts the
 * remaining time down second by second on eight single-digit views. onCreate reads the id and asks
 * the presenter for the details. The presenter answers through onGetPrizeDetail, which fills the
 * image, texts and QR code, stores end_time in countDownTime and starts the timer. The timer and
 * each tick share countDownTime, and onDestroy cancels the timer.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.BrushActData
import com.fendavex.yabai.data.entity.BrushActivityData
import com.fendavex.yabai.data.entity.BrushActivityJoinerData
import com.fendavex.yabai.data.entity.LuckDrawRecord
import com.fendavex.yabai.data.entity.LuckGift
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BrushActivityPresenter
import com.fendavex.yabai.presenter.view.BrushActivitykView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.MyUtils

class BlossomPrizeDetailActivity : BaseMvpActivity<BrushActivityPresenter>(), BrushActivitykView {

    private var log_id: String = ""
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent).blossomModule(BlossomModule()).build().inject(this)
        // Sets the presenter's view reference so that its callbacks, such as onGetPrizeDetail,
        // reach this activity.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_prize_detail)
        if (intent != null) {
            // The !! throws a NullPointerException when the intent has no "id" extra.
            log_id = intent.getStringExtra("id")!!
            mPresenter.getPrizeDetail(log_id)
        }
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    override fun onGetPrizeDetail(result: LuckGift) {
        super.onGetPrizeDetail(result)
        var ivImg = findViewById<SimpleDraweeView>(R.id.ivImg)
        ivImg.loadImage(result.prize_image)
        var tvName = findViewById<TextView>(R.id.tvName)
        tvName.text = result.prize_name
        var tvTime = findViewById<TextView>(R.id.tvTime)
        tvTime.text = "中奖时间 ${result.draw_date}"
        var tvActName = findViewById<TextView>(R.id.tvActName)
        tvActName.text = result.act_name

        var tvLoginAddr = findViewById<SimpleDraweeView>(R.id.ivORCodeImg)
        tvLoginAddr.loadImage(result.qrcode)
        // end_time is read as whole seconds remaining, since startCountDown multiplies it by 1000;
        // 90 gives a 90 000 ms timer.
        countDownTime = result.end_time
        startCountDown()
    }


    /** 倒计时*/
    private var countDownTimer: CountDownTimer? = null
    /**
     * This ten-minute default is always replaced before the timer is built, because startCountDown
     * returns early or overwrites it.
     */
    private var totalTime = 10 * 60 * 1000L

    private var countDownTime: Int = 0

    private fun startCountDown() {
        // When the time is zero or negative, no timer starts and the digit views keep their layout
        // values.
        if (countDownTime <= 0) return
        // The timer runs for totalTime, set from countDownTime, one tick per second. Each tick
        // removes one second from countDownTime, whatever millisUntilFinished says.
        totalTime = countDownTime * 1000L
        countDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onFinish() {

            }

            override fun onTick(millisUntilFinished: Long) {
                countDownTime--
                if (countDownTime <= 0) countDownTimer!!.cancel()
                // The string is cut at fixed indexes into eight characters, read as day, hour,
                // minute and second pairs. If it is shorter than eight characters, substring
                // throws.
                var countDownStr = MyUtils.getMyUtils().parseTimeSeconds(countDownTime)
                //天
                findViewById<TextView>(R.id.tvDay1).text = countDownStr.substring(0, 1)
                findViewById<TextView>(R.id.tvDay2).text = countDownStr.substring(1, 2)
                //时
                findViewById<TextView>(R.id.tvHour1).text = countDownStr.substring(2, 3)
                findViewById<TextView>(R.id.tvHour2).text = countDownStr.substring(3, 4)
                //分
                findViewById<TextView>(R.id.tvMin1).text = countDownStr.substring(4, 5)
                findViewById<TextView>(R.id.tvMin2).text = countDownStr.substring(5, 6)
                //秒
                findViewById<TextView>(R.id.tvSecond1).text = countDownStr.substring(6, 7)
                findViewById<TextView>(R.id.tvSecond2).text = countDownStr.substring(7, 8)
            }

        }
        countDownTimer!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from calling findViewById on a destroyed activity.
        countDownTimer?.cancel()
    }
}
