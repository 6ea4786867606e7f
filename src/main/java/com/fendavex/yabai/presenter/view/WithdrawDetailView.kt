/*
 * Requires a single callback taking one WithdrawLogDetail result object.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.WithdrawLogDetail

interface WithdrawDetailView : BaseView {
    fun onResult(result: WithdrawLogDetail)
}
