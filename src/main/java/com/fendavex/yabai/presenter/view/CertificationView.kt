/*
 * Required callback that signals a submission finished; it carries no data.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface CertificationView : BaseView {
    fun onCommitResult()
}
