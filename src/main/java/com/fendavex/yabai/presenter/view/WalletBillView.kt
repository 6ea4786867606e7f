/*
 * Requires one callback that accepts a list of CoinRecord results.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CoinRecord

interface WalletBillView : BaseView {
    fun onGetResult(result: List<CoinRecord>)
}
