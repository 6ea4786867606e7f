/*
 * Shows a custom settings screen for three brushing modes passed in as a list of CardItem, where
 * positions 0, 1 and 2 are the sensitive, clean and white rows. Each init method copies its item's
 * time, frequency and switch state into the views. It then adds listeners that write changes
 * straight back into that same item object. Tapping a row's time sets curIndex and opens a bottom
 * dialog whose five options call updateView for that row. onPause stores the whole list as JSON in
 * preferences, under a key built from the logged-in user's mobile.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.SeekBar
import android.widget.TextView

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.prinoza.baselibrary.utils.LoginUtils
import com.kotlin.base.utils.AppPrefsUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.widgets.MySlipSwitch
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.CardItem

import kotlinx.android.synthetic.main.activity_brush_custom.*

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

/**
 * 自定义页面
 **/
class BrushCustomActivity : Activity() {

    /**
     * Row the time dialog edits: 0 sensitive, 1 clean, 2 white. initListener sets it before
     * showing the dialog, and updateView reads it.
     */
    var curIndex = 0

    /**
     * Assigned in onCreate from the "list" extra. The code reads positions 0 to 2, so the list
     * needs at least three items. Items are changed in place and saved in onPause.
     */
    private lateinit var cardItemList: ArrayList<CardItem>

    /**
     * Built on first use and reused afterwards. Each option calls updateView with its position and
     * then dismisses, so the target row comes only from curIndex at that moment.
     */
    private val chooseTimeDialog: DialogLayer by lazy {
        val view = layoutInflater.inflate(R.layout.layout_custom_choose_time, null)
        val layer = AnyLayer.dialog(this)
            .contentView(view)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        view.findViewById<TextView>(R.id.mTvTime0).setOnClickListener {
            updateView(0)
            layer.dismiss()
        }

        view.findViewById<TextView>(R.id.mTvTime1).setOnClickListener {
            updateView(1)
            layer.dismiss()
        }

        view.findViewById<TextView>(R.id.mTvTime2).setOnClickListener {
            updateView(2)
            layer.dismiss()
        }

        view.findViewById<TextView>(R.id.mTvTime3).setOnClickListener {
            updateView(3)
            layer.dismiss()
        }
        view.findViewById<TextView>(R.id.mTvTime4).setOnClickListener {
            updateView(4)
            layer.dismiss()
        }
        view.findViewById<TextView>(R.id.bmTvCancel).setOnClickListener {
            layer.dismiss()
        }
        layer
    }

    /**
     * Turns an option index into minutes, seconds and timeMode in total seconds. For example,
     * index 3 gives 2 min 30 s and timeMode 150 (2*60+30). An index outside 0..4 leaves the item
     * unchanged but still writes the default text "1分0秒" to the current row's label.
     */
    fun updateView(index: Int) {
        var choosetext = "1分0秒"
        when (index) {
            0 -> {
                cardItemList[curIndex].min = 1
                cardItemList[curIndex].sec = 0
                cardItemList[curIndex].timeMode = 60
            }
            1 -> {
                cardItemList[curIndex].min = 1
                cardItemList[curIndex].sec = 45
                cardItemList[curIndex].timeMode = 105
                choosetext = "1分45秒"
            }
            2 -> {
                cardItemList[curIndex].min = 2
                cardItemList[curIndex].sec = 0
                cardItemList[curIndex].timeMode = 120
                choosetext = "2分0秒"
            }
            3 -> {
                cardItemList[curIndex].min = 2
                cardItemList[curIndex].sec = 30
                cardItemList[curIndex].timeMode = 150
                choosetext = "2分30秒"
            }
            4 -> {
                cardItemList[curIndex].min = 3
                cardItemList[curIndex].sec = 0
                cardItemList[curIndex].timeMode = 180
                choosetext = "3分0秒"
            }
        }

        // Updates only the label of the row being edited. A curIndex outside 0..2 changes no
        // label.
        when (curIndex) {
            0 -> mTvSensitiveTime.text = choosetext
            1 -> mTvCleanTime.text = choosetext
            2 -> mTvWhiteTime.text = choosetext
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brush_custom)
        fullStatusBar()

        // Unchecked cast of the extra. A missing extra is null and fails the cast to the non-null
        // type.
        cardItemList = intent.getSerializableExtra("list") as ArrayList<CardItem>

        // Must run after cardItemList is assigned, because every init method reads from it.
        initCleanView()
        initWhiteView()
        initSensitiveView()
        initListener()
    }

    protected fun fullStatusBar() {   //全透状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
            .flymeOSStatusBarFontColor(R.color.black).fitsSystemWindows(false).init()
    }

    private fun initListener() {
        mLytCleanTime.setOnClickListener {
            curIndex = 1
            chooseTimeDialog.show()
        }

        mLytWhiteTime.setOnClickListener {
            curIndex = 2
            chooseTimeDialog.show()
        }

        mLytSensitiveTime.setOnClickListener {
            curIndex = 0
            chooseTimeDialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves only when logged in and base info is set; otherwise the in-place edits are lost
        // when the activity ends. Saving on each pause keeps the latest edits.
        if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null) {
            AppPrefsUtils.putString(
                GlobalBaseInfo.baseInfo!!.mobile + "_PersonBrushMode",
                Gson().toJson(cardItemList)
            )
        }
    }

    private fun initSensitiveView() {
        // Same object as in cardItemList, so the listener writes below reach the list that onPause
        // saves.
        val item = cardItemList[0]
        mTvSensitiveTime.text = "${item.min}分${item.sec}秒"
        // Progress is set before the listener is attached, so this first value is not written back
        // to the item.
        mSensitiveSbar.progress = item.frequency
        mSwitchSensitive.setSwitchState(item.isSputtering)
        mSwitchSensitive.setOnSwitchListener(object : MySlipSwitch.OnSwitchListener {
            override fun onSwitched(isSwitchOn: Boolean) {
                item.isSputtering = isSwitchOn
            }
        })

        mSensitiveSbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Writes every progress change into the item, whether the user or code caused it.
                item.frequency = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun initWhiteView() {
        // Position 2 is the white row, matching curIndex 2 in updateView.
        val item = cardItemList[2]
        mTvWhiteTime.text = "${item.min}分${item.sec}秒"
        mWhiteSbar.progress = item.frequency
        mSwitchWhite.setSwitchState(item.isSputtering)
        mSwitchWhite.setOnSwitchListener(object : MySlipSwitch.OnSwitchListener {
            override fun onSwitched(isSwitchOn: Boolean) {
                item.isSputtering = isSwitchOn
            }
        })

        mWhiteSbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                item.frequency = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun initCleanView() {
        // Position 1 is the clean row, matching curIndex 1 in updateView.
        val item = cardItemList[1]
        mTvCleanTime.text = "${item.min}分${item.sec}秒"
        mCleanSbar.progress = item.frequency
        mSwitchClean.setSwitchState(item.isSputtering)
        mSwitchClean.setOnSwitchListener(object : MySlipSwitch.OnSwitchListener {
            override fun onSwitched(isSwitchOn: Boolean) {
                item.isSputtering = isSwitchOn
            }
        })

        mCleanSbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Same write-back as the other rows: the item keeps the current progress until
                // onPause saves it.
                item.frequency = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }
}
