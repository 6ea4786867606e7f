/*
 * Lets the user pick a time on three wheels and enter a remark of up to 20 characters. The entry
 * is then submitted through the presenter, either as a new clock or as a change to the clock
 * passed in the intent. onCreate reads the optional "clockData" extra before initView runs, so
 * initView can preset the wheels and the remark from it. The wheel listeners and that preset keep
 * timeHour and timeMin as strings, and the submit action joins them as "hour:min". When the
 * presenter reports a clock-state result, a refresh event goes out on the bus and the screen
 * closes.
 */
package com.fendavex.yabai.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.Toast
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.eightbitlab.rxbus.Bus
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.ClockData
import com.fendavex.yabai.event.ClockDataRefresh
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BlossomClockPresenter
import com.fendavex.yabai.presenter.view.BlossomClockView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_clock_add.*

class ClockAddActivity : BaseMvpActivity<BlossomClockPresenter>(), BlossomClockView {

    //当前闹钟
    private var clockData: ClockData? = null
    // Both start at "00", so submitting without touching the wheels sends "00:00" unless a passed
    // clock preset them.
    private var timeHour: String = "00"
    private var timeMin: String = "00"
    override fun onDelClockResult(t: BaseData, time: String) {
        super.onDelClockResult(t, time)

    }

