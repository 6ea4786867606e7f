/*
 * A single optional callback that delivers the brushing rank list; its empty default means an
 * implementer may ignore it.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BrushScoreRankData

interface BrushScoreRankView : BaseView {

    /**
     * 获取刷牙排行榜结果
     */
    fun onGetBrushRankListResult(result: BrushScoreRankData){}
}
