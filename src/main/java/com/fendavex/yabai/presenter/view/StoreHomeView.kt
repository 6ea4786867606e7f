/*
 * Implementers must handle a StoreInfoResult, while the GoodInfo and CaseInfo list callbacks
 * default to doing nothing, so overriding them is optional.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.StoreInfoResult

interface StoreHomeView : BaseView {
    fun onResult(result: StoreInfoResult)

    fun onGoodResult(result: List<GoodInfo>) {

    }

    fun onAnliResult(result: List<CaseInfo>) {

    }
}
