/*
 * Single required callback whose check result arrives as a plain String.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface ChargeOffView : BaseView {
    fun onCheckResult(result: String)
}
