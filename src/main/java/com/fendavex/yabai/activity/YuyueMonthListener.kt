/*
 * Handles a month-wheel change. It records monthSel, rebuilds the day list mOptionsItems2, sets
 * yearSel, and installs a new adapter on the day wheel at its first entry. The day listener reads
 * the list built here.
 */
package com.fendavex.yabai.activity

import android.util.Log
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.fendavex.yabai.util.TimeUtil
import kotlin.jvm.internal.Ref

/**
 * mOptionsItems1 is the month list that index points into, and day.element must be a WheelView.
 */
class YuyueMonthListener(
    private val activity: SellerSelectActivity,
    private val mOptionsItems1: List<Number>,
    private val curMonth: Ref.IntRef,
    private val curHour: Ref.IntRef,
    private val curMin: Ref.IntRef,
    private val curDay: Ref.IntRef,
    private val curYear: Ref.IntRef,
    private val day: Ref.ObjectRef<*>
) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        activity.monthSel = mOptionsItems1[index].toInt()//月份
        Log.e("hqy", "monthSel = " + activity.monthSel)
        activity.mOptionsItems2.clear()
        // For the current month, today is kept only before 22:30, followed by every later day up
        // to getDayCount(curMonth). Example: day 28 of a 30-day month at 23:00 gives 29, 30.
        if (activity.monthSel == curMonth.element) {
            if (curHour.element < 22 || curHour.element == 22 && curMin.element < 30) {
                activity.mOptionsItems2.add(curDay.element)
            }
            for (dayIdx in curDay.element + 1..TimeUtil.getDayCount(curMonth.element)) {
                activity.mOptionsItems2.add(dayIdx)
            }
        } else {
            // Other months run from 1 to the smaller of today's day number and that month's day
            // count. Example: today is the 31st and the month has 30 days, giving 1..30; today is
            // the 10th, giving 1..10.
            for (dayIdx in 1..minOf(curDay.element, TimeUtil.getDayCount(activity.monthSel))) {
                activity.mOptionsItems2.add(dayIdx)
            }
        }
        // Only when the current month is 12 and the selected month is smaller does yearSel move to
        // the next year. Example: December with January selected gives curYear + 1.
        if (activity.monthSel < curMonth.element && curMonth.element == 12) {
            activity.yearSel = curYear.element + 1
        } else {
            activity.yearSel = curYear.element
        }
        // daySel is not updated here; it changes only when the day listener fires.
        activity.adapter2 = ArrayWheelAdapter(activity.mOptionsItems2)
        (day.element as WheelView).adapter = activity.adapter2
        (day.element as WheelView).currentItem = 0
    }
}
