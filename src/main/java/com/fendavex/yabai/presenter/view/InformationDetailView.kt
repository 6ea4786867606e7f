/*
 * Delivers an ArticleDetail, a CommentDetail and completion signals to a screen.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ArticleDetail
import com.fendavex.yabai.data.entity.CommentDetail

interface InformationDetailView : BaseView {

    fun onArticleDetail(result: ArticleDetail)

    fun onDianzan(result: String)

    fun onCollect()

    /**
     * The only callback here with a default body, so the other five must be overridden.
     */
    fun onCommentDetailResult(result: CommentDetail) {

    }

    fun onSubmitJudge()

    fun onReplyJudge()
}
