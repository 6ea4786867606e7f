/*
 * Positive-button handler that calls startLogin on the activity held by its LoginDialogBuilder2.
 */
package com.fendavex.yabai.activity

import android.content.DialogInterface

internal class LoginDialogConfirm2(private val owner: LoginDialogBuilder2) : Function1<DialogInterface, Unit> {

    override fun invoke(it: DialogInterface) {
        owner.activity.startLogin()
    }
}
