/*
 * Positive-button handler that calls startLogin on the activity held by its LoginDialogBuilder3.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface

internal class LoginDialogConfirm3(private val owner: LoginDialogBuilder3) : Function1<DialogInterface, Unit> {

    override fun invoke(it: DialogInterface) {
        owner.activity.startLogin()
    }
}
