/*
 * Two optional callbacks with empty defaults: one delivers a SearchData list and the other a
 * StoreResult list.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult

interface SearchView : BaseView {

    fun onSearchResult(result: List<SearchData>) {}

    fun onSearchListResult(result: List<StoreResult>) {}

}
