/*
 * Declares a marker interface that adds no members to BaseView.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface ShowNullView : BaseView {
}
