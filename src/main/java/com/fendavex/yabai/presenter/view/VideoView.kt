/*
 * Every callback has an empty default body, and the comment-list callback also passes an update
 * flag whose handling is left entirely to the implementer.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.ShowCommentData

interface VideoView : BaseView {
    fun onGetShowCommentList(t: ShowCommentData, update: Boolean) {}
    fun onAddShowComment(t: BaseData) {}
    fun onDianZan(t: BaseData) {}
    fun onGuanzhu(t: BaseData) {}
}
