/*
 * Presenter for ShowNullView with no members of its own; it uses only what BasePresenter provides.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.presenter.BasePresenter
import com.fendavex.yabai.presenter.view.ShowNullView

import javax.inject.Inject

class ShowNullPresenter @Inject constructor() : BasePresenter<ShowNullView>(){

}
