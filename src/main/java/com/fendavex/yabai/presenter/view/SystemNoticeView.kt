/*
 * Offers one optional callback for a Message list, whose default ignores the result.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.Message

interface SystemNoticeView : BaseView {
    fun onMsgResult(result: List<Message>) {

    }
}
