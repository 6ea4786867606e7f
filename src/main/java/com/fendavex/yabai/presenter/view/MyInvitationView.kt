/*
 * A single abstract callback that receives a list of MyInvitation entries.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MyInvitation

interface MyInvitationView : BaseView {

    fun onDataResult(result: List<MyInvitation>)

}
