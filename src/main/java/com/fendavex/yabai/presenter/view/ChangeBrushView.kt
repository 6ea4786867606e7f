/*
 * Callbacks for a brush-head change screen that receive the change list, an upload token and the
 * change outcome, each with an empty default so implementers override only what they need.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BrushChangeListData
import com.fendavex.yabai.data.entity.QiNiuToken

interface ChangeBrushView : BaseView {

    /**
     * 获取换刷头列表
     */
    fun onGetChangeBrushListResult(result: BrushChangeListData) {}

    /**
     * 七牛token
     */
    fun onTokenResult(result: QiNiuToken) {}

    /**
     * 换刷头结果
     */
    fun onChangeBrushResult(result: BaseData) {}
}
