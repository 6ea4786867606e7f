/*
 * Builds a bottom sheet of four wheels that picks a booking month, day, hour and minute in
 * half-hour slots from 6:00 to 22:30, starting at the next free slot after now. Each pick is
 * written straight into the SellerSelectActivity fields monthSel, yearSel, daySel, hourSel and
 * minSel, and the activity's option lists and adapters are refilled as upper wheels change.
 * chainTimeWheels links the wheels so that a month pick resets the day, a day pick resets the
 * hour, and an hour pick rebuilds the minutes. Confirm keeps the selection and reloads page 1; any
 * other close runs the activity's restoreDate callback.
 */
package com.fendavex.yabai.activity

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.util.TimeUtil
import java.util.Calendar
import kotlin.jvm.internal.Ref
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

/**
 * Calling the instance builds a new dialog each time, and the current time it compares against is
 * read when invoke runs, not when the dialog is later shown.
 */
class YuyueTimeDialogBuilder(private val activity: SellerSelectActivity) : () -> DialogLayer {
      override operator fun invoke(): DialogLayer {
        val view: View = activity.getLayoutInflater().inflate(R.layout.layout_yuyue_time_select, null)
        val monthWheel: WheelView = view.findViewById(R.id.wheelview1)
        val dayWheel: WheelView = view.findViewById(R.id.wheelview2)
        val hourWheel: WheelView = view.findViewById(R.id.wheelview3)
        val minWheel: WheelView = view.findViewById(R.id.wheelview4)
        val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
        val currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
        val currentDay: Int = Calendar.getInstance().get(Calendar.DATE)
        val currentHour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val currentMin: Int = Calendar.getInstance().get(Calendar.MINUTE)

        //月选择器
        monthWheel.setCyclic(false)
        monthWheel.setLabel("月")
        monthWheel.setTextColorCenter(Color.parseColor("#10141C"))
        // The current month is offered unless today is its last day and 22:30 has passed; the next
        // month is always offered. For example, on 31 December at 23:00 the list is just [1].
        val mOptionsItems1: MutableList<Int> = ArrayList()
        //最晚可预约到22:30
        if (currentDay == TimeUtil.getDayCount(currentMonth)) {
            //最后一天
            if (currentHour < 22) {
                mOptionsItems1.add(currentMonth)
            } else if (currentHour == 22 && currentMin < 30) {
                mOptionsItems1.add(currentMonth)
            }
        } else {
            //其他天
            mOptionsItems1.add(currentMonth)
        }
        // % 12 + 1 wraps December (12) to January (1).
        mOptionsItems1.add(currentMonth % 12 + 1)
        monthWheel.setAdapter(ArrayWheelAdapter(mOptionsItems1))
        activity.monthSel = mOptionsItems1[0]
        // A first month smaller than now can only be the wrapped January, so it belongs to next
        // year: on 31 December after 22:30, monthSel 1 < 12 gives currentYear + 1.
        activity.yearSel = if (activity.monthSel < currentMonth) currentYear + 1 else currentYear
        // The Ref wrappers hand the starting time and the day wheel to YuyueMonthListener; it is
        // attached to the month wheel only through chainTimeWheels below.
        val monthListener = YuyueMonthListener(activity,
             mOptionsItems1,
             Ref.IntRef().apply { element = currentMonth },
             Ref.IntRef().apply { element = currentHour },
             Ref.IntRef().apply { element = currentMin },
             Ref.IntRef().apply { element = currentDay },
             Ref.IntRef().apply { element = currentYear },
             Ref.ObjectRef<WheelView>().apply { element = dayWheel }
            )

        //日选择器
        dayWheel.setCyclic(false)
        dayWheel.setLabel("日")
        dayWheel.setTextColorCenter(Color.parseColor("#10141C"))
        // Today is offered only before 22:30, then every later day of the month. The list is not
        // empty here: if today is the month's last day and 22:30 is past, the month wheel starts
        // on next month instead.
        if (activity.monthSel == currentMonth) {
            if (currentHour < 22 || currentHour == 22 && currentMin < 30) {
                activity.mOptionsItems2.add(currentDay)
            }
            for (i in currentDay + 1..TimeUtil.getDayCount(currentMonth)) {
                activity.mOptionsItems2.add(i)
            }
        } else {
            // Reached only when the current month was skipped, so today is its last day; days run
            // from 1 up to that day, capped at the next month's length, e.g. on 31 January after
            // 22:30 the list ends at February's day count.
            for (i in 1..minOf(currentDay, TimeUtil.getDayCount(activity.monthSel))) {
                activity.mOptionsItems2.add(i)
            }
        }
        activity.daySel = activity.mOptionsItems2[0]
        activity.adapter2 = ArrayWheelAdapter(activity.mOptionsItems2)
        dayWheel.setAdapter(activity.adapter2)
        val dayListener = YuyueDayListener(activity,
             Ref.IntRef().apply { element = currentMonth }, Ref.IntRef().apply { element = currentDay },
             Ref.IntRef().apply { element = currentHour }, Ref.IntRef().apply { element = currentMin },
             Ref.ObjectRef<WheelView>().apply { element = hourWheel }
            )

        //小时选择器
        hourWheel.setCyclic(false)
        hourWheel.setLabel("时")
        hourWheel.setTextColorCenter(Color.parseColor("#10141C"))
        // Before 6:00 or after 22:30 the first selectable day starts fresh, so all hours 6 to 22
        // are offered. Otherwise the current hour stays only while its :30 slot is still ahead: at
        // 14:10 the list is 14..22, at 14:45 it is 15..22, at 22:10 just [22].
        if (currentHour < 6) {
            for (i in 6..22) {
                activity.mOptionsItems3.add(i)
            }
        } else if (currentHour >= 22 && currentMin >= 30 || currentHour > 22) {
            for (i in 6..22) {
                activity.mOptionsItems3.add(i)
            }
        } else {
            if (currentMin < 30) {
                activity.mOptionsItems3.add(currentHour)
            }
            for (i in currentHour + 1..22) {
                activity.mOptionsItems3.add(i)
            }
        }
        activity.hourSel = activity.mOptionsItems3[0]
        activity.adapter3 = ArrayWheelAdapter(activity.mOptionsItems3)
        hourWheel.setAdapter(activity.adapter3)
        // Only the current month, day and hour together are limited to "30", and that hour is
        // listed only while the minute is under 30, so the list is not empty when index 0 is read.
        val hourListener = object :OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                activity.hourSel = activity.mOptionsItems3[index]
                Log.e("hqy", "hourSel = " + activity.hourSel)
                activity.mOptionsItems4.clear()
                if (activity.monthSel == currentMonth && activity.daySel == currentDay && activity.hourSel == currentHour) {
                    if (currentMin < 30) {
                        activity.mOptionsItems4.add("30")
                    }
                } else {
                    activity.mOptionsItems4.add("00")
                    activity.mOptionsItems4.add("30")
                }
                activity.adapter4 = ArrayWheelAdapter(activity.mOptionsItems4)
                minWheel.setAdapter(activity.adapter4)
                // The new adapter starts at its first slot, so minSel is set to match it.
                minWheel.setCurrentItem(0)
                activity.minSel = activity.mOptionsItems4[0]
            }
        }
        hourWheel.setOnItemSelectedListener(hourListener)
        // Replaces the month and day wheels' listeners with chained ones; the hour wheel keeps
        // hourListener as set just above.
        chainTimeWheels(monthWheel, dayWheel, hourWheel, monthListener, dayListener, hourListener)

        //分钟选择器
        minWheel.setCyclic(false)
        minWheel.setLabel("分")
        minWheel.setTextColorCenter(Color.parseColor("#10141C"))
        // Initial minutes follow the first hour chosen above: at 14:10 the first hour is 14, so
        // only "30"; at 14:45 it is 15, so "00" and "30". Before 6:00, at 23:00 or later, and
        // after 22:30, the first hour is on a new day and both slots are offered.
        if (currentHour > 22 || currentHour < 6) {
            activity.mOptionsItems4.add("00")
            activity.mOptionsItems4.add("30")
        } else {
            if (currentMin < 30) {
                activity.mOptionsItems4.add("30")
            } else {
                activity.mOptionsItems4.add("00")
                activity.mOptionsItems4.add("30")
            }
        }
        activity.minSel = activity.mOptionsItems4[0]
        activity.adapter4 = ArrayWheelAdapter(activity.mOptionsItems4)
        minWheel.setAdapter(activity.adapter4)
        minWheel.setOnItemSelectedListener(object :OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // minSel keeps the slot text, "00" or "30", not a number.
                activity.minSel = activity.mOptionsItems4[index]
                Log.e("hqy", "minSel = " + activity.minSel)
            }
        })

        // Outside taps and the back key can close the sheet, so they reach the dismiss listener
        // below just as cancel does.
        val dialog = AnyLayer.dialog()
                .contentView(view)
                .backgroundColorRes(R.color.clarity_40)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)

        // Any close other than confirm (cancel, outside touch, back) puts back the selection that
        // the title shows.
        dialog.onDismissListener(object : Layer.OnDismissListener {
            override fun onDismissed(layer: Layer) {
                // Cleared after use so a later dismiss does not restore a second time.
                activity.restoreDate?.invoke()
                activity.restoreDate = null
            }
        })
        view.findViewById<View>(R.id.tvCancle).onClick {
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.tvConfirm).onClick {
            // Cleared before dismiss so the dismiss listener finds nothing to restore and the new
            // selection stays.
            activity.restoreDate = null
            dialog.dismiss()
            // A new time starts the seller list again from its first page before reloading.
            activity.page = 1
            activity.updateTitleView()
            activity.loadMapSellerData()
        }

        return dialog
    }
}

/** A new day starts the hours, and so the minutes, from the first; a new month the days too. */
internal fun chainTimeWheels(
    monthWheel: WheelView, dayWheel: WheelView, hourWheel: WheelView,
    monthListener: OnItemSelectedListener, dayListener: OnItemSelectedListener, hourListener: OnItemSelectedListener
) {
    // hourListener compares activity.monthSel and daySel with now, so it runs after the day
    // listener; then the hour wheel and its minutes go back to the first slot.
    val dayChain = OnItemSelectedListener { index ->
        dayListener.onItemSelected(index)
        hourWheel.currentItem = 0
        hourListener.onItemSelected(0)
    }
    dayWheel.setOnItemSelectedListener(dayChain)
    monthWheel.setOnItemSelectedListener(OnItemSelectedListener { index ->
        monthListener.onItemSelected(index)
        // After a month pick the day chain runs as if index 0 was chosen, which resets the hours
        // and minutes too.
        dayChain.onItemSelected(0)
    })
}
