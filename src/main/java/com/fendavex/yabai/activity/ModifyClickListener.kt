/*
 * Handles taps on the modify icon inside appointment list rows. After the user confirms a warning,
 * the listener gathers the row's appointment and the order's first item, then opens
 * JieyaSelectActivity for a result. The activity must already hold orderDetail and
 * appointmentList, because both are read by position and dereferenced without null checks.
 */
package com.fendavex.yabai.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fendavex.yabai.R
import com.fendavex.yabai.common.getBanciTimeHour
import com.fendavex.yabai.common.getBanciTimeMin
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.util.TimeUtil
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivityForResult

internal class ModifyClickListener(private val activity: OrderDetailActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Only ivModify is handled; taps on other child views do nothing.
            R.id.ivModify -> activity.alert("预约时间仅能修改一次，请谨慎修改！") {
                positiveButton(android.R.string.yes) {
                    // appointment_at is in seconds, so it is multiplied by 1000 for milliseconds.
                    // The unpadded year-month-day text splits into three parts, read below as
                    // year, month and day.
                    val yearMonthDay = TimeUtil.getFormatTimeFromTimestamp(activity.appointmentList[position].appointment_at * 1000L, "yyyy-M-d")
                            .split("-")
                    // The good is built from items[0] alone, so the order must have at least one
                    // item.
                    val good = GoodInfo(
                            activity.orderDetail!!.items[0].goods_id,
                            activity.orderDetail!!.items[0].goods_name,
                            activity.orderDetail!!.items[0].goods_cover,
                            activity.orderDetail!!.items[0].sale_price,
                            activity.orderDetail!!.items[0].type
                    )
                    // Request code 1002 tags the result. The extras carry the row's date, the hour
                    // and minute derived from its shift, the appointment id, and the order's
                    // contact and note, with modify set to true.
                    activity.startActivityForResult<JieyaSelectActivity>(1002,
                            "seller" to activity.orderDetail!!.seller,
                            "good" to good,
                            "year" to yearMonthDay[0].toInt(),
                            "month" to yearMonthDay[1].toInt(),
                            "day" to yearMonthDay[2].toInt(),
                            "hour" to getBanciTimeHour(activity.appointmentList[position].shift),
                            "min" to getBanciTimeMin(activity.appointmentList[position].shift),
                            "modify" to true,
                            "appointId" to activity.appointmentList[position].id,
                            "contact" to activity.orderDetail!!.mobile,
                            "note" to activity.orderDetail!!.note
                    )
                }
                // Cancelling only closes the alert.
                negativeButton(android.R.string.no) {

                }
            }.show()

        }
    }
}