    override fun onGetClockList(t: List<ClockData>) {
        super.onGetClockList(t)
    }

    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent)
                .blossomModule(BlossomModule()).build().inject(this)
        // Set after inject() because mPresenter only exists once injection has run; the presenter
        // reports results back through this view.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_add)
        // A non-null extra puts the screen in edit mode; without it clockData stays null and
        // submitting adds a new clock.
        if (intent != null && intent.getSerializableExtra("clockData") != null) {
            this.clockData = intent.getSerializableExtra("clockData") as ClockData
        }
        // initView must follow the clockData assignment, because it reads clockData to preset the
        // wheels and the remark.
        initView()
        initListener()
    }

    override fun initImmersionBar() {
        primaryStatusBar()
    }

    private fun initListener() {

        mActionBar.setMoreTextAction(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {

                val remark = mEtRemark.text.toString()
                // An empty or whitespace-only remark is replaced by the default label before it is
                // sent.
                val clockRemark = if (remark.isBlank()) "闹钟" else remark

                if (clockData == null) {
                    mPresenter.addClock("$timeHour:$timeMin", clockRemark)
                } else {
                    // Edit mode reuses the existing clock's id with the newly chosen time and
                    // remark.
                    mPresenter.modifyClock(clockData!!.id, "$timeHour:$timeMin", clockRemark, 1)
                }
            }
        })

        mEtRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's live Editable rather than the s argument, so the truncation
                // below can work on its selection.
                val text = mEtRemark.text
                val length = text.length
                if (length == 0) {
                    mTvRemarkCount.text = "$length/20"
                } else if (length > 20) {
                    val toast = Toast.makeText(this@ClockAddActivity, "闹钟备注最多20个字", Toast.LENGTH_SHORT)
                    toast.show()
                    mTvRemarkCount.text = "20/20"
                    // The cursor position is saved before setText, because setText replaces the
                    // Editable and its selection.
                    var selectEndIndex = Selection.getSelectionEnd(text)
                    val str = text.toString()
                    //截取新字符串
                    val newStr = str.substring(0, 20)
                    mEtRemark.setText(newStr)
                    val newText = mEtRemark.text
                    //新字符串的长度
                    val newLen = newText.length
                    //旧光标位置超过字符串长度
                    if (selectEndIndex > newLen) {
                        selectEndIndex = newText.length
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(newText, selectEndIndex)
                } else {
                    mTvRemarkCount.text = "$length/20"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    // ClockDataRefresh lets bus subscribers reload their clock data before this screen is closed.
    override fun onsetClockStateResult(t: BaseData) {
        super.onsetClockStateResult(t)
        Bus.send(ClockDataRefresh())
        this.finish()
    }


    private fun initView() {
        wheelview1.isCyclic = false
        wheelview1.setTextColorCenter(Color.parseColor("#069FFF"))
        val options1Items = ArrayList<String>()
        options1Items.add("上午")
        options1Items.add("下午")
        wheelview1.setAdapter(ArrayWheelAdapter(options1Items))
        // Index 0 is 上午 (hours 00–11) and index 1 is 下午 (12–23). The hour wheel is moved into the
        // matching half, e.g. choosing 下午 at hour 03 jumps to 12, and that hour is kept.
        wheelview1.setOnItemSelectedListener { index ->
            if (index == 0) {
                if (wheelview2.currentItem >= 12) {
                    wheelview2.currentItem = 0
                }
            } else {
                if (wheelview2.currentItem < 12) {
                    wheelview2.currentItem = 12
                }
            }
            // The hour is reread from the hour wheel after the jump above, so timeHour matches
            // what that wheel now shows.
            timeHour = wheelview2.adapter.getItemText(wheelview2.currentItem)

        }

        wheelview2.isCyclic = false
        wheelview2.setTextColorCenter(Color.parseColor("#069FFF"))
        val options2Items = ArrayList<String>()
        options2Items.add("00")
        options2Items.add("01")
        options2Items.add("02")
        options2Items.add("03")
        options2Items.add("04")
        options2Items.add("05")
        options2Items.add("06")
        options2Items.add("07")
        options2Items.add("08")
        options2Items.add("09")
        options2Items.add("10")
        options2Items.add("11")
        options2Items.add("12")
        options2Items.add("13")
        options2Items.add("14")
        options2Items.add("15")
        options2Items.add("16")
        options2Items.add("17")
        options2Items.add("18")
        options2Items.add("19")
        options2Items.add("20")
        options2Items.add("21")
        options2Items.add("22")
        options2Items.add("23")

        wheelview2.setAdapter(ArrayWheelAdapter(options2Items))
        // The index equals the hour, and the AM/PM wheel follows it; for example, picking "15"
        // sets wheelview1 to index 1.
        wheelview2.setOnItemSelectedListener { index ->
            timeHour = options2Items[index]
            if (timeHour.toInt() < 12) {
                wheelview1.currentItem = 0
            } else {
                wheelview1.currentItem = 1
            }
        }

        wheelview3.isCyclic = false
        wheelview3.setTextColorCenter(Color.parseColor("#069FFF"))
        val options3Items = ArrayList<String>()

        // Builds "00" to "59", so a minute's index equals its value, which the preset below relies
        // on.
        for (index in 0..59) {
            var shenmStr = index.toString()
            if (index < 10) {
                shenmStr = "0$index"
            }
            options3Items.add(shenmStr)
        }

        wheelview3.setAdapter(ArrayWheelAdapter(options3Items))
        wheelview3.setOnItemSelectedListener { index ->
            timeMin = options3Items[index]
        }

        if (clockData != null) {
            val timeStr = clockData!!.time
            if (timeStr != null && timeStr.isNotBlank()) {
                // Only a value with exactly one colon presets the wheels; any other shape leaves
                // them and the fields at "00".
                val split = timeStr.split(":")
                if (split.size == 2) {
                    timeHour = split[0]
                    timeMin = split[1]
                    // Example: "07:30" sets wheelview1 to 0, wheelview2 to 7 and wheelview3 to 30.
                    // A non-numeric part makes toInt throw NumberFormatException.
                    val hourInt = split[0].toInt()
                    if (hourInt < 12) {
                        wheelview1.currentItem = 0
                    } else {
                        wheelview1.currentItem = 1
                    }
                    wheelview2.currentItem = hourInt
                    wheelview3.currentItem = split[1].toInt()
                }
            }
            val remark = clockData!!.remark
            // A blank stored remark leaves the field empty, so saving again sends the default
            // label.
            if (remark != null && remark.isNotBlank()) {
                mEtRemark.setText(clockData!!.remark)
            }
        }
    }
}
