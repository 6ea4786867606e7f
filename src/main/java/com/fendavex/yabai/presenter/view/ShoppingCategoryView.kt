/*
 * Requires implementers of this BaseView extension to accept a list of ShoppingCategory results
 * through one callback.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ShoppingCategory

interface ShoppingCategoryView : BaseView {
    fun onCategoryResult(result: List<ShoppingCategory>)
}
