/*
 * Optional callbacks deliver IndexData, CaseInfo and SearchData lists, FilterData, StoreResult
 * lists and a BaseData reply to a screen, and all have empty defaults.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.IndexData
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult

interface IndexView : BaseView {
    fun onResult(result: IndexData) {

    }

    fun onAnliResult(result: List<CaseInfo>) {

    }

    fun onFilterResult(result: FilterData) {

    }

    /**
     * Passes an extra Int zan alongside the BaseData reply, so the implementer gets both in one
     * call.
     */
    fun onAnswerZanResult(result: BaseData, zan: Int) {

    }

    fun onSearchResult(result: List<SearchData>) {

    }

    fun onSellerResult(result: List<StoreResult>) {

    }
}
