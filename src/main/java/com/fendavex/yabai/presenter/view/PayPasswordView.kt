/*
 * onCommitResult must be implemented; onSendResult has an empty default and may be skipped.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface PayPasswordView : BaseView {

    fun onCommitResult()

    fun onSendResult(result: String) {}

}
