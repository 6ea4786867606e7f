/*
 * Two required callbacks: one for WinGood data, one for a String check result.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.WinGood

interface ChargeOffWinGoodView : BaseView {
    fun onDataResult(result: WinGood)
    fun onCheckResult(result: String)
}
