/*
 * A splash screen that decides where the app goes next after a short wait or once its data has
 * loaded. Logged-in users trigger two requests, for user info and for ads; users who are not
 * logged in trigger only the ads request, or see the policy dialog on first launch. The dataInited
 * flag, the ad list and a single runnable posted on mHandler are shared across the callbacks. The
 * first result to arrive cancels the pending timer, sets dataInited and waits at most one more
 * second. A second result, or any result when dataInited was already true, opens the next screen
 * immediately.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.utils.JsonTools
import com.prinoza.baselibrary.utils.KeyboardUtil
import com.prinoza.baselibrary.utils.LoginUtils
import com.huawei.hms.push.HmsMessaging
import com.kotlin.base.utils.AppPrefsUtils
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getPhoneBrandCode
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.SplashPresenter
import com.fendavex.yabai.presenter.view.SplashView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import org.jetbrains.anko.startActivity

class SplashActivity : BaseMvpActivity<SplashPresenter>(), SplashView {
    /**
     * A no-argument Handler posts to the looper of the creating thread, here the main thread, so
     * openNextActivity runs on the UI thread.
     */
    private val mHandler: Handler = Handler()

    lateinit var runnable: Runnable

    /**
     * This is true once one of the awaited results has arrived, or from the start when only ads
     * are requested.
     */
    var dataInited = false

    lateinit var list: MutableList<BannerBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        var huaweiMsg = HmsMessaging.getInstance(this)
        // Push auto-init is enabled only when getPhoneBrandCode returns 2.
        huaweiMsg.setAutoInitEnabled(getPhoneBrandCode() == 2)
        list = mutableListOf<BannerBean>()
        runnable = Runnable { openNextActivity() }
        KeyboardUtil.hideBottomNavigation(this)
        if (LoginUtils.getLoginStatus()) {
            mPresenter.getUserInfo()
            mPresenter.getAdvs()
            // The 3000 ms fallback opens the next screen even if neither request answers.
            mHandler.postDelayed(runnable, 3000)
        } else {
            // If the "first" preference is unset, the policy has not been accepted yet: the dialog
            // is shown and no request or timer starts.
            if (!AppPrefsUtils.getBoolean("first")) {
                showTipDialog()
            } else {
                // With no user-info request, the ads result alone should open the next screen, so
                // the flag is preset.
                dataInited = true
                mPresenter.getAdvs()
                mHandler.postDelayed(runnable, 3000)
            }
        }

    }

    override fun initImmersionBar() {
        fullStatusBar()
    }

    private fun showTipDialog() {
        findViewById<RelativeLayout>(R.id.mLytPolicy).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mTvClose).setOnClickListener { finish() }
        findViewById<TextView>(R.id.mTvConfirm).setOnClickListener {
            startActivity<GuideActivity>()
            // Storing the acceptance makes later launches skip this dialog.
            AppPrefsUtils.putBoolean("first", true)
            finish()
        }
        var ssb = SpannableStringBuilder()
        ssb.append(resources.getString(R.string.private_policy))
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity<H5Activity>("data" to "https://policy.example/reg-agree.html")
            }

            override fun updateDrawState(ds: TextPaint) {//改变样式
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@SplashActivity, R.color.base_48A4FF)
            }
        }, 85, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.mTvContent).text = ssb
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity<H5Activity>("data" to "https://policy.example/privacy-items.html")
            }

            override fun updateDrawState(ds: TextPaint) {//改变样式
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@SplashActivity, R.color.base_48A4FF)
            }
        }, 92, 96, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.mTvContent).text = ssb
        // LinkMovementMethod is what delivers taps on the TextView to the ClickableSpans.
        findViewById<TextView>(R.id.mTvContent).movementMethod = LinkMovementMethod.getInstance()

    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        mPresenter.setMView(this)
    }


    /**
     * With no ads the app goes to MainActivity; otherwise the ads are passed to AdvActivity as
     * JSON.
     */
    fun openNextActivity() {
        if (list.size == 0) {
            startActivity<MainActivity>()
        } else {
            startActivity<AdvActivity>("data" to JsonTools.bean2Json(list))
        }
        finish()
    }

    override fun onDataResult(result: UserData) {
        // Example: the user info arrives at 500 ms, so the 3 s timer is dropped and a 1 s timer is
        // posted. The next screen then opens at 1.5 s, or sooner if the ads arrive first.
        mHandler.removeCallbacks(runnable)
        GlobalBaseInfo.baseInfo = result
        Bus.send(LoginSuccessData(result))
        if (dataInited) {
            openNextActivity()
        } else {
            dataInited = true
            mHandler.postDelayed(runnable, 1000)
        }
    }

    override fun onResult(result: List<BannerBean>) {
        mHandler.removeCallbacks(runnable)
        // Ads are appended to the shared list that openNextActivity reads.
        list.addAll(result)
        if (dataInited) {
            openNextActivity()
        } else {
            dataInited = true
            mHandler.postDelayed(runnable, 1000)
        }
    }

    /**
     * Counts as the user-info result: login is cleared, and any pending timer keeps running unless
     * the next screen opens now.
     */
    override fun onTokenInvalid(text: String, code: Int) {
        LoginUtils.saveLoginStatus(false, "")
        if (dataInited) {
            mHandler.removeCallbacks(runnable)
            openNextActivity()
        } else {
            dataInited = true
        }
    }

    override fun onDestroy() {
        // Removing the runnable stops a pending timer from opening a screen after this activity is
        // destroyed.
        mHandler.removeCallbacks(runnable)
        super.onDestroy()
    }
}
