/*
 * Callbacks for GoodSku info, question list and detail, report, delete, answer, question, answer
 * list, black and zan responses, and a QiNiuToken. Each has an empty default body, so implementers
 * override only what their presenter invokes.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.AnswerInfo
import com.fendavex.yabai.data.entity.GoodSku
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.QuestionInfo

interface QuestionView : BaseView {

    fun onInfoResult(result: GoodSku) {}

    fun onQuestionListResult(result: List<QuestionInfo>) {}

    fun onReportResult(result: BaseData) {}

    fun onQuestionDetailResult(result: QuestionInfo) {}

    fun onDeleteResult(result: BaseData) {}

    fun onAnswerResult(result: BaseData) {}

    fun onQuestionResult(result: BaseData) {}

    fun onAnswerListResult(result: List<AnswerInfo>) {}

    fun onBlackResult(result: BaseData) {}

    /**
     * Passes zan back alongside the response, so the implementer can see which value the result
     * belongs to.
     */
    fun onAnswerZanResult(result: BaseData, zan: Int) {}

    fun onTokenResult(result: QiNiuToken) {}

}
