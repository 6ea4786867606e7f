/*
 * Handles a day-wheel change. It records daySel, rebuilds the hour list mOptionsItems3 and
 * installs a new adapter on the hour wheel. Only when the selected month and day match the current
 * ones are hours limited by the current time; otherwise the list is 6 to 22. The Ref holders are
 * read at each selection, not copied at construction.
 */
package com.fendavex.yabai.activity

import android.util.Log
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import kotlin.jvm.internal.Ref

/**
 * hour.element must hold a WheelView or the cast at the end throws.
 */
class YuyueDayListener(
    private val activity: SellerSelectActivity,
    private val curMonth: Ref.IntRef,
    private val curDay: Ref.IntRef,
    private val curHour: Ref.IntRef,
    private val curMin: Ref.IntRef,
    private val hour: Ref.ObjectRef<*>
) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        // index points into mOptionsItems2, so the month listener must have filled that list
        // first.
        activity.daySel = activity.mOptionsItems2[index].toInt()//日期
        Log.e("hqy", "daySel = " + activity.daySel)
        activity.mOptionsItems3.clear()
        // Only month and day are compared against the current date; the year is not.
        if (activity.monthSel == curMonth.element && activity.daySel == curDay.element) {//当天
            if (curHour.element < 6) {
                for (hourIdx in 6..22) {
                    activity.mOptionsItems3.add(hourIdx)
                }
            } else if (curHour.element < 22 || curHour.element == 22 && curMin.element < 30) {
                if (curMin.element < 30) {
                    activity.mOptionsItems3.add(curHour.element)//包含当前时刻（比当前时间晚的一些小时）
                }
                for (hourIdx in curHour.element + 1..22) {
                    activity.mOptionsItems3.add(hourIdx)
                }
            } else {
                for (hourIdx in 6..22) {
                    activity.mOptionsItems3.add(hourIdx)
                }
            }
        } else {
            for (hourIdx in 6..22) {
                activity.mOptionsItems3.add(hourIdx)
            }
        }
        // A new adapter replaces the old one, but the hour wheel's current item is not reset here.
        activity.adapter3 = ArrayWheelAdapter(activity.mOptionsItems3)
        (hour.element as WheelView).adapter = activity.adapter3
    }
}
