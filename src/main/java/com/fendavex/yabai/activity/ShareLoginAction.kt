/*
 * A dialog callback that starts the activity's login flow and ignores the dialog passed to it.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface

class ShareLoginAction(private val activity: BlossomShowRcActivity) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.startLogin()
    }
}
