/*
 * Single required callback; the commit outcome arrives as a String.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface ForgetPasswordSecondView : BaseView {
    fun onCommitResult(result: String)
}
