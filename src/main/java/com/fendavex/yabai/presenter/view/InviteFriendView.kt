/*
 * One optional callback passes a mobile String, and its default does nothing.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface InviteFriendView : BaseView {
    fun onDataResult(mobile: String) {

    }
}
