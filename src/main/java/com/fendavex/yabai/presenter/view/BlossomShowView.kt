/*
 * Callbacks for a show feed: lists, comments, a single show, uploads, tokens, deletes, likes, new
 * comments, follows and task completion.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.data.entity.ShowCommentData
import com.fendavex.yabai.data.entity.ShowData

interface BlossomShowView : BaseView {

    /**
     * onShowListResult is overloaded, taking either a plain ShowBean list or a ShowData wrapper.
     */
    fun onShowListResult(result: List<ShowBean>) {}
    fun onShowListResult(result: ShowData) {}
    fun onGetShowCommentList(t: ShowCommentData, update: Boolean) {}
    fun onShowResult(result: ShowBean) {}

    /**
     * This and onTokenResult have no default bodies, so every implementer must provide both.
     */
    fun onUploadResult(result: BaseData)
    fun onTokenResult(result: QiNiuToken)
    /**
     * Deletion results carry the showId back with the response.
     */
    fun onDeleteShow(t: BaseData, showId: Int) {}
    fun onDianZan(t: BaseData) {}
    fun onAddShowComment(t: BaseData) {}

    fun onGuanzhu(t: BaseData) {}
    fun onDoneTaskResult(t: BaseData) {}


}
