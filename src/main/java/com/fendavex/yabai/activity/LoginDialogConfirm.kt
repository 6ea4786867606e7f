/*
 * Positive-button handler that calls startLogin on the activity held by its LoginDialogBuilder.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface

internal class LoginDialogConfirm(private val owner: LoginDialogBuilder) : Function1<DialogInterface, Unit> {

    override fun invoke(it: DialogInterface) {
        owner.activity.startLogin()
    }
}
