/*
 * Adds no callbacks of its own, so implementers get only what BaseView declares.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface MainSellerView : BaseView {
}
