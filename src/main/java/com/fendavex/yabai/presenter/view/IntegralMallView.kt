/*
 * Hands a ScoreGoodResult to the screen through one required callback.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ScoreGoodResult

interface IntegralMallView : BaseView {
    fun onResult(result: ScoreGoodResult)
}
