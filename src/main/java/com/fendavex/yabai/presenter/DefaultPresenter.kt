/*
 * Gives DefaultView a presenter with nothing beyond what BasePresenter supplies.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.presenter.BasePresenter
import com.fendavex.yabai.presenter.view.DefaultView
import javax.inject.Inject

class DefaultPresenter @Inject constructor() : BasePresenter<DefaultView>() {
}
