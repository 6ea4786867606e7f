/*
 * Callbacks for account editing: onAccountResult is optional with an empty default, but every
 * implementer must supply onTokenResult.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.QiNiuToken

interface BrushAccountModifyView : BaseView {
    /**
     * 结果
     */
    fun onAccountResult(t: BaseData) {}
    /**
     * 七牛token
     */
    fun onTokenResult(result: QiNiuToken)
}
