/*
 * Presenter for ShowUploadView with no members of its own; it uses only what BasePresenter
 * provides.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.presenter.BasePresenter
import com.fendavex.yabai.presenter.view.ShowUploadView

import javax.inject.Inject

class ShowUploadPresenter @Inject constructor() : BasePresenter<ShowUploadView>(){

}
