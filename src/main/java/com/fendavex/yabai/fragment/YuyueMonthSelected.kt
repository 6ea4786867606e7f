/*
 * Runs when the month wheel changes. It stores the month in monthSel, rebuilds the shared
 * mOptionsItems2 day list, sets yearSel and puts a fresh adapter on the day wheel. The current
 * month offers today and every later day up to the month's end, while any other month offers day 1
 * up to today's day number.
 */
package com.fendavex.yabai.fragment

import android.util.Log
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.fendavex.yabai.util.TimeUtil
import kotlin.jvm.internal.Ref

class YuyueMonthSelected(val outer: YuyueTimeDialogBuilder, val mOptionsItems1: List<*>, val curMonth: Ref.IntRef, val curHour: Ref.IntRef, val curMin: Ref.IntRef, val curDay: Ref.IntRef,
                            val curYear: Ref.IntRef, val day: Ref.ObjectRef<*>) :
    OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        outer.indexFragment.monthSel = (mOptionsItems1[index] as Number).toInt()
        Log.e("dev", "monthSel = ${outer.indexFragment.monthSel}")
        outer.indexFragment.mOptionsItems2.clear();
        if (outer.indexFragment.monthSel == curMonth.element){
            // today can still be booked until 22:30
            if (curHour.element < 22 || curHour.element == 22 && curMin.element < 30){
                outer.indexFragment.mOptionsItems2.add(curDay.element)
            }
            // If today is the month's last day and it is 22:30 or later, this range is empty and
            // so is the list.
            for ( i in curDay.element + 1..TimeUtil.getDayCount(curMonth.element)){
                outer.indexFragment.mOptionsItems2.add(i)
            }

        }else{
            // For example, on the 20th any other month offers days 1 to 20.
            for (i in 1..curDay.element){
                outer.indexFragment.mOptionsItems2.add(i)
            }
        }

        // Only a December current month moves yearSel ahead: choosing month 1 in December of year
        // Y gives Y + 1, while the same choice in any other month keeps Y.
        if(outer.indexFragment.monthSel < curMonth.element &&  curMonth.element == 12){
            outer.indexFragment.yearSel = curYear.element + 1
        }else{
            outer.indexFragment.yearSel = curYear.element
        }

        outer.indexFragment.adapter2 = ArrayWheelAdapter(outer.indexFragment.mOptionsItems2)
        (day.element as WheelView).adapter = outer.indexFragment.adapter2
    }
}
