/*
 * Single required callback that receives recommended goods as GoodInfo items.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GoodInfo

interface GoodRecommendView : BaseView {
    fun onGetRecommendResult(result: List<GoodInfo>)
}
