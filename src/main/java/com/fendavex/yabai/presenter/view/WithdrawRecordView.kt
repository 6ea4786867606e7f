/*
 * Requires a single callback taking a list of WithdrawLog entries.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.WithdrawLog

interface WithdrawRecordView : BaseView {
    fun onDataResult(result: List<WithdrawLog>)
}
