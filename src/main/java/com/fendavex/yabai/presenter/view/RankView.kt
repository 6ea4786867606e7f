/*
 * A single abstract callback that receives a list of ListGood entries.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ListGood

interface RankView : BaseView {

    fun onResult(result: List<ListGood>)

}
