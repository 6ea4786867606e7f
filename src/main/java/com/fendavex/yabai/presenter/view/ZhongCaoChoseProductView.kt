/*
 * Requires a single callback taking a list of ZhongCaoGood items.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ZhongCaoGood

interface ZhongCaoChoseProductView : BaseView {
    fun onDataResult(result: List<ZhongCaoGood>)
}
