/*
 * Two optional callbacks deliver MallData and a StoreResult list, so either can be left
 * unimplemented.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MallData
import com.fendavex.yabai.data.entity.StoreResult

interface MallView : BaseView {
    fun onMallResult(result: MallData) {

    }

    fun onChoiceResult(result: List<StoreResult>){

    }
}
