/*
 * Lets the user edit three brushing-mode cards, received as a serializable "list" extra. Each card
 * has a duration, a seek-bar frequency and a switch flag. onCreate binds each card to its row of
 * views and attaches listeners that write edits straight into the CardItem objects. Tapping a row
 * sets curIndex and opens a shared bottom dialog whose five options go through updateView. In
 * onPause the changed list is saved to preferences as Gson JSON, keyed by the logged-in user's
 * mobile.
 */
package com.fendavex.yabai.activity

import android.app.Activity
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.view.Gravity

import com.google.gson.Gson
import com.prinoza.baselibrary.utils.LoginUtils
import com.kotlin.base.utils.AppPrefsUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.CardItem
import com.fendavex.yabai.widgets.MySlipSwitch

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

/**
 * @desc    牙刷几岁宝宝自定义模式设置
 */
class BrushChildCustomActivity : Activity() {
    /**
     * Selects which card updateView edits. The dialog is shared by all three rows, so each row
     * listener must set this before showing it.
     */
    var curIndex = 0//0->敏感期 1->清洁期 2->萌牙期
    private lateinit var cardItemList: ArrayList<CardItem>
    /**
     * Built on first show and reused afterwards. Option buttons 0..4 each pass their position to
     * updateView and then dismiss the dialog.
     */
    private val chooseTimeDialog by lazy {
        val popContentView = layoutInflater.inflate(R.layout.layout_custom_choose_time, null)
        val layer = AnyLayer.dialog(this)
            .contentView(popContentView)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
        popContentView.findViewById<TextView>(R.id.mTvTime0).setOnClickListener {
            updateView(0)
            layer.dismiss()
        }
        popContentView.findViewById<TextView>(R.id.mTvTime1).setOnClickListener {
            updateView(1)
            layer.dismiss()
        }
        popContentView.findViewById<TextView>(R.id.mTvTime2).setOnClickListener {
            updateView(2)
            layer.dismiss()
        }
        popContentView.findViewById<TextView>(R.id.mTvTime3).setOnClickListener {
            updateView(3)
            layer.dismiss()
        }
        popContentView.findViewById<TextView>(R.id.mTvTime4).setOnClickListener {
            updateView(4)
            layer.dismiss()
        }
        // Cancel only dismisses, so the current card keeps its previous duration.
        popContentView.findViewById<TextView>(R.id.mTvCancel).setOnClickListener {
            layer.dismiss()
        }
        layer
    }


    /**
     * Maps a dialog choice to a duration and writes it into the card at curIndex. For example,
     * choice 1 sets min 1, sec 45 and timeMode 105 (1*60+45 seconds), and the row shows "1分45秒". A
     * choice outside 0..4 matches no branch, so the card is unchanged, but the label still gets
     * the default text.
     */
    fun updateView(choice: Int) {
        // The default equals choice 0's duration, which is why branch 0 leaves time as it is.
        var time = "1分0秒"
        val curCard = cardItemList[curIndex]
        when (choice) {
            0 -> {
                curCard.min = 1
                curCard.sec = 0
                curCard.timeMode=60
            }
            1 -> {
                time = "1分45秒"
                curCard.min = 1
                curCard.sec = 45
                curCard.timeMode=105
            }
            2 -> {
                time = "2分0秒"
                curCard.min = 2
                curCard.sec = 0
                curCard.timeMode=120
            }
            3 -> {
                time = "2分30秒"
                curCard.min = 2
                curCard.sec = 30
                curCard.timeMode=150
            }
            4 -> {
                time = "3分0秒"
                curCard.min = 3
                curCard.sec = 0
                curCard.timeMode=180
            }
        }
        // The label is chosen by the same curIndex as the card. The mapping is 0 sensitive, 1
        // clean and 2 white, which matches the indices read by the init methods.
        when (curIndex) {
            0 -> findViewById<TextView>(R.id.mTvSensitiveTime).text = time
            1 -> findViewById<TextView>(R.id.mTvCleanTime).text = time
            2 -> findViewById<TextView>(R.id.mTvWhiteTime).text = time
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_brush_custom)
        // The list must hold at least three cards, because the init methods read indices 0, 1 and
        // 2. A shorter list throws IndexOutOfBoundsException. The cast is unchecked.
        cardItemList = intent.getSerializableExtra("list") as ArrayList<CardItem>
        initCleanView()
        initWhiteView()
        initSensitiveView()
        initListener()
    }

