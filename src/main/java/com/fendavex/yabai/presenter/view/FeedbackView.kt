/*
 * Optional feedback callbacks that receive the list, a String commit result and a BaseData add
 * result, each defaulting to a no-op.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BloFeedBackData

interface FeedbackView : BaseView {
    fun onGetFeedBackListResult(result: List<BloFeedBackData>) {}

    fun onCommitResult(result: String) {}

    fun onAddResult(result: BaseData) {}
}
