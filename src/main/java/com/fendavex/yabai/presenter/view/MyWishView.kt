/*
 * A single abstract callback that receives a list of GoodWish entries.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.GoodWish

interface MyWishView : BaseView {

    fun onGetWishResult(result: List<GoodWish>)

}
