/*
 * Delivers a list of RankList entries through one required callback.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.RankList

interface InvitationRankView : BaseView {
    fun onDataResult(result: List<RankList>)
}
