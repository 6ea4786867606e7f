/*
 * Abstract callbacks for receiving a QiNiuToken and for a finished commit.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.QiNiuToken

interface ReleaseDiaryView : BaseView {

    fun onTokenResult(result: QiNiuToken)

    fun onCommitResult()

}
