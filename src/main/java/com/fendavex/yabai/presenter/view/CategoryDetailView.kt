/*
 * All three callbacks are abstract, so every implementer handles a submitted comment, the comment
 * list and the case itself.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.CaseComment
import com.fendavex.yabai.data.entity.CaseInfo

interface CategoryDetailView : BaseView {
    fun onSubmitResult(t: CaseComment)
    fun onCommentListResult(list: List<CaseComment>)
    fun onCaseResult(result: CaseInfo)
}
