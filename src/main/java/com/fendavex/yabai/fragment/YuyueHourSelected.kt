/*
 * Runs when the day wheel changes. It stores the chosen day in daySel and rebuilds the fragment's
 * shared mOptionsItems3 hour list, which covers 6 to 22 and then backs a fresh adapter on the hour
 * wheel. Hours that have already passed are dropped only when the chosen month and day match the
 * current ones, and that check relies on monthSel having been set first.
 */
package com.fendavex.yabai.fragment

import android.util.Log
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import kotlin.jvm.internal.Ref

class YuyueHourSelected(
    val outer: YuyueTimeDialogBuilder, val curMonth: Ref.IntRef
    , val curDay: Ref.IntRef, val curHour: Ref.IntRef, val curMin: Ref.IntRef,
    val hour: Ref.ObjectRef<*>) :
    OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        outer.indexFragment.daySel = (outer.indexFragment.mOptionsItems2[index] as Number).toInt()
        Log.e("dev", "daySel = ${outer.indexFragment.daySel}")
        // Cleared first so that hours from the previous day choice do not pile up.
        outer.indexFragment.mOptionsItems3.clear();
        if (outer.indexFragment.monthSel == curMonth.element && outer.indexFragment.daySel == curDay.element){
            if (curHour.element < 6 ){
                for (i in 6..22){
                    outer.indexFragment.mOptionsItems3.add(i)
                }
            }else if(curHour.element >= 22 && curMin.element >= 30  || curHour.element > 22){
                for ( i in 6..22){
                    outer.indexFragment.mOptionsItems3.add(i)
                }
            }else{
                // the current hour is offered only before its half
                if (curMin.element < 30){
                    outer.indexFragment.mOptionsItems3.add(curHour.element)
                }
                // For example, at 14:20 the list is 14 to 22, at 14:45 it is 15 to 22, and at
                // 22:10 only 22 remains.
                for ( i in (curHour.element + 1)..22){
                    outer.indexFragment.mOptionsItems3.add(i)
                }
            }

        }else{
            for ( i in 6..22){
                outer.indexFragment.mOptionsItems3.add(i)
            }
        }

        outer.indexFragment.adapter3 = ArrayWheelAdapter(outer.indexFragment.mOptionsItems3)
        (hour.element as WheelView).adapter = outer.indexFragment.adapter3
    }
}
