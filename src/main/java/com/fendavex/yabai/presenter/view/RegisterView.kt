/*
 * A single abstract callback, with no arguments, that signals a check completed.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface RegisterView : BaseView {

    fun onCheckResult()

}
