/*
 * One abstract callback, so every implementer must handle the BusinessStatus result.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BusinessStatus

interface BusinessApplyStatusView : BaseView {
    fun onDataResult(result: BusinessStatus)
}