    /**
     * Each row fixes curIndex to its own card index before opening the shared dialog.
     */
    private fun initListener() {
        //清洁期
        findViewById<RelativeLayout>(R.id.mLytCleanTime).setOnClickListener {
            curIndex = 1
            chooseTimeDialog.show()
        }
        //萌牙期
        findViewById<RelativeLayout>(R.id.mLytWhiteTime).setOnClickListener {
            curIndex = 2
            chooseTimeDialog.show()
        }
        //敏感期
        findViewById<RelativeLayout>(R.id.mLytSensitiveTime).setOnClickListener {
            curIndex = 0
            chooseTimeDialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves only when logged in and base info is present; otherwise the edits stay in memory
        // only. Adding the mobile to the key gives each account its own stored list. The whole
        // list is written on every pause, even if nothing changed.
        if (LoginUtils.getLoginStatus() && GlobalBaseInfo.baseInfo != null)
            AppPrefsUtils.putString(
                "${GlobalBaseInfo.baseInfo!!.mobile}_ChildBrushMode",
                Gson().toJson(cardItemList)
            )
    }

    /**
     * Binds card 0. The listeners capture this same CardItem object from the list, so their edits
     * reach the list saved in onPause without any copying.
     */
    private fun initSensitiveView() {
        val sensitiveCard = cardItemList[0]
        findViewById<TextView>(R.id.mTvSensitiveTime).text =
            "${sensitiveCard.min}分${sensitiveCard.sec}秒"
        // Progress is set before the listener is attached, so loading the saved value does not
        // fire onProgressChanged.
        findViewById<SeekBar>(R.id.mSensitiveSbar).progress = sensitiveCard.frequency
        findViewById<MySlipSwitch>(R.id.mSwitchSensitive).setSwitchState(sensitiveCard.isSputtering)
        findViewById<MySlipSwitch>(R.id.mSwitchSensitive).setOnSwitchListener(object : MySlipSwitch.OnSwitchListener {
            override fun onSwitched(isSwitchOn: Boolean) {
                sensitiveCard.isSputtering = isSwitchOn
            }
        })
        findViewById<SeekBar>(R.id.mSensitiveSbar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Records every progress change; fromUser is ignored.
                    sensitiveCard.frequency = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
    }

    /**
     * Binds card 2 to the white-period views in the same way as initSensitiveView. The local named
     * sensitiveCard holds the card at index 2.
     */
    private fun initWhiteView() {
        val sensitiveCard = cardItemList[2]
        findViewById<TextView>(R.id.mTvWhiteTime).text =
            "${sensitiveCard.min}分${sensitiveCard.sec}秒"
        findViewById<SeekBar>(R.id.mWhiteSbar).progress = sensitiveCard.frequency
        findViewById<MySlipSwitch>(R.id.mSwitchWhite).setSwitchState(sensitiveCard.isSputtering)
        findViewById<MySlipSwitch>(R.id.mSwitchWhite).setOnSwitchListener(object : MySlipSwitch.OnSwitchListener {
            override fun onSwitched(isSwitchOn: Boolean) {
                sensitiveCard.isSputtering = isSwitchOn
            }
        })
        findViewById<SeekBar>(R.id.mWhiteSbar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    sensitiveCard.frequency = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
    }

    /**
     * Binds card 1 to the clean-period views in the same way. Here sensitiveCard holds the card at
     * index 1.
     */
    private fun initCleanView() {
        val sensitiveCard = cardItemList[1]
        findViewById<TextView>(R.id.mTvCleanTime).text =
            "${sensitiveCard.min}分${sensitiveCard.sec}秒"
        findViewById<SeekBar>(R.id.mCleanSbar).progress = sensitiveCard.frequency
        findViewById<MySlipSwitch>(R.id.mSwitchClean).setSwitchState(sensitiveCard.isSputtering)
        findViewById<MySlipSwitch>(R.id.mSwitchClean).setOnSwitchListener(object : MySlipSwitch.OnSwitchListener {
            override fun onSwitched(isSwitchOn: Boolean) {
                sensitiveCard.isSputtering = isSwitchOn
            }
        })
        findViewById<SeekBar>(R.id.mCleanSbar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    sensitiveCard.frequency = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
    }


}
