/*
 * Abstract callbacks for the GoodCart list and for a finished delete.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GoodCart

interface ShoppingCartView : BaseView {

    fun onDataResult(result: List<GoodCart>)

    fun onDelResult()

}
