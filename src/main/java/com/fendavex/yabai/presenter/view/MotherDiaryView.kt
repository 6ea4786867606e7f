/*
 * Six required no-argument signals come paired for Dia and Art, plus an optional CommentDetail
 * callback with an empty default.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CommentDetail

interface MotherDiaryView : BaseView {
    fun onDianZanDia()

    fun onDianZanArt()

    fun onCollectDia()

    fun onCollectArt()

    fun onReplyDia()

    fun onReplyArt()

    fun onCommentDetailResult(result: CommentDetail) {

    }
}
