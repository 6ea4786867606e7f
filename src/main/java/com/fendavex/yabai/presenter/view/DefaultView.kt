/*
 * Adds nothing to BaseView, so it fits a view that needs no screen-specific callbacks.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface DefaultView : BaseView
