/*
 * Declares a marker interface adding nothing beyond what BaseView requires.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface ShowUploadView : BaseView {
}
