package com.fendavex.yabai.activity

/**
 * The toothbrush tab's web game at the extra "data": the page fills the screen, without a title
 * bar and under a transparent status bar. Back works as in H5Activity.
 */
class H5GameActivity : H5Activity() {

    override val showTitleBar = false

    override fun initImmersionBar() {
        fullStatusBar()
    }
}
