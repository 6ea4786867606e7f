/*
 * Combines a CoinRecord list callback with a UserData callback, and implementers must provide
 * both.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CoinRecord
import com.fendavex.yabai.data.entity.UserData

interface XiDeCoinView : BaseView {
    fun onGetResult(result: List<CoinRecord>)

    fun onDataResult(result: UserData)
}
