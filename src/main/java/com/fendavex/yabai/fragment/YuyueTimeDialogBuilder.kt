/*
 * Builds a bottom dialog for choosing a booking time on four wheels (month, day, hour, minute)
 * and, on confirm, opens SellerSelectActivity with the chosen values. Each call to invoke reads
 * the clock and fills every wheel's list from the current time. The lists and selections live in
 * fields of the IndexFragment, so the listeners, resetMins and the confirm handler all read and
 * write the same shared state. The lists cascade: a month choice rebuilds the days, a day choice
 * rebuilds the hours, and an hour choice rebuilds the minutes. Bookable hours run from 6 to 22,
 * with slots at 00 and 30.
 */
package com.fendavex.yabai.fragment

import android.graphics.Color
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.SellerSelectActivity
import com.fendavex.yabai.activity.chainTimeWheels
import com.fendavex.yabai.util.TimeUtil
import java.util.ArrayList
import java.util.Calendar
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Implements a function type, so each call to invoke returns a new DialogLayer with lists computed
 * from the time of that call.
 */
class YuyueTimeDialogBuilder(val indexFragment: IndexFragment) : () -> DialogLayer {
    private val fragment: IndexFragment get() = indexFragment

    override fun invoke() : DialogLayer {
        val contentView =
            fragment.layoutInflater.inflate(R.layout.layout_yuyue_time_select, null)
        val wheelView_month =
            contentView.findViewById<WheelView>(R.id.wheelview1)
        val wheelView_day =
            contentView.findViewById<WheelView>(R.id.wheelview2)
        val wheelView_hour =
            contentView.findViewById<WheelView>(R.id.wheelview3)
        val wheelView_mins =
            contentView.findViewById<WheelView>(R.id.wheelview4)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so 1 is added to get 1..12; each field comes from its own
        // getInstance call.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val min = Calendar.getInstance().get(Calendar.MINUTE)
        fragment.yearSel = year

        //月份
        wheelView_month.setCyclic(false)//是否循环滚动
        wheelView_month.setLabel("月")
        wheelView_month.setTextColorCenter(Color.parseColor("#10141C"))


        val mOptionsItems1: ArrayList<Int> = ArrayList<Int>()
        //这种情况月份就是本月
        if (day == TimeUtil.getDayCount(month)) {
            if (hour < 22) {
                mOptionsItems1.add(month)
            } else if (hour == 22 && min < 30) {
                mOptionsItems1.add(month)
            }
        } else {
            mOptionsItems1.add(month )
        }
        // 下个月（12月之后为1月）
        mOptionsItems1.add(month % 12 + 1)
        wheelView_month.setAdapter(
            ArrayWheelAdapter(
                mOptionsItems1
            )
        )//设置显示数据
        fragment.monthSel= mOptionsItems1.get(0)
        // For example, in December the next month is 1, so picking it gives year + 1. On the last
        // day of December after 22:30, 1 is the only entry, so the default year is already the
        // next one.
        fragment.yearSel = if (fragment.monthSel < month) year + 1 else year
        val monthListener = object: OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                fragment.monthSel = mOptionsItems1.get(index)
                // A month before this one is next year's (January picked in December).
                fragment.yearSel = if (fragment.monthSel < month) year + 1 else year
                // The day list is rebuilt in place. Then the adapter is replaced and the wheel
                // goes back to item 0, so daySel matches the item shown.
                fragment.mOptionsItems2.clear()
                //这里是处理计算当前年月的天数
                //如果是当前月的情况
                if (fragment.monthSel == month) {
                    //这种情况天数就是本月
                    if (hour < 22) {
                        fragment.mOptionsItems2.add(day)
                    } else if (hour == 22 && min < 30) {
                        fragment.mOptionsItems2.add(day)
                    }
                    // Today is kept only before 22:30, followed by every later day up to the
                    // month's end. For example, on the 28th of a 30-day month at 23:00, the days
                    // are 29 and 30.
                    for (i in day+1..TimeUtil.getDayCount(month)) {
                        fragment.mOptionsItems2.add(i)
                    }
                } else { //这里的情况是下个月 所以日都是可以预约
                    // The next month is open only up to today's day number, capped at that month's
                    // length. For example, on the 10th it gives 1..10; on the 31st, when the next
                    // month has 30 days, it gives 1..30.
                    for (i in 1..minOf(day, TimeUtil.getDayCount(fragment.monthSel))) {
                        fragment.mOptionsItems2.add(i)
                    }
                }
                fragment.adapter2 = ArrayWheelAdapter(fragment.mOptionsItems2)
                fragment.daySel = fragment.mOptionsItems2.get(0)
                wheelView_day.setAdapter(fragment.adapter2)
                wheelView_day.setCurrentItem(0)
            }
        }
        //初始化天
        wheelView_day.setCyclic(false)//是否循环滚动
        wheelView_day.setLabel("日")
        wheelView_day.setTextColorCenter(Color.parseColor("#10141C"))

        // These are the same day rules as in the month listener, applied once to the default
        // month.
        if (fragment.monthSel== month) {
            //这种情况天数就是本月
            if (hour < 22) {
                fragment.mOptionsItems2.add(day)
            } else if (hour == 22 && min < 30) {
                fragment.mOptionsItems2.add(day)
            }
            for (i in day+1..TimeUtil.getDayCount(month)) {
                fragment.mOptionsItems2.add(i)
            }
        } else { //这里的情况是下个月 所以日都是可以预约
            for (i in 1..minOf(day, TimeUtil.getDayCount(fragment.monthSel))) {
                fragment.mOptionsItems2.add(i)
            }
        }
        fragment.daySel= fragment.mOptionsItems2.get(0)
        fragment.adapter2 = ArrayWheelAdapter(fragment.mOptionsItems2)
        wheelView_day.setAdapter(fragment.adapter2!!)
        val dayListener = object: OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                fragment.daySel = fragment.mOptionsItems2.get(index)
                fragment.mOptionsItems3.clear()
                // Only today's date narrows the hours; any other day gets the full range from 6 to
                // 22.
                if (fragment.monthSel == month) {//要判断当前年月日的情况
                    //这里的日也为当前日
                    if (fragment.daySel == day) { // 这种情况 时间才会出现问题
                        // Before 6 the whole booking day is still ahead, so every hour from 6 to
                        // 22 is listed.
                        if (hour <6) {
                            for (i in 6..22){
                                fragment.mOptionsItems3.add(i)
                            }
                        } else if (hour ==22 &&min>=30) { //都不能选
                            for (i in 6..22){
                                fragment.mOptionsItems3.add(i)
                            }
                        } else if (hour >22) { //都不能选
                            for (i in 6..22){
                                fragment.mOptionsItems3.add(i)
                            }
                        } else { //可以选的
                            // The current hour stays only while its :30 slot is still ahead. For
                            // example, at 14:10 the list is 14..22, at 14:40 it is 15..22, and at
                            // 22:10 it is just 22.
                            if (min < 30) {
                                fragment.mOptionsItems3.add(hour)
                            }
                            //取现在时间的下一小时
                            for (i in hour+1..22){
                                fragment.mOptionsItems3.add(i)
                            }
                        }
                    } else { //其他可预约所有时间
                        for (i in 6..22){
                            fragment.mOptionsItems3.add(i)
                        }
                    }
                } else { //其他月份都可预约所有时间
                    for (i in 6..22){
                        fragment.mOptionsItems3.add(i)
                    }
                }
                // hourSel is set to the first entry of the rebuilt list, and the wheel gets a new
                // adapter over it.
                fragment.hourSel = fragment.mOptionsItems3.get(0)
                fragment.adapter3 = ArrayWheelAdapter(fragment.mOptionsItems3)
                wheelView_hour.setAdapter(fragment.adapter3)
            }
        }

        //初始化时
        wheelView_hour.setCyclic(false)//是否循环滚动
        wheelView_hour.setLabel("时")
        wheelView_hour.setTextColorCenter(Color.parseColor("#10141C"))


        // The first hour list is based only on the clock, not on monthSel or daySel. This matches
        // the default day. That day is today unless no slot is left today, and in that case the
        // late branches list all of 6..22.
        if (hour < 6) { //都可以
            for (i in 6..22){
                fragment.mOptionsItems3.add(i)
            }

        } else if (hour >= 22 && min>=30) { //都不能选
            for (i in 6..22){
                fragment.mOptionsItems3.add(i)
            }
        } else if (hour > 22) { //都不能选
            for (i in 6..22){
                fragment.mOptionsItems3.add(i)
            }
        } else {
            if (min < 30) {
                fragment.mOptionsItems3.add(hour)
            }
            //取现在时间的下一小时
            for (i in hour+1..22){
                fragment.mOptionsItems3.add(i)
            }
        }
        // The default hour is the first entry, so it matches the wheel's first position.
        fragment.hourSel= fragment.mOptionsItems3.get(0)
        fragment.adapter3 = ArrayWheelAdapter(fragment.mOptionsItems3)
        wheelView_hour.setAdapter(fragment.adapter3)
        val hourListener = object: OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                fragment.hourSel = fragment.mOptionsItems3.get(index)
                Log.e("hqy", "hourSel = " + fragment.hourSel)
                // If the selected hour is the current hour on today, only "30" remains (that hour
                // is offered only before half past). Any other hour offers both slots.
                resetMins(wheelView_mins, fragment.monthSel == month && fragment.daySel == day && fragment.hourSel == hour)
            }
        }
        wheelView_hour.setOnItemSelectedListener(hourListener)
        // The month, day and hour wheels are passed to chainTimeWheels together with their
        // listeners; the minute wheel's listener is set directly below.
        chainTimeWheels(wheelView_month, wheelView_day, wheelView_hour, monthListener, dayListener, hourListener)
        //初始化分钟

        wheelView_mins.setCyclic(false)//是否循环滚动
        wheelView_mins.setLabel("分")
        wheelView_mins.setTextColorCenter(Color.parseColor("#10141C"))
        // The first minute list follows the current time, since the default hour is the current
        // one when it is still bookable (before 6 the default hour is 6).
        if (hour > 22 || hour < 6) {
            // Worked cases: at 05:10 or 23:20 both slots appear; at 14:10 only 30 appears, because
            // the default hour is 14; at 14:40 both appear, because the default hour is then 15.
            fragment.mOptionsItems4.add("00")
            fragment.mOptionsItems4.add("30")
        } else if (min < 30) {
            fragment.mOptionsItems4.add("30")
        } else {
            fragment.mOptionsItems4.add("00")
            fragment.mOptionsItems4.add("30")
        }
        // minSel starts at the first slot, which is the wheel's first position.
        fragment.minSel= fragment.mOptionsItems4.get(0)
        fragment.adapter4 = ArrayWheelAdapter(fragment.mOptionsItems4)
        wheelView_mins.setAdapter(fragment.adapter4)
        wheelView_mins.setOnItemSelectedListener(object: OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                fragment.minSel = fragment.mOptionsItems4.get(index)
                Log.e("hqy", "minSel = " + fragment.minSel)
            }
        })
        // The layer is built before the buttons are wired, so both click handlers can dismiss it.
        val layer = AnyLayer.dialog().contentView(contentView)
            .backgroundColorRes(R.color.clarity_40).gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        val tvCancle =
            contentView.findViewById<View>(R.id.tvCancle)
        tvCancle.onClick {
            layer.dismiss()
        }

        val tvConfirm = contentView.findViewById<View>(R.id.tvConfirm)
        tvConfirm.onClick {
            layer.dismiss()
            // The six values are passed as intent extras keyed by name. year is yearSel as derived
            // from the chosen month, and min is the string 00 or 30.
            AnkoInternals.internalStartActivity(
                fragment.activity as Context,
                SellerSelectActivity::class.java,
                arrayOf(
                    "sort" to fragment.sort,
                    "year" to fragment.yearSel,
                    "month" to fragment.monthSel,
                    "day" to fragment.daySel,
                    "hour" to fragment.hourSel,
                    "min" to fragment.minSel
                )
            )

        }
        return layer
    }

    /**
     * Rebuilds the minute list in the shared fragment list. When currentHour is true it holds only
     * 30, because that hour is offered only before half past; otherwise it holds 00 and 30. It
     * then selects the first slot and scrolls the wheel to it, so minSel and the shown item agree.
     */
    private fun resetMins(wheel: WheelView, currentHour: Boolean) {
        fragment.mOptionsItems4.clear()
        if (!currentHour) {
            fragment.mOptionsItems4.add("00")
        }
        fragment.mOptionsItems4.add("30")
        fragment.minSel = fragment.mOptionsItems4.get(0)
        fragment.adapter4 = ArrayWheelAdapter(fragment.mOptionsItems4)
        wheel.setAdapter(fragment.adapter4)
        wheel.setCurrentItem(0)
    }

}
