/*
 * Holds the signed-in user's data in one process-wide object. Assigning baseInfo also refreshes
 * the cached tooth and brush data, which keeps the getters in step with it. While nothing is set,
 * the getters return 0 or null.
 */
package com.fendavex.yabai.common

import com.fendavex.yabai.data.entity.BrushData
import com.fendavex.yabai.data.entity.ToothData
import com.fendavex.yabai.data.entity.UserData

object GlobalBaseInfo {
    var baseInfo: UserData? = null
        set(info) {
            field = info
            if (info != null) {
                toothData = info.teeth
                brushData = field?.brush
            } else {
                toothData = null
                brushData = null
            }
        }
    private var toothData: ToothData? = null
    private var brushData: BrushData? = null

    fun getToothInfo(): ToothData? {
        return toothData
    }

    fun getBrushInfo(): BrushData? {
        return brushData
    }

    fun getCurBrushCoin(): Float {
        if (baseInfo != null) {
            return baseInfo!!.points
        } else {
            return 0f
        }
    }

    fun getUserId(): Int? {
        if (GlobalBaseInfo.baseInfo != null) {
            return baseInfo!!.id
        }
        return null
    }
}
