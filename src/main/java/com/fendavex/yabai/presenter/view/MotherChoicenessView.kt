/*
 * Passes a MuYingResult to the screen through one required callback.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MuYingResult

interface MotherChoicenessView : BaseView {
    fun onResult(result: MuYingResult)
}
