/*
 * One optional callback passes a HealthInfo to the screen, and the default ignores it.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.HealthInfo

interface MallPointView : BaseView {
    fun onHealthInfoResult(result: HealthInfo) {

    }
}
