/*
 * A single optional callback, with an empty default, that receives recommended GoodInfo items.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GoodInfo

interface PayResultView : BaseView {

    fun onGetRecommend(result: List<GoodInfo>) {}

}
