/*
 * Callbacks for evaluations, detail, price info, and the text results of collecting and adding.
 * None has a default body, so every implementer must supply all five.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GoodDetail
import com.fendavex.yabai.data.entity.GoodEvaluate
import com.fendavex.yabai.data.entity.GoodPrice

interface BlossomBrushView : BaseView {
    fun onResult(result: List<GoodEvaluate>)

    fun onDetailResult(result: GoodDetail)

    fun onInfoResult(result: GoodPrice)

    fun onCollectResult(result: String)

    fun onAddResult(result: String)
}
