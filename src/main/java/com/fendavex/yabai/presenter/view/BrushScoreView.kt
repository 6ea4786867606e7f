/*
 * Optional callbacks for a brushing score and its shareable image, both with empty defaults, so
 * implementers override only what they display.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BrushScoreData
import com.fendavex.yabai.data.entity.ShowBean

interface BrushScoreView : BaseView {
    /**
     * get brush score
     */
    fun onGetBrushScoreResult(result: BrushScoreData){}

    /**
     * get share image
     */
    fun onGetShareShowResult(result: ShowBean){}
}
