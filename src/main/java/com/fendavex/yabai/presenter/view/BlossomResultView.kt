/*
 * Callbacks for result records, user data, show lists, brush personal data, mode setting,
 * unbinding and result notices. Every member has an empty default body.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BrushPersonalData
import com.fendavex.yabai.data.entity.BrushResultListData
import com.fendavex.yabai.data.entity.ResultData
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.data.entity.UserData

interface BlossomResultView : BaseView {
    fun onResultResult(result: List<ResultData>) {}
    fun onDataResult(result: UserData) {}
    fun onShowListResult(result: ShowData) {}
    /**
     * Unlike the other members, this takes a token rather than a result, and like them its default
     * body does nothing.
     */
    fun getShowList(token: String) {}
    fun onGetBrushPersonalDataResult(result: BrushPersonalData) {}
    fun onSetBrushMode(result: BaseData) {}
    fun unBindBrushResult(result: BaseData) {}
    fun onGetResultNoticeListResult(result: BrushResultListData) {}
}
