package com.fendavex.yabai

import com.prinoza.baselibrary.common.BaseApplication

class App : BaseApplication() {

    companion object {
        /** The push registration id, written by the push receivers. */
        @JvmField
        var registrationId: String = ""
    }
}
