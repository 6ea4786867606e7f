/*
 * Drives a live brushing screen for a bound toothbrush and lets the user pick a brush mode from a
 * card pager. On creation the mode list comes from the "list" extra, or else from per-user JSON in
 * AppPrefsUtils, or else from built-in defaults that are then saved. The card at the shared
 * BlossomFragment.cardItemIndex is selected. Each resume starts a status poll through the
 * presenter: results arrive in onGetBrushStausResult, which re-arms handler message 1 every
 * second, runs the countdown, updates battery and tooth images, and opens the score screen when an
 * active state drops. Mode picks flow through changeCardItem, which highlights and persists the
 * index, and then setBrushMode, which sends the mode to the presenter.
 */
package com.fendavex.yabai.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinoza.baselibrary.ext.setVisible
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.kotlin.base.utils.AppPrefsUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.CardPagerStatusAdapter
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.BrushInfoData
import com.fendavex.yabai.data.entity.BrushStatusData
import com.fendavex.yabai.data.entity.CardItem
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.event.LoginSuccessData
import com.fendavex.yabai.fragment.BlossomFragment
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BrushStatusPresenter
import com.fendavex.yabai.presenter.view.BrushStatusView
import com.fendavex.yabai.transformer.ShadowTransformer
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.ScreenUtils
import kotlinx.android.synthetic.main.activity_brush_now_status.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class BrushNowStatusActivity : BaseMvpActivity<BrushStatusPresenter>(), BrushStatusView {
    override fun onGetBrushInfoResult(t: BrushInfoData) {
        super.onGetBrushInfoResult(t)
    }

    private lateinit var handler: Handler

    /**
     * Builds the Dagger graph that fills mPresenter, then points the presenter's mView back here
     * so its results arrive in this activity's callbacks. It must run before any presenter call.
     */
    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent)
                .blossomModule(BlossomModule()).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Only ticks the countdown. The shown number lives in countDownTime, seeded from the status
     * seq and lowered by one on each tick.
     */
    private var countDownTimer: CountDownTimer? = null
    private var countDownTime: Int = 0

    override fun onCreate(savedInstnceState: Bundle?) {
        super.onCreate(savedInstnceState)
        setContentView(R.layout.activity_brush_now_status)
        // A negative shared index is raised to 0 so that the list lookup and setCurrentItem below
        // never get a negative position.
        if (BlossomFragment.cardItemIndex < 0) {
            BlossomFragment.cardItemIndex = 0
        }
        // message 1 polls the brush status again
        handler = Handler {
            if (it.what == 1) {
                getBrushStatus()
            }
            // Returning false lets the message fall through to Handler.handleMessage, which does
            // nothing because Handler is not subclassed here.
            false
        }
        val intent = intent
        if (intent != null) {
            // The cast is unchecked: a list of another element type passes here and fails only
            // when its elements are read.
            var extra = intent.getSerializableExtra("list")
            if (extra != null) {
                cardItemList = extra as MutableList<CardItem>
            }
        }
        // A missing list and an empty list both fall back to stored or default modes.
        if (cardItemList == null) {
            initModeData()
        } else if (cardItemList!!.size == 0) {
            initModeData()
        }

        // initModeData can restore an index saved for a longer list, for example index 3 with the
        // three-card child list. This bounds check leaves curCardItem null in that case.
        if (cardItemList != null && cardItemList!!.size > 0 && cardItemList!!.size > BlossomFragment.cardItemIndex) {
            curCardItem = cardItemList!![BlossomFragment.cardItemIndex]
        }
        // initView needs cardItemList already set, because it hands the list to the adapter.
        // changeCardItem then highlights the button for the index and persists it.
        initView()
        initListener()
        changeCardItem(BlossomFragment.cardItemIndex)
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    /**
     * Restores the last chosen card index first, then loads the card list under a key made from
     * the user's mobile plus a child or person suffix, chosen by brushModel 2 versus any other
     * value. When not logged in, saveKey stays empty and jsonStr stays null, so the defaults are
     * built and never saved.
     */
    private fun initModeData() {
        if (GlobalBaseInfo.baseInfo != null) {
            BlossomFragment.cardItemIndex = AppPrefsUtils.getInt(GlobalBaseInfo.baseInfo!!.mobile + "_BrushLastMode")
        }
        var saveKey = ""
        var jsonStr: String? = null
        if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
            if (BlossomFragment.brushModel == 2) {
                saveKey = GlobalBaseInfo.baseInfo!!.mobile + "_ChildBrushMode"
            } else {
                saveKey = GlobalBaseInfo.baseInfo!!.mobile + "_PersonBrushMode"
            }
            jsonStr = AppPrefsUtils.getString(saveKey)
        }
        var gson = Gson()
        // Null and empty JSON are treated the same: a fresh default list is built, three cards for
        // the child model and four for the person model.
        if (jsonStr.isNullOrEmpty()) {
            cardItemList = ArrayList<CardItem>()
            if (BlossomFragment.brushModel == 2) {
                cardItemList!!.add(CardItem(0, "护齿模式", "针对5岁以下儿童定制开发，有效保护儿童牙齿健康", 2, 0, 120, "护齿", false, 1, "https://h5.example/brush/bind/operation/childsensitive.html"))
                cardItemList!!.add(CardItem(1, "清洁模式", "标准模式，适合日常口腔清洁", 2, 0, 120, "清洁", false, 1, "https://h5.example/brush/bind/operation/childclean.html"))
                cardItemList!!.add(CardItem(2, "美白模式", "有效亮白牙齿，清洁后再提亮", 2, 0, 120, "美白", false, 1, "https://h5.example/brush/bind/operation/childwhite.html"))
            } else {
                cardItemList!!.add(CardItem(0, "敏感模式", "针对敏感牙齿人群开发，振动温和", 2, 0, 150, "敏感", false, 2, "https://h5.example/brush/bind/operation/sensitive.html"))
                cardItemList!!.add(CardItem(1, "清洁模式", "标准模式，适合日常口腔清洁", 2, 0, 120, "清洁", false, 2, "https://h5.example/brush/bind/operation/clean.html"))
                cardItemList!!.add(CardItem(2, "美白模式", "有效亮白牙齿，清洁后再提亮", 2, 30, 120, "美白", false, 2, "https://h5.example/brush/bind/operation/white.html"))
                cardItemList!!.add(CardItem(3, "洁面模式", "轻柔声波振动洁面，有效促进面部血液循环，清洁彻底", 5, 0, 300, "洁面", false, 2, "https://h5.example/brush/bind/operation/cleansing.html"))
            }
            // The defaults are written back only for a logged-in user with a key, so the next load
            // and the custom editors read the same list.
            if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null && !saveKey.isNullOrBlank()) {
                AppPrefsUtils.putString(saveKey, gson.toJson(cardItemList))
            }
        } else {
            // The anonymous TypeToken keeps the generic element type, so Gson builds CardItem
            // objects rather than untyped maps.
            cardItemList = gson.fromJson<MutableList<CardItem>>(jsonStr, object : TypeToken<MutableList<CardItem>>() {

            }.getType())
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing hasStatus before polling stops a flag left over from an earlier session from
        // sending the first idle poll to the score screen.
        hasStatus = false
        getBrushStatus()
        resumeCardItem()
    }

    private fun resumeCardItem() {
        // The user-info request ends in onDataResult, which may move the pager to the brush's own
        // current mode.
        mPresenter.getUserInfo()
    }

    override fun onDataResult(result: UserData) {
        super.onDataResult(result)
        // The fresh user is stored globally and broadcast on the Bus before the brush info is read
        // from GlobalBaseInfo.
        GlobalBaseInfo.baseInfo = result
        Bus.send(LoginSuccessData(result))
        // The brush reports a 1-based mode, and 0 or less means no mode is reported. Mode 3 maps
        // to card index 2, which is the third card.
        if (GlobalBaseInfo.getBrushInfo() != null && GlobalBaseInfo.getBrushInfo()!!.mode > 0) {
            BlossomFragment.cardItemIndex = GlobalBaseInfo.getBrushInfo()!!.mode - 1
            // When the page actually changes, ViewPager also fires onPageSelected from initView,
            // which calls changeCardItem and setBrushMode(true).
            viewPager.setCurrentItem(BlossomFragment.cardItemIndex, true)
            changeCardItem(BlossomFragment.cardItemIndex)
        }
    }

    override fun onGetBrushStausResult(t: BrushStatusData) {
        super.onGetBrushStausResult(t)
        Log.e("hqy", "t = ${t.toString()}")
        // A positive state counts as active brushing. The countdown is seeded only when no timer
        // exists or the previous one has run down. For example, seq 119 shows 120 and then counts
        // down once per second.
        if (t.state > 0) {
            hasStatus = true
            if (countDownTimer == null || countDownTime <= 0) {
                countDownTime = t.seq + 1
                mTvCountTime.text = "$countDownTime"
                startCountDown()
            }
            mTvBattery.text = "${t.power}%"
            updateBattery(t.power)
            updateTooth(t.location, t.position)

            // At most one poll is ever pending: a result that arrives while message 1 is queued
            // does not add another.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 1000)
            }
        } else {
            // On the first non-positive state after an active one, the display is reset and the
            // score screen opens. No poll is scheduled in this branch, so polling stops until
            // onResume starts it again.
            if (hasStatus) {
                hasStatus = false
                countDownTime = 0
                mIvTooth.setImageResource(R.mipmap.icon_brush_tooth)
                mTvCountTime.text = "0"
                countDownTimer?.cancel()
                startActivity<BrushScoreActivity>()
            } else {
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessageDelayed(1, 1000)
                }
            }
        }
    }

    /**
     * True once a positive state has been seen since the last resume. It marks the shift from
     * brushing to idle.
     */
    private var hasStatus = false
    /**
     * Codes -3 and 3 skip the base error handling. Whatever the code, polling continues one second
     * later unless a poll is already queued.
     */
    override fun onError(text: String, code: Int) {
        if (code != -3 && code != 3) {
            super.onError(text, code)
        }
        Log.e("hqy", "code = ${code} ---msg = ${text}")
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /**
     * Polls only when a brush with a non-blank mac is bound. Otherwise it shows a toast and
     * schedules nothing, so the poll loop ends here.
     */
    fun getBrushStatus() {
        if (GlobalBaseInfo.getBrushInfo() != null && !GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
            mPresenter.getBrushStatus(GlobalBaseInfo.baseInfo!!.id)
        } else {
            var toast = Toast.makeText(this, "您还没有绑定喜花开牙刷，请绑定后再试", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * The 600 s span with 1 s ticks only supplies a steady tick. The displayed value comes from
     * countDownTime, and the timer cancels itself at zero. For example, 3 ticks down to 2, 1, 0
     * and then stops. This is reached only when no earlier timer exists or the earlier one has
     * already been cancelled.
     */
    private fun startCountDown() {
        if (countDownTime <= 0) {
            return
        }
        countDownTimer = object : CountDownTimer(600 * 1000, 1000) {
            override fun onTick(millisUnitFinished: Long) {
                countDownTime--
                if (countDownTime <= 0) {
                    countDownTimer!!.cancel()
                }
                mTvCountTime.text = "$countDownTime"
            }

            override fun onFinish() {

            }
        }
        countDownTimer!!.start()
    }

    override fun onDataIsNull() {
        super.onDataIsNull()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from writing to mTvCountTime after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Picks the tooth-region image from location 1 to 6 and position. Positions 0 and 1 share an
     * image. Position 2 has its own image only for locations 1, 3, 4 and 6. Any other pair leaves
     * the current image unchanged. For example, location 4 with position 2 shows icon_tooth_42.
     */
    private fun updateTooth(location: Int, position: Int) {
        when (location) {
            1 -> {
                if (position == 0 || position == 1) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_11)
                } else if (position == 2) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_12)
                } else if (position == 3) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_13)
                }
            }
            2 -> {
                if (position == 0 || position == 1) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_21)
                } else if (position == 3) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_22)
                }
            }
            3 -> {
                if (position == 0 || position == 1) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_31)
                } else if (position == 2) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_32)
                } else if (position == 3) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_33)
                }
            }
            4 -> {
                if (position == 0 || position == 1) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_41)
                } else if (position == 2) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_42)
                } else if (position == 3) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_43)
                }
            }
            5 -> {
                if (position == 0 || position == 1) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_51)
                } else if (position == 3) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_52)
                }
            }
            6 -> {
                if (position == 0 || position == 1) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_61)
                } else if (position == 2) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_62)
                } else if (position == 3) {
                    mIvTooth.setImageResource(R.mipmap.icon_tooth_63)
                }
            }
        }
    }

    /**
     * A power of 0 leaves the icon as it is. In the range 1 to 100: exactly 100 gives the full
     * icon, 66–99 the 75 icon, 41–65 the 50 icon, 11–40 the 25 icon, and 1–10 the empty icon.
     */
    private fun updateBattery(power: Int) {
        if (power == 0) {
            return
        }
        if (power == 100) {
            mIvBattery.setImageResource(R.mipmap.icon_battery_100)
        } else if (power > 65) {
            mIvBattery.setImageResource(R.mipmap.icon_battery_75)
        } else if (power > 40) {
            mIvBattery.setImageResource(R.mipmap.icon_battery_50)
        } else if (power > 10) {
            mIvBattery.setImageResource(R.mipmap.icon_battery_25)
        } else {
            mIvBattery.setImageResource(R.mipmap.icon_battery_00)
        }
    }


    /**
     * The mode cards shown in the pager. Both setBrushMode and startAction index this list by the
     * current page or the shared index, so both check its size first.
     */
    private var cardItemList: MutableList<CardItem>? = null
    private var curCardItem: CardItem? = null
    private lateinit var cardAdapter: CardPagerStatusAdapter
    private lateinit var mCardShadowTransformer: ShadowTransformer
    private fun initListener() {
        // Opens the child or person mode editor with the current list under request 101. Edits
        // come back through onActivityResult, which rereads the stored JSON.
        mStatusActionBar.setMoreImgAction {
            if (BlossomFragment.brushModel == 2) {
                startActivityForResult<BrushChildCustomActivity>(101, "list" to cardItemList)
            } else {
                startActivityForResult<BrushCustomActivity>(101, "list" to cardItemList)
            }
        }

        // The person row has four buttons and the child row three. Each one moves the pager,
        // highlights its button and sends that mode with a toast.
        mTvBrushModeFirst.setOnClickListener {
            viewPager.setCurrentItem(0, true)
            changeCardItem(0)
            setBrushMode(true)
        }
        mTvBrushModeSecond.setOnClickListener {
            viewPager.setCurrentItem(1, true)
            changeCardItem(1)
            setBrushMode(true)
        }
        mTvBrushModeThird.setOnClickListener {
            viewPager.setCurrentItem(2, true)
            changeCardItem(2)
            setBrushMode(true)
        }
        mTvBrushModeForth.setOnClickListener {
            viewPager.setCurrentItem(3, true)
            changeCardItem(3)
            setBrushMode(true)
        }
        mTvChildBrushModeFirst.setOnClickListener {
            viewPager.setCurrentItem(0, true)
            changeCardItem(0)
            setBrushMode(true)
        }
        mTvChildBrushModeSecond.setOnClickListener {
            viewPager.setCurrentItem(1, true)
            changeCardItem(1)
            setBrushMode(true)
        }
        mTvChildBrushModeThird.setOnClickListener {
            viewPager.setCurrentItem(2, true)
            changeCardItem(2)
            setBrushMode(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is read under the current mode's key whatever the request or result code. With
        // no saved JSON the current list is kept. The current mode is then resent with showToast
        // false.
        val saveKey = GlobalBaseInfo.baseInfo!!.mobile + if (BlossomFragment.brushModel == 2) "_ChildBrushMode" else "_PersonBrushMode"
        val jsonStr = AppPrefsUtils.getString(saveKey)
        if (!jsonStr.isNullOrEmpty()) {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<CardItem>>() {

            }.type
            cardItemList = gson.fromJson(jsonStr, type)
        }

        // The adapter gets the reloaded list and rebuilds its pages. The selected index is kept,
        // so if the list became shorter, the size check in setBrushMode skips the send.
        cardAdapter.setData(cardItemList)
        cardAdapter.notifyDataSetChanged()
        setBrushMode(false)
    }

    /**
     * Stores the index in the shared field first, because setBrushMode reads it from there. All
     * seven buttons are cleared, then the same position is highlighted in both rows. Only index 3
     * is person-only, and an index outside 0–3 leaves every button unselected.
     */
    private fun changeCardItem(index: Int) {
        BlossomFragment.cardItemIndex = index
        mTvBrushModeFirst.background = null
        mTvBrushModeSecond.background = null
        mTvBrushModeThird.background = null
        mTvBrushModeForth.background = null
        mTvChildBrushModeFirst.background = null
        mTvChildBrushModeSecond.background = null
        mTvChildBrushModeThird.background = null

        mTvBrushModeFirst.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvBrushModeSecond.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvBrushModeThird.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvBrushModeForth.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvChildBrushModeFirst.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvChildBrushModeSecond.setTextColor(resources.getColor(R.color.mode_unsel_color))
        mTvChildBrushModeThird.setTextColor(resources.getColor(R.color.mode_unsel_color))
        when (index) {
            0 -> {
                mTvBrushModeFirst.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvBrushModeFirst.background = resources.getDrawable(R.drawable.sp_shape_20)
                mTvChildBrushModeFirst.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvChildBrushModeFirst.background = resources.getDrawable(R.drawable.sp_shape_20)
            }
            1 -> {
                mTvBrushModeSecond.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvBrushModeSecond.background = resources.getDrawable(R.drawable.sp_shape_20)
                mTvChildBrushModeSecond.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvChildBrushModeSecond.background = resources.getDrawable(R.drawable.sp_shape_20)
            }
            2 -> {
                mTvBrushModeThird.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvBrushModeThird.background = resources.getDrawable(R.drawable.sp_shape_20)
                mTvChildBrushModeThird.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvChildBrushModeThird.background = resources.getDrawable(R.drawable.sp_shape_20)
            }
            3 -> {
                mTvBrushModeForth.setTextColor(resources.getColor(R.color.mode_sel_color))
                mTvBrushModeForth.background = resources.getDrawable(R.drawable.sp_shape_20)
            }
        }
        // The saved index is what initModeData restores on the next start, under the same
        // mobile-prefixed key.
        if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
            AppPrefsUtils.putInt(GlobalBaseInfo.baseInfo!!.mobile + "_BrushLastMode", BlossomFragment.cardItemIndex)
        }
    }

    /**
     * Only the button row that matches brushModel is shown. The date tip shows the days left
     * before replacement.
     */
    private fun initView() {
        if (BlossomFragment.brushModel == 2) {
            lytChild.setVisible(true)
            lytPerson.setVisible(false)
        } else {
            lytChild.setVisible(false)
            lytPerson.setVisible(true)
        }
        mTvUpdateTime.text = "${getBrushDateTip()}"
        cardAdapter = object : CardPagerStatusAdapter(this@BrushNowStatusActivity) {

        }
        mCardShadowTransformer = object : ShadowTransformer(viewPager) {

        }
        cardAdapter.setData(cardItemList)
        cardAdapter.setListener(object : CardPagerStatusAdapter.SwitchListener {
            override fun startAction() {
                // Opens the help page for the current card. The size check covers a list that is
                // shorter than the pager position.
                if (cardItemList != null && cardItemList!!.size > viewPager.currentItem) {
                    val item = cardItemList!![viewPager.currentItem]
                    if (item != null) {
                        startActivity<H5Activity>("data" to item.url)
                    }
                }
            }

            override fun OnItemClick() {

            }

            override fun switchToBack() {
                // ViewPager clamps a position before the first page or past the last one, so at an
                // edge the page stays put while the current mode is still sent again.
                viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                setBrushMode(true)
            }

            override fun switchToForward() {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                setBrushMode(true)
            }
        })
        viewPager.adapter = cardAdapter
        // A negative margin of 20 dp makes neighbouring cards overlap so that their edges show. An
        // offscreen limit of 3 keeps all of the up-to-four cards alive.
        viewPager.pageMargin = -ScreenUtils.dip2px(this, 20f)
        viewPager.setPageTransformer(false, mCardShadowTransformer)
        viewPager.offscreenPageLimit = 3
        viewPager.setCurrentItem(BlossomFragment.cardItemIndex, true)
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Each selected page, whether swiped or set in code, becomes the selected mode and is
            // sent to the brush.
            override fun onPageSelected(position: Int) {
                changeCardItem(position)
                setBrushMode(true)
            }


        })
    }

    /**
     * Needs a bound brush. The card at the shared index is sent as a 1-based mode number along
     * with its frequency, its sputtering flag as 1 or 0, and its time mode. For example, card
     * index 2 is sent as mode 3, which matches the mode − 1 mapping in onDataResult. Only indices
     * 0–3 send anything.
     */
    private fun setBrushMode(showToast: Boolean) {
        if (GlobalBaseInfo.getBrushInfo() != null && !GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) {
            if (cardItemList != null && cardItemList!!.size > BlossomFragment.cardItemIndex) {
                val cardItem = cardItemList!![BlossomFragment.cardItemIndex]
                when (BlossomFragment.cardItemIndex) {
                    0 -> mPresenter.setBrushMode(cardItem.index + 1, cardItem.frequency, (if (cardItem.isSputtering) 1 else 0), cardItem.timeMode, showToast)
                    1 -> mPresenter.setBrushMode(cardItem.index + 1, cardItem.frequency, (if (cardItem.isSputtering) 1 else 0), cardItem.timeMode, showToast)
                    2 -> mPresenter.setBrushMode(cardItem.index + 1, cardItem.frequency, (if (cardItem.isSputtering) 1 else 0), cardItem.timeMode, showToast)
                    3 -> mPresenter.setBrushMode(cardItem.index + 1, cardItem.frequency, (if (cardItem.isSputtering) 1 else 0), cardItem.timeMode, showToast)
                }
            }
        } else {
            var toast = Toast.makeText(this, "您还没有绑定喜花开牙刷，请绑定后再试", Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    override fun onSetBrushMode(result: BaseData) {
        super.onSetBrushMode(result)
        // The success toast shows every time the presenter reports success through this callback.
        var toast = Toast.makeText(this, "模式切换成功", Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Counts down a 90-day replacement cycle from replace_at, read as epoch seconds. Whole days
     * elapsed are subtracted from 90: replaced 30.5 days ago gives 90 − 30 = 60. With no bound
     * brush it returns 90, and after 90 days it clamps to 0.
     */
    fun getBrushDateTip(): Int {
        if (GlobalBaseInfo.getBrushInfo() == null
                || GlobalBaseInfo.getBrushInfo()!!.mac.isNullOrBlank()) return 90
        val currentTime = System.currentTimeMillis() / 1000
        val tipDays = (90 - ((currentTime - GlobalBaseInfo.getBrushInfo()!!.replace_at) / 86400)).toInt()
        return if (tipDays >= 0) tipDays else 0
    }
}
