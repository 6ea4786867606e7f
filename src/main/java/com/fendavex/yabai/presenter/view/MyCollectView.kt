/*
 * Callbacks that hand a list of collected GoodInfo items back to the view, and report a like value
 * for one good id; neither has a default body.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GoodInfo

interface MyCollectView : BaseView {

    fun onGetCollectResult(result: List<GoodInfo>)

    fun onCollectResult(goodId: Int, like: Int)

}
