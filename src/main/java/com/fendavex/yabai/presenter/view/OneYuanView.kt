/*
 * A single callback for a list of OneYuanGoods; its empty default body makes overriding it
 * optional.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.OneYuanGoods

interface OneYuanView : BaseView {

    fun onOneYuanResult(result: List<OneYuanGoods>) {}

}
